/*
 * Menu with three tax-information buttons: formalities and benefits navigate inside the home
 * navigation graph, and the reminder button starts its own activity.
 */
package mo.gov.dsf.tax.information.fragment;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;

import java.util.concurrent.TimeUnit;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.fragment.base.BaseFragment;
import mo.gov.dsf.tax.information.activity.TaxReminderActivity;

public class TaxInfoListFragment extends BaseFragment {

    @BindView(R.id.btn_tax_formalities)
    public View btnTaxFormalities;
    @BindView(R.id.btn_tax_reminder)
    public View btnTaxReminder;
    @BindView(R.id.btn_tax_benefit)
    public View btnTaxBenefit;

    public TaxInfoListFragment() {
        super(R.layout.fragment_tax_information_list);
    }

    /**
     * Left empty on purpose: all the wiring happens in onViewCreated.
     */
    @Override
    public void onViewReady() {

    }

    /**
     * Click streams are set up after super.onViewCreated and handed to addDisposable, which keeps
     * them so the base fragment can release them.
     */
    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // throttleFirst lets the first tap through and drops any further taps for 2 seconds, so a
        // quick double tap triggers only one navigation.
        addDisposable(RxView.clicks(btnTaxBenefit).
                throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> getNavController().navigate(R.id.action_homeFragment_to_taxBenefitFragment)));

        addDisposable(RxView.clicks(btnTaxFormalities).
                throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> getNavController().navigate(R.id.action_homeFragment_to_taxFormalitiesListFragment)));

        addDisposable(RxView.clicks(btnTaxReminder).
                throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> startActivity(TaxReminderActivity.createIntent(activity))));
    }

    /**
     * Resolves the controller of the activity's home nav host, where both action ids used above
     * are defined.
     */
    public NavController getNavController() {
        return Navigation.findNavController(activity, R.id.home_nav_host_fragment);
    }
}
