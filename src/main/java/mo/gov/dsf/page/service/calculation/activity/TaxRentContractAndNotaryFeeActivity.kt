/*
 * Calculates the stamp duty and notary fee for a rent contract from one total amount. Each edit of
 * etTotalAmount is debounced and passed as a string to the Lua function lease, and its three
 * return values fill the three result TextViews. The Lua globals are fetched lazily through the
 * globals property and kept in mGlobals for the life of the activity. The lazy view fields call
 * findViewById on first use, so they must not be read before setContentView has inflated the
 * layout.
 */
package mo.gov.dsf.page.service.calculation.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.TextView
import logging.Logger
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import mo.gov.dsf.R
import mo.gov.dsf.common.widget.TaxEditText
import mo.gov.dsf.main.activity.base.CustomActivity
import mo.gov.dsf.page.service.calculation.manager.LuaManager
import org.luaj.vm2.Globals
import org.luaj.vm2.LuaValue
import org.luaj.vm2.Varargs
import support.utils.commontools.extensions.bindUntilDestroyEvent

class TaxRentContractAndNotaryFeeActivity : CustomActivity() {

    companion object {

        @JvmStatic
        fun makeIntent(context: Context?): Intent {
            return Intent(context, TaxRentContractAndNotaryFeeActivity::class.java)
        }

    }

    /**
     * Holds the ServiceCharge globals, filled on the first read of globals.
     */
    private var mGlobals: Globals? = null

    val tvStampDutyTax: TextView by lazy {
        findViewById<TextView>(R.id.tv_stamp_duty_tax)
    }
    val tvNotaryFee: TextView by lazy {
        findViewById<TextView>(R.id.tv_notary_fee)
    }
    val tvTaxPayable: TextView by lazy {
        findViewById<TextView>(R.id.tv_tax_payable)
    }

    val etTotalAmount: TaxEditText by lazy {
        findViewById<TaxEditText>(R.id.et_total_amount)
    }

    /**
     * Returns an empty list for blank input and otherwise exactly three strings; a return value
     * that lease does not supply becomes the text "nil" instead of shortening the list, so only
     * blank input fails the subscriber's size check.
     */
    private fun calculation(total: String): List<String> {
        if (TextUtils.isEmpty(total)) {
            return ArrayList()
        }
        val resultList = ArrayList<String>()
        val result: Varargs = globals[LuaValue.valueOf("lease")].invoke(
            LuaValue.valueOf(
                total
            )
        )
        // The Lua function returns three values, one per result field
        for (i in 0..2) {
            // Varargs.arg is 1-based, hence i + 1.
            val value = result.arg(i + 1).toString()
            resultList.add(value)
        }
        return resultList
    }

    override fun setContentView() {
        setContentView(
            R.layout.activity_tax_calculate_rent_contract_and_notary_fee,
            getString(R.string.tax_calculator)
        )
    }

    private val globals: Globals
        get() {
            if (mGlobals == null) {
                mGlobals =
                        LuaManager.getInstance().getGlobals(LuaManager.LuaType.ServiceCharge)
            }
            return mGlobals!!
        }

    override fun bindEvents() {
        super.bindEvents()
        // textChanges emits the current text on subscription, so the fields are set once when the
        // screen opens. Typing 1, 12, 120 within 200 ms gives a single calculation for 120 once
        // typing pauses.
        etTotalAmount.textChanges()
            .subscribeOn(AndroidSchedulers.mainThread())
            .debounce(200, TimeUnit.MILLISECONDS)
            .map {
                return@map calculation(it.trim().toString())
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .bindUntilDestroyEvent(this@TaxRentContractAndNotaryFeeActivity)
            .subscribe({
                // A size of 3 means lease ran; the empty list from blank input resets every field
                // to 0.
                if (it.size == 3) {
                    tvStampDutyTax.text = it[0]
                    tvNotaryFee.text = it[1]
                    tvTaxPayable.text = it[2]
                } else {
                    tvStampDutyTax.text = "0"
                    tvNotaryFee.text = "0"
                    tvTaxPayable.text = "0"
                }
            }, {
                // A LuaError or any other exception from the calculation arrives here and is only
                // logged.
                Logger.e(LOG_TAG, "計算出錯了：", it)
            })
    }
}
