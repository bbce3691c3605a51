/*
 * Shows a TaxFormalitiesDetailListFragment under the tax_formalities title, passing the caller's
 * Bundle through to it as the fragment's arguments. makeIntent puts the Bundle into the Intent,
 * and initViews reads it back out.
 */
package mo.gov.dsf.page.tax_info.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import mo.gov.dsf.R;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.page.tax_info.fragment.TaxFormalitiesDetailListFragment;

public class TaxFormailDetailsListActivity extends CustomActivity {

    /**
     * The Bundle goes under the key "data", which initViews reads back with getBundleExtra; both
     * places must use the same key.
     */
    public static Intent makeIntent(Context context,Bundle arguments) {
        Intent intent= new Intent(context, TaxFormailDetailsListActivity.class);
        intent.putExtra("data",arguments);
        return intent;
    }
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_tax_benefit, getString(R.string.tax_formalities));
    }

    @Override
    public void initViews() {
        super.initViews();

        getIntent();
        Fragment fragment= new TaxFormalitiesDetailListFragment();
        // If the Intent has no "data" extra, getBundleExtra returns null and the fragment gets
        // null arguments.
        fragment.setArguments(getIntent().getBundleExtra("data"));
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }
}
