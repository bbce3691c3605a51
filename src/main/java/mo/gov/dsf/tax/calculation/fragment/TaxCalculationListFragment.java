/*
 * Shows five calculator entries and sends each tap to its own screen. onViewCreated subscribes to
 * every button's click stream behind a two-second throttleFirst. Three taps navigate the home
 * navigation host, found through getNavController, to another destination. The other two start
 * standalone activities built from the hosting activity. The button fields are written directly by
 * TaxCalculationListFragment_ViewBinding, and each subscription is passed to addDisposable from
 * BaseFragment.
 */
package mo.gov.dsf.tax.calculation.fragment;

import static com.jakewharton.rxbinding2.view.RxView.clicks;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.fragment.base.BaseFragment;
import mo.gov.dsf.tax.calculation.activity.TaxIncomeSupplementaryActivity;
import mo.gov.dsf.tax.calculation.activity.TaxUrbanHouseActivity;

public class TaxCalculationListFragment extends BaseFragment {
    /**
     * Public so TaxCalculationListFragment_ViewBinding can assign this and the other four button
     * fields directly; its unbind sets them back to null.
     */
    @BindView(R.id.btn_tax_occupational)
    public View btnTaxOccupational;
    @BindView(R.id.btn_tax_dsf_fee)
    public View btnTaxDsfFee;
    @BindView(R.id.btn_tax_stamp_duty)
    public View btnTaxStampDuty;
    @BindView(R.id.btn_tax_urban_housing)
    public View btnTaxUrbanHousing;
    @BindView(R.id.btn_income_supplementary_tax)
    public View btnIncomeSupplementaryTax;

    public TaxCalculationListFragment() {
        super(R.layout.fragment_tax_calculation_list);
    }


    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        // throttleFirst passes the first click and drops any others for the next two seconds. For
        // example, taps at 0 s, 0.5 s and 2.1 s navigate twice, at 0 s and at 2.1 s, so a fast
        // double tap does not navigate twice. Every button below uses the same throttle.
        addDisposable(clicks(btnTaxOccupational)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Navigation goes through the home host's controller rather than one
                        // belonging to this fragment; see getNavController.
                        getNavController().navigate(R.id.action_homeFragment_to_taxOccupationalFragment);
                    }
                }));
        addDisposable(clicks(btnTaxDsfFee)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        getNavController().navigate(R.id.action_homeFragment_to_taxDsfFragment);
                    }
                }));
        addDisposable(clicks(btnTaxStampDuty)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        getNavController().navigate(R.id.action_homeFragment_to_taxStampDutyFragment);
                    }
                }));
        addDisposable(clicks(btnTaxUrbanHousing)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Opens an activity instead of a graph destination, with the intent built
                        // from the inherited activity field.
                        startActivity(TaxUrbanHouseActivity.newIntent(activity));
                    }
                }));
        addDisposable(clicks(btnIncomeSupplementaryTax).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        startActivity(TaxIncomeSupplementaryActivity.createIntent(activity));
                    }
                }));
    }

    /**
     * Nothing is loaded here; the screen only reacts to taps.
     */
    @Override
    public void initData() {

    }

    /**
     * Looks the controller up again on each call through the hosting activity's view with id
     * home_nav_host_fragment. Navigation.findNavController throws if that activity has no such
     * navigation host.
     */
    public NavController getNavController() {
        return Navigation.findNavController(activity, R.id.home_nav_host_fragment);
    }
}
