/*
 * Configures the shared occupational tax calculation screen for the over-65 case. It supplies the
 * OccupationSixtyFiveUp Lua environment, the SixtyFiveUp type and the screen title. It also hides
 * the date-of-birth group and sets the over-65 label.
 */
package mo.gov.dsf.page.service.calculation.activity

import android.content.Context
import android.content.Intent
import android.view.View
import mo.gov.dsf.R
import mo.gov.dsf.page.service.calculation.manager.LuaManager
import org.luaj.vm2.Globals

class TaxMoreSixtyFiveActivity :
    BaseOccupationalCalculationActivity() {
    companion object {

        @JvmStatic
        fun makeIntent(context: Context?) = Intent(context, TaxMoreSixtyFiveActivity::class.java)
    }

    /**
     * The environment is cached in the inherited iGlobals, so LuaManager is asked only on the
     * first call.
     */
    override fun getGlobals(): Globals {
        if (iGlobals == null) {
            iGlobals = LuaManager.getInstance().getGlobals(LuaManager.LuaType.OccupationSixtyFiveUp)
        }
        return iGlobals!!
    }

    override fun getToolBarTitle() = getString(R.string.tax_calculator)
    override fun getOccupationalType(): OccupationalType = OccupationalType.SixtyFiveUp

    override fun initViews() {
        super.initViews()
        dateOfBirthGroup.visibility = View.GONE
        tvTitle.setText(R.string.tax_label_occupational_more_then_65)
    }
}
