/*
 * Runs a tax calculation screen that reads a total revenue and a non-taxable income amount and
 * shows six figures produced by a Lua function from the subclass's `Globals`. The function is
 * looked up by the lowercased `calculationType` name. The two fields are debounced and combined,
 * so any edit, year change, radio change, concession toggle or birth-date pick ends up re-running
 * `calculate`. Those other controls mostly trigger it indirectly: they re-set `etTotalRevenue`'s
 * text so its text-change stream emits again. For the `SixtyFive` type, a birth date must be
 * chosen first; it is kept in `btnDateOfBirth.tag`, and the inputs stay non-editable until then.
 */
package mo.gov.dsf.page.service.calculation.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import logging.Logger

import com.jakewharton.rxbinding4.widget.textChanges

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers

import java.math.BigDecimal
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import mehdi.sakout.fancybuttons.FancyButton

import mo.gov.dsf.R
import mo.gov.dsf.common.utils.DateUtils
import mo.gov.dsf.common.utils.TextFormatUtils
import mo.gov.dsf.common.utils.ToastUtils
import mo.gov.dsf.common.utils.ViewUtils
import mo.gov.dsf.main.activity.CalendarActivity
import mo.gov.dsf.main.activity.base.CustomActivity

import org.luaj.vm2.Globals
import org.luaj.vm2.LuaValue
import org.luaj.vm2.Varargs

import support.utils.commontools.extensions.bindUntilDestroyEvent
import support.utils.commontools.extensions.doOnDebouncingClick

/**
 * Subclasses supply the toolbar title, the Lua `Globals` holding the `month`/`season`/`year`
 * functions, and the `OccupationalType` that picks the argument list, the spinner's year range and
 * whether a birth date is required.
 */
abstract class BaseOccupationalCalculationActivity : CustomActivity() {

    /**
     * Chooses the branch in `initViews`, `calculate` and `initSpinner`. Only `SixtyFive` passes a
     * day count from the birth date as an extra first Lua argument.
     */
    enum class OccupationalType {
        SixtyFive,

        SixtyFiveUp,

        SixtyFiveDown
    }

    /**
     * The enum name, lowercased, is the Lua global that gets called, e.g. `MONTH` becomes
     * `"month"`.
     */
    enum class CalculationType {
        /** 按月計算 */
        MONTH,

        /** 按季度計算 */
        SEASON,

        /** 按年計算 */
        YEAR,



    }

    /**
     * `MAX_YEAR` is both the newest year handed to the spinner list builder and the starting value
     * of `currentYear` before any spinner selection.
     */
    companion object {
        // 基本參數
        private const val MAX_YEAR = 2026
    }

    abstract fun getToolBarTitle(): String
    abstract fun getGlobals(): Globals
    abstract fun getOccupationalType(): OccupationalType
    var iGlobals:Globals?=null

    var isConcessions = false
    /**
     * Set only by the radio group listener; read by `calculate` to choose the Lua function.
     */
    var calculationType = CalculationType.MONTH
    val switchCompat: SwitchCompat by lazy { findViewById<SwitchCompat>(R.id.switch_is_transfer) }
    val rbSeason: AppCompatRadioButton by lazy { findViewById<AppCompatRadioButton>(R.id.rb_season) }
    val tvLabelHaveTransfer: TextView by lazy { findViewById<TextView>(R.id.tv_label_have_transfer) }
    val spinner: AppCompatSpinner by lazy { findViewById<AppCompatSpinner>(R.id.spinner_year) }
    val dateOfBirthGroup: Group by lazy { findViewById<Group>(R.id.group_date_of_birth) }
    val tvTitle: TextView by lazy { findViewById<TextView>(R.id.tv_title) }
    val tvFixedDeductionOfIncome: TextView by lazy { findViewById<TextView>(R.id.tv_fixed_deduction_of_income) }
    val tvTotalNonTaxableIncome: TextView by lazy { findViewById<TextView>(R.id.tv_total_non_taxable_income) }
    val tvStampDutyTax: TextView by lazy { findViewById<TextView>(R.id.tv_stamp_duty_tax) }
    val tvNotaryFee: TextView by lazy { findViewById<TextView>(R.id.tv_notary_fee) }
    val tvTaxDeduction: TextView by lazy { findViewById<TextView>(R.id.tv_tax_deduction) }
    val tvTaxPayable: TextView by lazy { findViewById<TextView>(R.id.tv_tax_payable) }
    val etNonTaxableIncome: EditText by lazy { findViewById<EditText>(R.id.et_non_taxable_income) }
    val etTotalRevenue: EditText by lazy { findViewById<EditText>(R.id.et_total_revenue) }
    val btnDateOfBirth: FancyButton by lazy { findViewById<FancyButton>(R.id.btn_date_of_birth) }
    val radioGroup: RadioGroup by lazy { findViewById<RadioGroup>(R.id.radio_group) }


