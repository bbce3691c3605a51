/*
 * Lists three calculator variants and starts a different activity for each tap. onViewCreated
 * subscribes to the three LinearItem rows' clicks, throttles each with throttleFirst to one event
 * per two seconds, and builds each intent from the hosting activity. The rows are filled in by
 * TaxOccupationalFragment_ViewBinding, and getTitle gives the tax_calculator string.
 */
package mo.gov.dsf.tax.calculation.fragment;

import static com.jakewharton.rxbinding2.view.RxView.clicks;

import android.view.View;

import butterknife.BindView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.fragment.common.CommonFragment;
import mo.gov.dsf.tax.calculation.activity.TaxMoreSixtyFiveActivity;
import mo.gov.dsf.tax.calculation.activity.TaxNormalActivity;
import mo.gov.dsf.tax.calculation.activity.TaxSixtyFiveActivity;
import mo.gov.dsf.widget.LinearItem;

public class TaxOccupationalFragment extends CommonFragment {
    /**
     * Public so TaxOccupationalFragment_ViewBinding can write this and the two rows below; each
     * must be a LinearItem or binding throws.
     */
    @BindView(R.id.item_normal)
    public LinearItem itemNormal;

    @BindView(R.id.item_sixty_five)
    public LinearItem itemSixtyFive;

    @BindView(R.id.item_sixty_five_up)
    public LinearItem itemSixtyFiveUp;

    public TaxOccupationalFragment() {
        super(R.layout.fragment_tax_occupational_list);
    }


    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        // Taps at 0 s, 1 s and 2.5 s start the activity twice. The 0 s tap passes, the 1 s tap
        // falls inside the two-second window and is dropped, and the 2.5 s tap opens a new window.
        addDisposable(clicks(itemNormal)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        startActivity(TaxNormalActivity.createIntent(activity));
                    }
                }));
        addDisposable(clicks(itemSixtyFive)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        startActivity(TaxSixtyFiveActivity.createIntent(activity));
                    }
                }));
        // Each row maps to exactly one activity. Adding a row means adding a field here, a lookup
        // in the binding class and a subscription like these.
        addDisposable(clicks(itemSixtyFiveUp)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        startActivity(TaxMoreSixtyFiveActivity.createIntent(activity));
                    }
                }));
    }

    @Override
    public String getTitle() {
        return getString(R.string.tax_calculator);
    }

    /**
     * No data to load; the fragment only handles clicks.
     */
    @Override
    public void initData() {

    }
}
