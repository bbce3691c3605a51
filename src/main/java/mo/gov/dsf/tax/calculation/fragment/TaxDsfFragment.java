/*
 * Lists two calculators and opens the matching activity for each tap. onViewCreated subscribes to
 * both LinearItem rows' clicks behind a two-second throttleFirst and starts each activity from the
 * hosting activity. getTitle supplies the tax_calculator string, the same one
 * TaxOccupationalFragment and TaxStampDutyFragment use. The rows are set by
 * TaxDsfFragment_ViewBinding.
 */
package mo.gov.dsf.tax.calculation.fragment;

import static com.jakewharton.rxbinding2.view.RxView.clicks;

import android.view.View;

import butterknife.BindView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.fragment.common.CommonFragment;
import mo.gov.dsf.tax.calculation.activity.TaxEngineerContractActivity;
import mo.gov.dsf.tax.calculation.activity.TaxRentContractAndNotaryFeeActivity;
import mo.gov.dsf.widget.LinearItem;

public class TaxDsfFragment extends CommonFragment {
    /**
     * Public so TaxDsfFragment_ViewBinding can assign it directly; the found view must be a
     * LinearItem or binding fails.
     */
    @BindView(R.id.item_engineering_contract)
    public LinearItem itemEngineeringContract;
    @BindView(R.id.item_lease_stamp_duty)
    public LinearItem itemLeaseStampDuty;

    public TaxDsfFragment() {
        super(R.layout.fragment_tax_dsf_list);
    }


    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        // Only the first click in any two-second window starts an activity, so a quick double tap
        // at 0 s and 0.8 s opens one screen, not two.
        addDisposable(clicks(itemEngineeringContract)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        startActivity(TaxEngineerContractActivity.createIntent(activity));
                    }
                }));
        addDisposable(clicks(itemLeaseStampDuty)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // This row uses newIntent while the other row uses createIntent; each
                        // activity class supplies its own intent factory.
                        startActivity(TaxRentContractAndNotaryFeeActivity.newIntent(activity));
                    }
                }));
    }

    @Override
    public String getTitle() {
        return getString(R.string.tax_calculator);
    }

    /**
     * Nothing is loaded; the screen only reacts to taps.
     */
    @Override
    public void initData() {
    }
}