    /**
     * Every occupational type shares one layout; only the title differs.
     */
    override fun setContentView() {
        setContentView(R.layout.activity_tax_calculate_occupational, getToolBarTitle())
    }

    override fun initViews() {
        super.initViews()
        // Runs before `initSpinner`, because the spinner's first selection callback may call
        // `resetDataOfBirth` on the same button.
        initDataOfBirth()

        initSpinner()
        initRadioGroup()
        etTotalRevenue.requestFocus()

        // A toggle only records the flag and re-emits the revenue text, so the new concession
        // value reaches the next `calculate` call.
        switchCompat.setOnCheckedChangeListener { compoundButton, b ->
            isConcessions = b
            reCalculate()
        }


        when (getOccupationalType()) {
            OccupationalType.SixtyFive -> {
                // Without a birth date the fields cannot be typed into, so a tap only produces the
                // reminder toast below. `onActivityResult` makes them editable.
                ViewUtils.setEditTextEditable(etTotalRevenue, false)
                ViewUtils.setEditTextEditable(etNonTaxableIncome, false)

                etTotalRevenue.doOnDebouncingClick(this).subscribe {
                    if (btnDateOfBirth.tag == null) {
                        ToastUtils.showShortToast(getString(R.string.tax_please_select_birthday))
                    }
                }

                etNonTaxableIncome.doOnDebouncingClick(this).subscribe {
                    if (btnDateOfBirth.tag == null) {
                        ToastUtils.showShortToast(getString(R.string.tax_please_select_birthday))
                    }
                }
            }
            OccupationalType.SixtyFiveUp -> {
            }
            OccupationalType.SixtyFiveDown -> {
            }
        }
    }

    override fun bindEvents() {
        super.bindEvents()

        bindEditTextEvent()
    }

    var currentYear = MAX_YEAR

