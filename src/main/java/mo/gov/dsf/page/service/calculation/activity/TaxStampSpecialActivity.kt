/*
 * Calculates special stamp duty on real estate from two inputs, the sale value and the house
 * record value. Both TaxEditText streams are debounced and joined with combineLatest, so a settled
 * change in either field reruns the Lua function realEstate with the latest text of both. Its
 * three results fill the taxable income and the two payable amounts. The Lua globals for
 * LuaType.StampTax are fetched lazily and kept in mGlobals.
 */
package mo.gov.dsf.page.service.calculation.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.TextView
import logging.Logger
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import mo.gov.dsf.R
import mo.gov.dsf.common.widget.TaxEditText
import mo.gov.dsf.main.activity.base.CustomActivity
import mo.gov.dsf.page.service.calculation.manager.LuaManager
import org.luaj.vm2.Globals
import org.luaj.vm2.LuaString
import org.luaj.vm2.LuaValue
import org.luaj.vm2.Varargs
import support.utils.commontools.extensions.bindUntilDestroyEvent

class TaxStampSpecialActivity : CustomActivity() {

    companion object {

        @JvmStatic
        fun makeIntent(context: Context?): Intent {
            return Intent(context, TaxStampSpecialActivity::class.java)
        }

    }

    private val tvApplicableTaxRateOne by lazy {
        findViewById<TextView>(R.id.tv_applicable_tax_rate_one)
    }
    private val tvTaxPayableOne by lazy {
        findViewById<TextView>(R.id.tv_tax_payable_one)
    }

    private val tvApplicableTaxRateTwo by lazy {
        findViewById<TextView>(R.id.tv_applicable_tax_rate_two)
    }
    private val tvTaxPayableTwo by lazy {
        findViewById<TextView>(R.id.tv_tax_payable_two)
    }

    private val tvTaxableIncome by lazy {
        findViewById<TextView>(R.id.tv_able_income)
    }

    private val etSaleValue by lazy {
        findViewById<TaxEditText>(R.id.et_label_sale_value)
    }

    private val etHouseRecordValue by lazy {
        findViewById<TaxEditText>(R.id.et_house_record_value)
    }

    private var mGlobals: Globals? = null

    /**
     * Skips Lua only when both inputs are blank. If just one is blank, its empty string is still
     * passed to realEstate. A non-empty result always has three entries, and any value that
     * realEstate does not return reads "nil".
     */
    private fun calculate(saleValue: String, houseRecord: String): List<String> {
        if (TextUtils.isEmpty(saleValue) && TextUtils.isEmpty(houseRecord)) {
            return ArrayList()
        }
        val resultList = ArrayList<String>()
        val saleValueArg: LuaString = LuaValue.valueOf(saleValue)
        val houseRecordArg: LuaString = LuaValue.valueOf(houseRecord)
        // The array passes the two strings as positional Lua arguments, with the sale value first.
        val result: Varargs = globals[LuaValue.valueOf("realEstate")].invoke(
            arrayOf<LuaValue>(
                saleValueArg,
                houseRecordArg
            )
        )
        // The Lua function returns three values, one per result field
        for (i in 0..2) {
            // Varargs.arg counts from 1, so i + 1 reads the first, second and third return values.
            val value = result.arg(i + 1).toString()
            resultList.add(value)
        }
        return resultList
    }

    override fun setContentView() {
        setContentView(
            R.layout.activity_tax_calculate_stamp_duty_special,
            getString(R.string.tax_calculator)
        )
    }

    private val globals: Globals
        get() {
            if (mGlobals == null) {
                mGlobals =
                        LuaManager.getInstance().getGlobals(LuaManager.LuaType.StampTax)
            }
            return mGlobals!!
        }

    override fun bindEvents() {
        super.bindEvents()
        // textChanges emits the current text on subscription, so each source emits once
        // immediately. combineLatest emits nothing until both sources have emitted, and these
        // initial emissions let it fire before the user types.
        val observer1 = etSaleValue.textChanges()
            .debounce(200, TimeUnit.MILLISECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
        val observer2 = etHouseRecordValue.textChanges()
            .debounce(200, TimeUnit.MILLISECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
        // For example, if 1000000 is typed as the sale value while the house record is still
        // blank, the new sale text is paired with the house record's last value, an empty string,
        // and calculate runs with one empty argument.
        Observable.combineLatest(observer1, observer2, BiFunction { t1: CharSequence, t2: CharSequence ->
            return@BiFunction calculate(t1.trim().toString(), t2.trim().toString())
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .bindUntilDestroyEvent(this@TaxStampSpecialActivity)
            .subscribe({
                // The order follows realEstate's return values: taxable income first, then payable
                // one, then payable two. The empty list from two blank inputs resets all three
                // fields to 0.
                if (it.size == 3) {
                    tvTaxableIncome.text = it[0]
                    tvTaxPayableOne.text = it[1]
                    tvTaxPayableTwo.text = it[2]
                } else {
                    tvTaxableIncome.text = "0"
                    tvTaxPayableOne.text = "0"
                    tvTaxPayableTwo.text = "0"
                }
            }, {
                // Exceptions from the Lua call end up here and are only logged under the
                // activity's LOG_TAG.
                Logger.e(LOG_TAG, "計算出錯了：", it)
            })
    }
}
