/*
 * Works out a property-transfer stamp tax by passing two typed amounts and a transfer switch to a
 * Lua script, then shows the four values the script returns. Text changes from the two TaxEditText
 * fields are debounced and combined into one stream. Each combination calls calculate, which also
 * reads the isTransfer flag and the Lua globals, loaded on first use. The results are written to
 * four TextViews on the main thread. The subscription is tied to the activity with
 * bindUntilDestroyEvent, and flipping the switch re-sets the buy field's text so the stream emits
 * again.
 */
package mo.gov.dsf.page.service.calculation.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import logging.Logger
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import mo.gov.dsf.R
import mo.gov.dsf.common.widget.TaxEditText
import mo.gov.dsf.main.activity.base.CustomActivity
import mo.gov.dsf.page.service.calculation.manager.LuaManager
import org.luaj.vm2.Globals
import org.luaj.vm2.LuaValue
import support.utils.commontools.extensions.bindUntilDestroyEvent

class TaxStampTransferActivity : CustomActivity() {
    companion object {

        @JvmStatic
        fun makeIntent(context: Context?): Intent {
            return Intent(context, TaxStampTransferActivity::class.java)
        }
    }

    private var mGlobals: Globals? = null
    /**
     * Asks LuaManager for the StampTax globals only on first access and caches them in mGlobals,
     * so every later calculation reuses the same Lua state.
     */
    private val globals: Globals
        get() {
            if (mGlobals == null) {
                mGlobals = LuaManager.getInstance().getGlobals(LuaManager.LuaType.StampTax)
            }
            return mGlobals!!
        }

    // Runs the Lua "property" function and collects its four results
    private fun calculate(buyValue: String, recordValue: String): List<String> {
        val result: MutableList<String> = ArrayList()
        val buy = LuaValue.valueOf(buyValue)
        val record = LuaValue.valueOf(recordValue)
        val transfer = LuaValue.valueOf(isTransfer)
        val functionArgs = arrayOf<LuaValue>(buy, record, transfer)
        // The Lua function receives buy, record and transfer in that order, and its multiple
        // return values come back as one Varargs.
        val args = globals["property"].invoke(functionArgs)
        // Varargs positions are 1-based, so results 1 to 4 fill list slots 0 to 3.
        for (i in 1..4) {
            val stampTax = args.arg(i).toString()
            result.add(stampTax)
        }
        return result
    }

    val switchCompat: SwitchCompat by lazy { findViewById<SwitchCompat>(R.id.switch_is_transfer) }
    val etBuyValue: TaxEditText by lazy { findViewById<TaxEditText>(R.id.et_buy_value) }
    val etHouseRecordValue: TaxEditText by lazy { findViewById<TaxEditText>(R.id.et_house_record_value) }
    val tvTaxPayable: TextView by lazy { findViewById<TextView>(R.id.tv_tax_payable) }
    val tvTaxable: TextView by lazy { findViewById<TextView>(R.id.tv_taxable) }
    val tvPropertyTransfer: TextView by lazy { findViewById<TextView>(R.id.tv_property_transfer) }
    val tvVoucherStampDuty: TextView by lazy { findViewById<TextView>(R.id.tv_voucher_stamp_duty) }
    /**
     * calculate reads this during each combination, so the switch listener must store it before it
     * re-sets the buy text.
     */
    private var isTransfer = false

    override fun bindEvents() {
        super.bindEvents()
        // combineLatest emits only after both fields have produced text. Its lambda receives the
        // record value as t1 and the buy value as t2, and swaps them into calculate's buy, record
        // order.
        val calculation = Observable.combineLatest(
            etHouseRecordValue.textChanges().debounce(200, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread()),
            etBuyValue.textChanges().debounce(200, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread()),
            { t1, t2 -> calculate(t2.toString().trim(), t1.toString().trim()) }
        )
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        calculation.bindUntilDestroyEvent(this)
            .subscribe({
                if (it.size == 4) {
                    // Slot order follows the Lua results: taxable amount, property transfer,
                    // voucher stamp duty, then total tax payable.
                    tvTaxable.text = it[0]
                    tvPropertyTransfer.text = it[1]
                    tvVoucherStampDuty.text = it[2]
                    tvTaxPayable.text = it[3]
                } else {
                    listOf(tvTaxable, tvPropertyTransfer, tvVoucherStampDuty, tvTaxPayable)
                        .forEach { it.text = "0" }
                }
            }, {
                // In RxJava an error ends the subscription, so calculations stop after the first
                // logged failure.
                Logger.e(LOG_TAG, "計算出錯了：", it)
            })
    }

    override fun initViews() {
        super.initViews()
        switchCompat.setOnCheckedChangeListener { _, isTransfer ->
            this.isTransfer = isTransfer
            // Re-set the text so the calculation runs again
            etBuyValue.setText(etBuyValue.text.toString().trim { it <= ' ' })
        }
    }

    override fun setContentView() {
        // Passes the layout and the calculator title string to the base activity.
        setContentView(R.layout.activity_tax_calculate_stamp_duty_transfer, getString(R.string.tax_calculator))
    }
}
