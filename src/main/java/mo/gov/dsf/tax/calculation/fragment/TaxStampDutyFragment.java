/*
 * Lists three calculators and opens a separate activity for each row. onViewCreated subscribes to
 * each LinearItem row's clicks behind a two-second throttleFirst and starts the activity from the
 * hosting activity. The rows come from TaxStampDutyFragment_ViewBinding, and getTitle returns the
 * tax_calculator string shared with the other calculator lists.
 */
package mo.gov.dsf.tax.calculation.fragment;

import static com.jakewharton.rxbinding2.view.RxView.clicks;

import android.view.View;

import butterknife.BindView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.fragment.common.CommonFragment;
import mo.gov.dsf.tax.calculation.activity.TaxRentContractActivity;
import mo.gov.dsf.tax.calculation.activity.TaxStampSpecialActivity;
import mo.gov.dsf.tax.calculation.activity.TaxStampTransferActivity;
import mo.gov.dsf.widget.LinearItem;

public class TaxStampDutyFragment extends CommonFragment {
    /**
     * Public so TaxStampDutyFragment_ViewBinding can assign it; the found view must be a
     * LinearItem.
     */
    @BindView(R.id.item_special)
    public LinearItem itemSpecial;
    @BindView(R.id.item_transfer)
    public LinearItem itemTransfer;
    @BindView(R.id.item_lease_contract_stamp_duty)
    public LinearItem itemLeaseContractStampDuty;

    public TaxStampDutyFragment() {
        super(R.layout.fragment_tax_stamp_duty_list);
    }


    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        // throttleFirst lets the first tap through and ignores the rest for two seconds, so a
        // double tap starts TaxStampSpecialActivity once.
        addDisposable(clicks(itemSpecial)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        startActivity(TaxStampSpecialActivity.createIntent(activity));
                    }
                }));

        addDisposable(clicks(itemTransfer)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        startActivity(TaxStampTransferActivity.createIntent(activity));
                    }
                }));
        addDisposable(clicks(itemLeaseContractStampDuty)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // This row's intent comes from newIntent, unlike the createIntent used by
                        // the other two rows.
                        startActivity(TaxRentContractActivity.newIntent(activity));
                    }
                }));
    }

    @Override
    public String getTitle() {
        return getString(R.string.tax_calculator);
    }

    /**
     * Nothing to load; the screen only reacts to taps.
     */
    @Override
    public void initData() {

    }
}
