/*
 * Shows a TaxBenefitFragment in the activity_tax_benefit layout under the tax benefit title.
 * createIntent builds the plain intent that opens it.
 */
package mo.gov.dsf.tax.information.activity;

import android.content.Context;
import android.content.Intent;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.tax.information.fragment.TaxBenefitFragment;

public class TaxBenefitActivity extends CustomActivity{

    public static Intent createIntent(Context context) {
        return new Intent(context, TaxBenefitActivity.class);
    }

    @Override
    public void setLayoutAndTitle() {
        setContentViewWithTitle(R.layout.activity_tax_benefit, getString(R.string.tax_benefit));
    }

    @Override
    public void showFragment() {
        super.showFragment();
        TaxBenefitFragment fragment = new TaxBenefitFragment();
        // commitAllowingStateLoss lets the replace run even after state is saved, but the
        // transaction may then be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }
}