    private fun bindEditTextEvent() {
        // `textChanges` emits on every keystroke; the 200 ms debounce lets only the value after a
        // pause through to the calculation.
        val saleNumber = etTotalRevenue.textChanges()
            .debounce(200, TimeUnit.MILLISECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())

        val recordNumber = etNonTaxableIncome.textChanges()
            .debounce(200, TimeUnit.MILLISECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())



        // `combineLatest` waits until both fields have emitted once, then recomputes on each
        // change of either. Non-numeric input yields an empty list, which the subscriber shows as
        // six zeros.
        Observable.combineLatest(saleNumber, recordNumber, BiFunction<CharSequence, CharSequence, List<String>> { saleValue, recordValue ->
            if ((!TextUtils.isEmpty(saleValue) && saleValue.toString().toBigDecimalOrNull() == null) || (!TextUtils.isEmpty(recordValue) && recordValue.toString().toBigDecimalOrNull() == null)) {
                return@BiFunction ArrayList<String>()
            }
            // A non-taxable amount larger than the total, or present with an empty total, is
            // reported by throwing the code `"1001"`. For example, total 100 and non-taxable 150
            // throws, while total 150 and non-taxable 100 goes on to `calculate`.
            if (!TextUtils.isEmpty(recordValue) && (TextUtils.isEmpty(saleValue) || BigDecimal(saleValue.toString()) < BigDecimal(recordValue.toString()))) {
                throw Exception("1001")
            }
            return@BiFunction calculate(saleValue.toString().trim { it <= ' ' }, recordValue.toString().trim { it <= ' ' })
        })
            .bindUntilDestroyEvent(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Six entries come only from a non-null Lua result in `calculate`. An empty list,
                // from invalid input or a missing birth date, resets every output to `"0"`.
                if (it.size == 6) {

                    tvFixedDeductionOfIncome.text = it[0]                        //固定扣除
                    tvTotalNonTaxableIncome.text = it[1]                         //評稅採用之非應課稅收入総額
                    tvStampDutyTax.text = it[2]                                  //印花稅
                    tvNotaryFee.text = it[3]                                     //公証費
                    tvTaxDeduction.text = it[4]                                  //减免额
                    tvTaxPayable.text = it[5]                                    //稅額
                } else {
                    tvFixedDeductionOfIncome.text = "0"
                    tvTotalNonTaxableIncome.text = "0"
                    tvStampDutyTax.text = "0"
                    tvNotaryFee.text = "0"
                    tvTaxDeduction.text = "0"
                    tvTaxPayable.text = "0"
                }
            }, {
                // An error ends this Rx chain, so after the `"1001"` case the non-taxable field is
                // cleared first and then the streams are subscribed again. Without the rebind,
                // later edits would never be calculated. Other errors are only logged and leave
                // the chain ended.
                Logger.e(LOG_TAG, "計算出錯了：", it)
                if (!TextUtils.isEmpty(it.message)) {
                    if (it.message == "1001") {
                        ToastUtils.showShortToast(getString(R.string.tax_total_not_be_less_than_record))
                        if (!ViewUtils.isEmpty(etNonTaxableIncome)) {
                            etNonTaxableIncome.setText("")
                        }
                        bindEditTextEvent()
                    }
                }

            })

    }

    /**
     * Empty strings become `"0"` before they are passed to Lua, so an empty total with an empty
     * non-taxable amount still calls the function with `"0"`, `"0"`.
     */
    private fun calculate(totalNumber: String, recordNumber: String): List<String> {
        var totalNum = totalNumber
        var recordNum = recordNumber
        if (TextUtils.isEmpty(totalNum)) {
            totalNum = "0"
        }
        if (TextUtils.isEmpty(recordNum)) {
            recordNum = "0"
        }
        Logger.d(LOG_TAG, "計算：$totalNum noTax>>$recordNum")
        if (TextUtils.isEmpty(totalNum)) {
            return ArrayList()
        }
        val list = ArrayList<String>()
        val result: Varargs?
        Logger.d(LOG_TAG, "currentYear:$currentYear")
        // Every branch calls the same Lua global named after `calculationType`. Arguments are
        // passed as Lua strings for the amounts, a number for the year and a boolean for
        // concessions.
        result = when (getOccupationalType()) {
            OccupationalType.SixtyFive -> {
                // With no birth date the result is `null`, which later turns into an empty list
                // and zero outputs.
                if (btnDateOfBirth.tag != null) {
                    val date = btnDateOfBirth.tag as Date
                    // The day count from `DateUtils.geDaysSpaceOfYear` for the stored birth date
                    // comes first, ahead of the four arguments the other types pass.
                    getGlobals().get(LuaValue.valueOf(calculationType.name.lowercase(Locale.getDefault()))).invoke(
                        arrayOf(
                            LuaValue.valueOf(DateUtils.geDaysSpaceOfYear(date)),
                            LuaValue.valueOf(totalNum),
                            LuaValue.valueOf(recordNum),
                            LuaValue.valueOf(currentYear),
                            LuaValue.valueOf(isConcessions)
                        )
                    )
                } else {
                    null
                }
            }
            OccupationalType.SixtyFiveUp -> {
                Logger.d(LOG_TAG, "${calculationType.name.lowercase(Locale.getDefault())}total:$totalNum noTax:$recordNum currentYear: $currentYear")
                getGlobals().get(LuaValue.valueOf(calculationType.name.lowercase(Locale.getDefault()))).invoke(arrayOf(
                    LuaValue.valueOf(totalNum),
                    LuaValue.valueOf(recordNum),
                    LuaValue.valueOf(currentYear),
                    LuaValue.valueOf(isConcessions)))


            }
            OccupationalType.SixtyFiveDown -> {
                Logger.d(LOG_TAG, "${calculationType.name.lowercase(Locale.getDefault())}total:$totalNum noTax:$recordNum currentYear: $currentYear")
                getGlobals().get(LuaValue.valueOf(calculationType.name.lowercase(Locale.getDefault()))).invoke(arrayOf(
                    LuaValue.valueOf(totalNum),
                    LuaValue.valueOf(recordNum),
                    LuaValue.valueOf(currentYear),
                    LuaValue.valueOf(isConcessions))
                )
            }
        }

        // Lua `Varargs` are 1-indexed, so arguments 1 to 6 fill the list in the order the
        // subscriber maps to the six output views.
        if(result != null) {
            for (i in 1..6) {
                list.add(result.arg(i).toString())
            }
        }

        return list
    }

    /** 生日 */
    private fun initDataOfBirth() {
        btnDateOfBirth.text = getString(R.string.tax_please_select_birthday2)
        btnDateOfBirth.setTextColor(ContextCompat.getColor(mContext, R.color.default_hint))

        btnDateOfBirth.doOnDebouncingClick(this).subscribe {
            // The calendar is limited to the year `currentYear - 65`. For example, with 2026
            // selected, only dates from the first to the last day of 1961 can be picked. Request
            // code 1000 is matched in `onActivityResult`.
            val intent = CalendarActivity.makeIntent(mContext, DateUtils.getYearFirst(currentYear - 65), DateUtils.getYearLast(currentYear - 65))
            this@BaseOccupationalCalculationActivity.startActivityForResult(intent, 1000)
        }
    }

    /** 單選 */
    private fun initRadioGroup() {
        // `radioGroup.check(R.id.rb_monthly)` from the spinner handler also lands here, so a
        // forced switch to monthly recalculates too.
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rb_year) {
                calculationType = CalculationType.YEAR
            } else if (checkedId == R.id.rb_monthly) {
                calculationType = CalculationType.MONTH
            } else if (checkedId == R.id.rb_season) {
                calculationType = CalculationType.SEASON
            }

            reCalculate()
        }
    }

    /** 年份 */
    private fun initSpinner() {
        // 年份選擇器的數據
        val spinnerList = ArrayList<String>()

        when (getOccupationalType()) {
            OccupationalType.SixtyFive -> {
                // Both the `SixtyFive` and `SixtyFiveUp` types ask `getYearAgo` for 2 entries
                // counting from `MAX_YEAR`, and `SixtyFiveDown` asks for 6. Each entry must parse
                // as an `Int` in `onItemSelected`.
                val spaceYears = TextFormatUtils.getYearAgo(MAX_YEAR, 2)
                spinnerList.addAll(spaceYears)
            }
            OccupationalType.SixtyFiveUp -> {
                val spaceYears = TextFormatUtils.getYearAgo(MAX_YEAR, 2)
                spinnerList.addAll(spaceYears)
            }
            OccupationalType.SixtyFiveDown -> {
                val spaceYears = TextFormatUtils.getYearAgo(MAX_YEAR, 6)
                spinnerList.addAll(spaceYears)
            }
        }

        val adapter = ArrayAdapter(mContext, R.layout.simple_spinner_item, R.id.tv_title, spinnerList)
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                currentYear = spinnerList[position].toInt()
                // The quarterly option is hidden for years after 2023. If it was selected, the
                // group is switched to monthly so a hidden choice is never left active.
                if (currentYear > 2023) {
                    rbSeason.visibility = View.GONE
                    if (calculationType == CalculationType.SEASON) {
                        radioGroup.check(R.id.rb_monthly)
                    }
                } else {
                    rbSeason.visibility = View.VISIBLE
                }

                // The concession switch is offered only for years after 2024. Otherwise it is
                // unchecked and the flag cleared, so an earlier `true` cannot leak into a year
                // without it.
                if (currentYear > 2024) {
                    setIncentives(true) // 显示复选框
                } else {
                    setIncentives(false) // 隐藏复选框
                    switchCompat.isChecked = false
                    isConcessions = false
                }

                // For `SixtyFive`, the birth-date range depends on `currentYear`, so a year change
                // clears both inputs and the chosen date instead of recalculating.
                if (getOccupationalType() == OccupationalType.SixtyFive) {
                    resetEditText()
                    resetDataOfBirth()
                } else {
                    reCalculate()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Posted so that `measuredHeight` is read after layout; the drop-down then opens below the
        // spinner instead of over it.
        spinner.post { spinner.dropDownVerticalOffset = spinner.measuredHeight }
    }

    /** 輔助方法-->修改條件之後，重新計算 */
    private fun reCalculate() {
        val text = etTotalRevenue.text.toString()
        etTotalRevenue.setText(text)
        if (text.isNotEmpty()) {
            etTotalRevenue.setSelection(text.length)
        }
    }

    /** 重置出生日期 */
    private fun resetDataOfBirth() {
        btnDateOfBirth.text = getString(R.string.tax_please_select_birthday2)
        btnDateOfBirth.setTextColor(ContextCompat.getColor(mContext, R.color.default_hint))
        // Clearing the tag is what makes `calculate` return an empty list and makes the click
        // handlers show the reminder toast.
        btnDateOfBirth.tag = null

        // The inputs are locked again until a new date comes back from the calendar.
        ViewUtils.setEditTextEditable(etNonTaxableIncome, false)
        ViewUtils.setEditTextEditable(etTotalRevenue, false)
    }

    /** 重置輸入框內容 */
    private fun resetEditText() {
        etNonTaxableIncome.setText("")
        etTotalRevenue.setText("")
        etTotalRevenue.requestFocus()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            if (data != null) {
                val bdl = data.extras
                if (bdl != null) {
                    // The picked `Date` is both displayed and kept in the tag, where `calculate`
                    // reads it.
                    val date = bdl.getSerializable("SELECT_RESULT") as Date?
                    btnDateOfBirth.text = DateUtils.formatDefaultDate(date)
                    btnDateOfBirth.setTextColor(ContextCompat.getColor(mContext, R.color.default_text))
                    btnDateOfBirth.tag = date
                    ViewUtils.setEditTextEditable(etTotalRevenue, true)
                    ViewUtils.setEditTextEditable(etNonTaxableIncome, true)

                    // Re-setting whichever field has text triggers a calculation with the new
                    // date. The revenue field is preferred, and if both are empty nothing is
                    // re-emitted.
                    if (!ViewUtils.isEmpty(etTotalRevenue)) {
                        etTotalRevenue.setText(etTotalRevenue.text.toString()) // 触发事件
                        etTotalRevenue.setSelection(etTotalRevenue.text.length) // 光标放到最後
                    } else if (!ViewUtils.isEmpty(etNonTaxableIncome)) {
                        etNonTaxableIncome.setText(etNonTaxableIncome.text.toString()) // 触发事件
                        etNonTaxableIncome.setSelection(etNonTaxableIncome.text.length) // 光标放到最後
                    }
                }
            }
        }
    }

    /**设置是否顯示優惠選項*/
    fun setIncentives(show:Boolean){
        // The label and the switch are always shown or hidden together.
        if(show){
            tvLabelHaveTransfer.visibility = View.VISIBLE
            switchCompat.visibility = View.VISIBLE
        }else{
            tvLabelHaveTransfer.visibility = View.GONE
            switchCompat.visibility = View.GONE
        }
    }
}
