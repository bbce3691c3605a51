/*
 * Computes the stamp duty, notary fee and lump-sum amounts from one total-amount input by running
 * a Lua function. Each edit of etTotalAmount is debounced by 200 ms. The text is then passed on
 * the IO scheduler through calculation, which calls the Lua global laborAndEngineering. Back on
 * the main thread, its three results fill the three TextViews, or all three are zeroed when no
 * result was produced. The Lua environment is fetched once from LuaManager and kept in mGlobals
 * for later edits.
 */
package mo.gov.dsf.page.service.calculation.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.TextView
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import mo.gov.dsf.R
import mo.gov.dsf.common.widget.TaxEditText
import mo.gov.dsf.main.activity.base.CustomActivity
import mo.gov.dsf.page.service.calculation.manager.LuaManager
import org.luaj.vm2.Globals
import org.luaj.vm2.LuaValue
import support.utils.commontools.extensions.bindUntilDestroyEvent
import java.util.concurrent.TimeUnit

class TaxEngineerContractActivity : CustomActivity() {

    /**
     * Lua environment for the ServiceCharge scripts; it stays null until the first getGlobals
     * call, which happens on the IO scheduler.
     */
    private var mGlobals: Globals? = null

    val tvStampDutyTax: TextView by lazy {
        findViewById<TextView>(R.id.tv_stamp_duty_tax)
    }
    val tvNotaryFee: TextView by lazy {
        findViewById<TextView>(R.id.tv_notary_fee)
    }
    val tvTaxLumpSum: TextView by lazy {
        findViewById<TextView>(R.id.tv_tax_payable)
    }
    val etTotalAmount: TaxEditText by lazy {
        findViewById<TaxEditText>(R.id.et_total_amount)
    }

    /**
     * Empty or null input returns an empty list, so the subscriber zeroes every field. Otherwise
     * the raw text goes to Lua as a string, and return values 1 to 3 are read, since Lua multiple
     * returns are numbered from 1. If Lua returns (a, b, c), the list is [a, b, c].
     */
    private fun calculation(value: String?): List<String> {
        if (TextUtils.isEmpty(value)) {
            return mutableListOf()
        } else {
            val globals = getGlobals()
            val lua = globals.get("laborAndEngineering")
            val result = lua.invoke(LuaValue.valueOf(value))
            val each = 1..3
            val list = mutableListOf<String>()
            for (i in each) {
                val r = result.arg(i).toString()
                list.add(r)
            }
            return list
        }
    }

    /**
     * The first call loads the environment and later calls reuse the cached one.
     */
    private fun getGlobals(): Globals {
        if (mGlobals == null) {
            mGlobals = LuaManager.getInstance().getGlobals(LuaManager.LuaType.ServiceCharge)
        }
        return mGlobals!!
    }

    override fun bindEvents() {
        super.bindEvents()
        etTotalAmount.requestFocus()
        // Debouncing runs Lua only once the text has been unchanged for 200 ms, off the main
        // thread. Views are updated only after switching back to the main thread. The subscription
        // ends with the activity's destroy event.
        etTotalAmount.textChanges()
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .map {
                    calculation(it.toString())
                }
                .observeOn(AndroidSchedulers.mainThread())
            .bindUntilDestroyEvent(this).subscribe({
            // A size of 3 means calculation ran; the empty list from empty input takes the zero
            // branch.
            if (it.size == 3) {
                tvStampDutyTax.text = it[0]
                tvNotaryFee.text = it[1]
                tvTaxLumpSum.text = it[2]
            } else {
                listOf(tvStampDutyTax, tvNotaryFee, tvTaxLumpSum).forEach { tv ->
                    tv.text = "0"
                }
            }
        }) {
        }
    }

    override fun setContentView() {
        setContentView(R.layout.activity_tax_calculate_engineer_contract, getString(R.string.tax_calculator))
    }

    companion object {
        /**
         * JvmStatic lets Java callers write TaxEngineerContractActivity.makeIntent(context).
         */
        @JvmStatic
        fun makeIntent(context: Context?) = Intent(context, TaxEngineerContractActivity::class.java)
    }
}
