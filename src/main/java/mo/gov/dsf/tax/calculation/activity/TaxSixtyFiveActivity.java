/*
 * Adapts the shared occupational tax calculator for the over-65 case. It supplies the
 * OccupationSixtyFive Lua script and reports the SixtyFive type. It also sets the calculator title
 * and the over-65 label, and shows the date-of-birth input that the base layout otherwise keeps in
 * its own state.
 */
package mo.gov.dsf.tax.calculation.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.tax.manager.LuaManager;

import org.luaj.vm2.Globals;

public class TaxSixtyFiveActivity extends BaseOccupationalCalculationActivity {
  public static Intent createIntent(Context context) {
    return new Intent(context, TaxSixtyFiveActivity.class);
  }

  @Override
  public Globals getGlobals() {
    // Loads the script on the first call and caches it in the inherited luaGlobals field, so later
    // calls reuse the same Lua state.
    if (luaGlobals == null) {
      luaGlobals = LuaManager.getInstance().loadScript(LuaManager.LuaType.OccupationSixtyFive);
    }

    return luaGlobals;
  }

  @Override
  public OccupationalType getOccupationalType() {
    return OccupationalType.SixtyFive;
  }

  @Override
  public String getActivityTitle() {
    return getString(R.string.tax_calculator);
  }

  @Override
  public void initViews() {
    // Runs the base setup first so the visibility and label changes below are applied after it and
    // are not overwritten.
    super.initViews();

    dateOfBirthGroup.setVisibility(View.VISIBLE);
    tvTitle.setText(R.string.tax_label_occupational_just_over_65);
  }
}
