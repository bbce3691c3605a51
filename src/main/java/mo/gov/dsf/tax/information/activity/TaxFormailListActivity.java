/*
 * Shows a TaxFormalitiesListFragment under the tax formalities title in the shared
 * activity_tax_benefit layout. It takes no extras.
 */
package mo.gov.dsf.tax.information.activity;

import android.content.Context;
import android.content.Intent;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.tax.information.fragment.TaxFormalitiesListFragment;

public class TaxFormailListActivity extends CustomActivity{

    public static Intent createIntent(Context context) {
        return new Intent(context, TaxFormailListActivity.class);
    }

    @Override
    public void setLayoutAndTitle() {
        setContentViewWithTitle(R.layout.activity_tax_benefit, getString(R.string.tax_formalities));
    }

    @Override
    public void showFragment() {
        super.showFragment();
        TaxFormalitiesListFragment fragment = new TaxFormalitiesListFragment();
        // The replace call swaps out whatever fragment is already in fragment_container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }
}
