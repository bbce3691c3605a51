/*
 * Shows a TaxFormalitiesDetailListFragment under the tax formalities title, reusing the
 * activity_tax_benefit layout. The Bundle that createIntent stores under the "data" extra becomes
 * the fragment's arguments.
 */
package mo.gov.dsf.tax.information.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.tax.information.fragment.TaxFormalitiesDetailListFragment;

public class TaxFormailDetailsListActivity extends CustomActivity{

    /**
     * The caller's Bundle travels nested in the intent under the "data" key. showFragment reads it
     * back with that same key.
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, TaxFormailDetailsListActivity.class);
        intent.putExtra("data" ,bundle);
        return intent;
    }

    @Override
    public void setLayoutAndTitle() {
        setContentViewWithTitle(R.layout.activity_tax_benefit, getString(R.string.tax_formalities));
    }

    @Override
    public void showFragment() {
        super.showFragment();
        getIntent();
        Fragment fragment = new TaxFormalitiesDetailListFragment();
        // A null or absent "data" bundle leaves the fragment with null arguments.
        fragment.setArguments(getIntent().getBundleExtra("data"));
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }
}
