/*
 * Computes tax figures from a chosen year and an entered stamp duty amount, using the Lua function
 * calculate from the ProfitTax environment. The year spinner stores the chosen item in
 * selectedYear. It shows the group only for 2019 and 2020, and it re-sets the edit text's content
 * so the text stream computes again with the new year. That stream is debounced, runs calculate on
 * the computation scheduler and writes up to three results on the main thread. When the result is
 * empty, it clears the input and zeroes the outputs.
 */
package mo.gov.dsf.page.service.calculation.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.Group
import logging.Logger
import com.google.gson.Gson
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import mo.gov.dsf.R
import mo.gov.dsf.common.utils.TextFormatUtils
import mo.gov.dsf.common.widget.TaxEditText
import mo.gov.dsf.main.activity.base.CustomActivity
import mo.gov.dsf.page.service.calculation.manager.LuaManager
import org.luaj.vm2.Globals
import org.luaj.vm2.LuaValue
import support.utils.commontools.extensions.bindUntilDestroyEvent
import java.util.concurrent.TimeUnit

class TaxIncomeSupplementaryActivity : CustomActivity() {
    companion object {
        /**
         * The spinner's year list is built from this upper year and a count of 6 by
         * TextFormatUtils.getYearAgo.
         */
        private const val MAX_YEAR = 2025

        @JvmStatic
        fun makeIntent(context: Context?) =
            Intent(context, TaxIncomeSupplementaryActivity::class.java)
    }

    private var mGlobals: Globals? = null
    private val spinner: AppCompatSpinner by lazy {
        findViewById<AppCompatSpinner>(R.id.spinner_year)
    }
    private val tvTaxPayable: TextView by lazy {
        findViewById<TextView>(R.id.tv_tax_payable)
    }
    private val etStampDuty: TaxEditText by lazy {
        findViewById<TaxEditText>(R.id.et_stamp_duty)
    }
    private val tvTaxNotaryFee: TextView by lazy {
        findViewById<TextView>(R.id.tv_notary_fee)
    }
    private val tvTaxDeduction: TextView by lazy {
        findViewById<TextView>(R.id.tv_tax_deduction)
    }
    private val mGroup: Group by lazy {
        findViewById<Group>(R.id.group)
    }

    /**
     * The spinner's current item as text. It stays null until the first onItemSelected, and while
     * it is null calculate returns an empty list.
     */
    private var selectedYear: String? = null


    /**
     * Year and amount are passed to Lua as strings, in that order. Years from 2019 on read three
     * results and earlier years read one. For example, "2018" gives a one-item list, so the
     * subscriber fills tvTaxPayable and getOrNull puts "0" in the other two.
     */
    private fun calculate(yearString: String?, textChange: String?): List<String> {
        return if (TextUtils.isEmpty(yearString) || TextUtils.isEmpty(textChange)) {
            mutableListOf()
        } else {
            val globals = getGlobals()
            val lua = globals["calculate"]
            val year = LuaValue.valueOf(yearString)
            val inputStamp = LuaValue.valueOf(textChange)
            val result = lua.invoke(arrayOf<LuaValue>(year, inputStamp))
            val outputList = mutableListOf<String>()
            val maxValue = if (Integer.parseInt(yearString!!) >= 2019) {
                3
            } else {
                1
            }
            for (i in 1..maxValue) {
                outputList.add(result.arg(i).toString())
            }
            Logger.d(LOG_TAG, "results:" + Gson().toJson(outputList))
            outputList
        }
    }

    /**
     * The ProfitTax environment is loaded on the first call and reused afterwards.
     */
    private fun getGlobals(): Globals {
        if (mGlobals == null) {
            mGlobals = LuaManager.getInstance().getGlobals(LuaManager.LuaType.ProfitTax)
        }
        return mGlobals!!
    }

    private fun initSpinner() {

        // Each year string is shown in the tv_title view of the item layout.
        val adapter = ArrayAdapter(
            mContext,
            R.layout.simple_spinner_item,
            R.id.tv_title,
            TextFormatUtils.getYearAgo(MAX_YEAR, 6)
        )
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                val item = adapter.getItem(pos)
                selectedYear = item
                mGroup.visibility = if (selectedYear!!.toInt() == 2019 || selectedYear!!.toInt() == 2020) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // A new year has to recompute the amount already entered, without the user typing
                // again.
                reCalculate()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // post runs after layout, so measuredHeight is known. The dropdown then opens below the
        // spinner with an extra 8 dp gap.
        spinner.post {
            spinner.dropDownVerticalOffset = spinner.measuredHeight + resources.getDimensionPixelOffset(R.dimen.dp_8)
        }
    }

    /**
     * Setting the same text still emits a textChanges event, which pushes the current amount
     * through the pipeline with the updated selectedYear. setSelection puts the cursor back at the
     * end after setText.
     */
    private fun reCalculate() {
        val text = etStampDuty.text.toString()
        etStampDuty.setText(text)
        if (text.length > 0) etStampDuty.setSelection(text.length)
    }

    private fun resetEditText() {
        // Empty text is not set again. Re-setting it would emit another change, lead back to an
        // empty result and end up here once more.
        if (!etStampDuty.text.isNullOrEmpty()) etStampDuty.setText("")
        etStampDuty.requestFocus()
        listOf(tvTaxPayable, tvTaxDeduction, tvTaxNotaryFee).forEach {
            it.text = "0"
        }
    }

    override fun bindEvents() {
        super.bindEvents()
        // Input is trimmed before reaching Lua, and the calculation runs on the computation
        // scheduler.
        etStampDuty.textChanges()
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.computation())
                .map {
                    calculate(selectedYear, it.toString().trim())
                }
            .bindUntilDestroyEvent(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // An empty list means either no year is selected or the input is empty.
                if (it.isNotEmpty()) {
                    tvTaxPayable.text = it.getOrNull(0) ?: "0"
                    tvTaxNotaryFee.text = it.getOrNull(1) ?: "0"
                    tvTaxDeduction.text = it.getOrNull(2) ?: "0"
                } else {
                    resetEditText()
                }
            }) {
                // Calculation errors are only logged.
                Logger.e(LOG_TAG, "計算出錯了：", it)
            }
    }

    override fun initViews() {
        super.initViews()
        // The spinner is set up here, with the other views.
        initSpinner()
    }


    override fun setContentView() {
        setContentView(R.layout.activity_tax_calculate_income_supplementary, getString(R.string.tax_calculator))
    }

}
