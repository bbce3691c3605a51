/*
 * Occupational calculation screen that configures BaseOccupationalCalculationActivity with the
 * OccupationSixtyFiveUnder Lua script, the SixtyFiveDown type and the calculator title. It also
 * hides the date of birth group and sets the normal occupational heading.
 */
package mo.gov.dsf.tax.calculation.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.tax.manager.LuaManager;

import org.luaj.vm2.Globals;

public class TaxNormalActivity extends BaseOccupationalCalculationActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, TaxNormalActivity.class);
    }

    @Override
    public Globals getGlobals() {

        // Loaded once into the inherited luaGlobals field; later calls return the cached globals.
        if (luaGlobals == null) {
            luaGlobals = LuaManager.getInstance()
                                   .loadScript(LuaManager.LuaType.OccupationSixtyFiveUnder);
        }

        return luaGlobals;
    }

    @Override
    public BaseOccupationalCalculationActivity.OccupationalType getOccupationalType() {
        return OccupationalType.SixtyFiveDown;
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.tax_calculator);
    }

    @Override
    public void initViews() {
        // Runs after the base initViews, so the inherited views are ready before they are hidden
        // and relabeled here.
        super.initViews();

        this.dateOfBirthGroup.setVisibility(View.GONE);

        this.tvTitle.setText(R.string.tax_label_occupational_normal);

    }

}
