/*
 * Runs the occupational tax calculator for OccupationalType.SixtyFiveDown on top of
 * BaseOccupationalCalculationActivity, supplying only the Lua globals, the type, the toolbar title
 * and view setup. getGlobals keeps the OccupationSixtyFiveUnder globals in the inherited iGlobals,
 * so LuaManager is asked for them only on the first call.
 */
package mo.gov.dsf.page.service.calculation.activity

import android.content.Context
import android.content.Intent
import android.view.View
import kotlin.jvm.JvmStatic
import mo.gov.dsf.R
import mo.gov.dsf.page.service.calculation.manager.LuaManager
import org.luaj.vm2.Globals

class TaxNormalActivity : BaseOccupationalCalculationActivity() {

    companion object {

        @JvmStatic
        fun makeIntent(context: Context?): Intent {
            return Intent(
                context,
                TaxNormalActivity::class.java
            )
        }

    }

    override fun getGlobals(): Globals {
        if (iGlobals != null) {
            return iGlobals!!
        }
        iGlobals =
                LuaManager.getInstance().getGlobals(LuaManager.LuaType.OccupationSixtyFiveUnder)
        return iGlobals!!
    }

    override fun getOccupationalType(): OccupationalType {
        return OccupationalType.SixtyFiveDown
    }

    override fun getToolBarTitle(): String {
        return getString(R.string.tax_calculator)
    }

    override fun initViews() {
        super.initViews()
        // TaxSixtyFiveActivity shows this date-of-birth group, but this variant hides it.
        dateOfBirthGroup.visibility = View.GONE
        tvTitle.setText(R.string.tax_label_occupational_normal)
    }

}
