/*
 * Runs the occupational tax calculator for OccupationalType.SixtyFive on top of
 * BaseOccupationalCalculationActivity, supplying the OccupationSixtyFive Lua globals, the toolbar
 * title and view setup. The globals are cached in the inherited iGlobals, so LuaManager is asked
 * for them once per activity.
 */
package mo.gov.dsf.page.service.calculation.activity

import android.content.Context
import android.content.Intent
import android.view.View
import kotlin.jvm.JvmStatic
import mo.gov.dsf.R
import mo.gov.dsf.page.service.calculation.manager.LuaManager
import org.luaj.vm2.Globals

class TaxSixtyFiveActivity : BaseOccupationalCalculationActivity() {

    companion object {

        @JvmStatic
        fun makeIntent(context: Context?): Intent {
            return Intent(context, TaxSixtyFiveActivity::class.java)
        }

    }

    override fun getGlobals(): Globals {
        if (iGlobals != null) {
            return iGlobals!!
        }
        iGlobals =
                LuaManager.getInstance().getGlobals(LuaManager.LuaType.OccupationSixtyFive)
        return iGlobals!!
    }

    override fun getOccupationalType(): OccupationalType {
        return OccupationalType.SixtyFive
    }

    override fun getToolBarTitle(): String {
        return getString(R.string.tax_calculator)
    }

    override fun initViews() {
        super.initViews()
        // TaxNormalActivity hides this date-of-birth group, but this variant shows it.
        dateOfBirthGroup.visibility = View.VISIBLE
        tvTitle.setText(R.string.tax_label_occupational_just_over_65)
    }

}
