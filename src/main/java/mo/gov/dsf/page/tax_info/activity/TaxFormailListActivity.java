/*
 * Shows a TaxFormalitiesListFragment inside the same activity_tax_benefit layout and
 * tax_formalities title used by the detail list activity; makeIntent builds the Intent with no
 * extras.
 */
package mo.gov.dsf.page.tax_info.activity;

import android.content.Context;
import android.content.Intent;

import mo.gov.dsf.R;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.page.tax_info.fragment.TaxFormalitiesListFragment;

public class TaxFormailListActivity extends CustomActivity {
    public static Intent makeIntent(Context context) {
        return new Intent(context, TaxFormailListActivity.class);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_tax_benefit, getString(R.string.tax_formalities));
    }

    @Override
    public void initViews() {
        super.initViews();

        TaxFormalitiesListFragment fragment = new TaxFormalitiesListFragment();
        // commitAllowingStateLoss allows the replacement after state is saved, at the risk of the
        // change being lost when the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();



    }

}
