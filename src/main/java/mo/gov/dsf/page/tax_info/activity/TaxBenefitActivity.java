/*
 * Hosts a TaxBenefitFragment under the tax_benefit title; makeIntent builds the Intent that opens
 * it, with no extras.
 */
package mo.gov.dsf.page.tax_info.activity;

import android.content.Context;
import android.content.Intent;

import mo.gov.dsf.R;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.page.tax_info.fragment.TaxBenefitFragment;

public class TaxBenefitActivity extends CustomActivity {
    public static Intent makeIntent(Context context) {
        return new Intent(context, TaxBenefitActivity.class);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_tax_benefit, getString(R.string.tax_benefit));
    }

    @Override
    public void initViews() {
        super.initViews();

        TaxBenefitFragment fragment = new TaxBenefitFragment();
        // Replaces whatever is in fragment_container, so only one TaxBenefitFragment is shown.
        // commitAllowingStateLoss lets the commit go through after state is saved, at the cost of
        // the change possibly being lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();



    }
}
