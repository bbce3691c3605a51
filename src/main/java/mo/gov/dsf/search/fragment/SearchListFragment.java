/*
 * Menu fragment offering five search entries. One button navigates inside the home navigation
 * graph, and each of the other four starts an activity whose intent is built from the host
 * activity. initClickListeners registers all five handlers after the superclass's own setup. Each
 * handler is wrapped in a two-second throttle and a click-block check, and each subscription is
 * handed to addDisposable.
 */
package mo.gov.dsf.search.fragment;

import android.app.Activity;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;

import f.m.b.c.a;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.fragment.base.BaseFragment;
import mo.gov.dsf.search.activity.SearchTaxNoticeActivity;
import mo.gov.dsf.search.activity.SearchTaxRebateActivity;
import mo.gov.dsf.search.activity.SearchTaxRefundInfoActivity;
import mo.gov.dsf.search.activity.SearchValidityBusinessActivity;

public class SearchListFragment extends BaseFragment {

    /**
     * Assigned by SearchListFragment_ViewBinding from the layout given to the constructor, and
     * null again once unbound.
     */
    @BindView(R.id.btn_motor_vehicle_tax)
    public View btnMotorVehicleTax;
    @BindView(R.id.btn_validity_business_tax)
    public View btnValidityBusinessTax;
    @BindView(R.id.btn_refund_professional_tax)
    public View btnRefundProfessionalTax;
    @BindView(R.id.btn_occupational_tax_rebate_program)
    public View btnOccupationalTaxRebateProgram;
    @BindView(R.id.btn_notice)
    public View btnNotice;

    public SearchListFragment() {
        // The base class uses this layout, and it must contain the five button ids bound above.
        super(R.layout.fragment_search_list);
    }

    /**
     * Each of these four static accessors returns the inherited activity field, which serves as
     * the context for an activity's createIntent factory.
     */
    public static Activity activityForValidity(SearchListFragment fragment) {
        return fragment.activity;
    }

    public static Activity activityForRefund(SearchListFragment fragment) {
        return fragment.activity;
    }

    public static Activity activityForRebate(SearchListFragment fragment) {
        return fragment.activity;
    }

    public static Activity activityForNotice(SearchListFragment fragment) {
        return fragment.activity;
    }

    /**
     * No views need setup here, since all the work happens in initClickListeners.
     */
    @Override
    public void initView() {

    }

    @Override
    public void initClickListeners(View view) {
        // Runs the base class's listener setup before adding this fragment's own handlers.
        super.initClickListeners(view);

        // 機動車輛稅查詢
        addDisposable(a.a(btnMotorVehicleTax).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // throttleFirst lets through the first emission in each two-second window and
                // drops the rest, so a fast double tap runs this body once; isClickBlocked can
                // still cancel it.
                if (isClickBlocked()) {
                    return;
                }

                // Moves by the action from homeFragment to the motor tax list fragment, staying
                // inside the home navigation host instead of starting a new activity.
                getNavController().navigate(R.id.action_homeFragment_to_searchMotorTaxListFragment);
            }
        }));

        // 營業稅查詢
        addDisposable(a.a(btnValidityBusinessTax).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (isClickBlocked()) {
                    return;
                }

                // SearchListFragment.this is needed because inside the anonymous Consumer a plain
                // this refers to the consumer.
                startActivity(SearchValidityBusinessActivity.createIntent(activityForValidity(SearchListFragment.this)));
            }
        }));

        // 職業稅之退稅說明
        addDisposable(a.a(btnRefundProfessionalTax).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (isClickBlocked()) {
                    return;
                }

                startActivity(SearchTaxRefundInfoActivity.createIntent(activityForRefund(SearchListFragment.this)));
            }
        }));

        // 職業稅回扣計劃
        addDisposable(a.a(btnOccupationalTaxRebateProgram).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (isClickBlocked()) {
                    return;
                }

                startActivity(SearchTaxRebateActivity.createIntent(activityForRebate(SearchListFragment.this)));
            }
        }));

        // 稅單查詢
        addDisposable(a.a(btnNotice).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (isClickBlocked()) {
                    return;
                }

                startActivity(SearchTaxNoticeActivity.createIntent(activityForNotice(SearchListFragment.this)));
            }
        }));
    }

    /**
     * Looks the controller up on each call, from the view with id home_nav_host_fragment in the
     * host activity; Navigation throws IllegalStateException if it finds no controller there.
     */
    public NavController getNavController() {
        return Navigation.findNavController(activity, R.id.home_nav_host_fragment);
    }
}
