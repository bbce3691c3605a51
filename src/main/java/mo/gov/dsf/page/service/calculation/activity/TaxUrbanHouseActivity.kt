/*
 * Urban house tax calculator screen that hands the user's figures to Lua functions named "rental"
 * and "nonrental" and shows the values they return. A radio group picks the rental or non-rental
 * mode: it swaps the visible input group, clears the inputs and rewrites the memo. A year spinner
 * and a switch feed `year` and `isLocal` into every Lua call. Debounced text streams and
 * `refreshCalculate` both run a calculation for the current inputs and pass the resulting list to
 * `refreshResult`. All paths share the Lua globals, which are fetched once and then cached.
 */
package mo.gov.dsf.page.service.calculation.activity

import android.content.Context
import android.content.Intent
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Group

import logging.Logger

import com.jakewharton.rxbinding4.widget.textChanges

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import mo.gov.dsf.R
import mo.gov.dsf.common.utils.LocaleUtils
import mo.gov.dsf.common.utils.TextFormatUtils
import mo.gov.dsf.common.widget.MemoView
import mo.gov.dsf.common.widget.TaxEditText
import mo.gov.dsf.main.activity.base.CustomActivity
import mo.gov.dsf.page.service.calculation.manager.LuaManager

import org.luaj.vm2.Globals
import org.luaj.vm2.LuaValue

class TaxUrbanHouseActivity : CustomActivity() {

    val radioGroup: RadioGroup by lazy { findViewById(R.id.radio_group) }

    val groupRental: Group by lazy { findViewById(R.id.group_rental) }

    val groupNorental: Group by lazy { findViewById(R.id.group_norental) }

    val transferRentSwitch: SwitchCompat by lazy { findViewById(R.id.switch_is_transfer) }

    //通用数据
    val tvTax: TextView by lazy { findViewById(R.id.tv_tax) }
    val tvTaxDeduction: TextView by lazy { findViewById(R.id.tv_tax_deduction) }
    val tvAbleIncome: TextView by lazy { findViewById(R.id.tv_able_income) }
    val tvLeaseStampDuty: TextView by lazy { findViewById(R.id.tv_lease_stamp_duty) }
    val tvPayable: TextView by lazy { findViewById(R.id.tv_tax_payable) }

    //非租赁
    val etEstimatedAnnualRentValue: TaxEditText by lazy { findViewById(R.id.et_estimated_annual_rent_value) }

    //租赁
    val etAnnualRentValue: TaxEditText by lazy { findViewById(R.id.et_annual_rent_value) }
    val etRepairAndManagementFees: TaxEditText by lazy { findViewById(R.id.et_repair_and_management_fees) }

    val spinner: AppCompatSpinner by lazy { findViewById(R.id.spinner_year) }

    val memoContainer: MemoView by lazy { findViewById(R.id.memo_container) }

    /**
     * Filled on first use by getGlobals and reused by every later calculation.
     */
    private var mGlobals: Globals? = null

    private var year: String? = null

    /**
     * Starts false so that the changeRentalType(true) call in initViews passes its early-return
     * check and applies the rental layout.
     */
    private var isRentHouse = false  //是否是出租房子

    /**
     * Starts true to match the switch, which initSwitch checks before attaching its listener; it
     * is passed as the last argument to both Lua functions.
     */
    private var isLocal = true  //由开关控制，传给 Lua 计算

    private fun getGlobals(): Globals {
        if (mGlobals == null) {
            mGlobals = LuaManager.getInstance().getGlobals(LuaManager.LuaType.HouseTax)
        }
        return mGlobals!!
    }

    override fun setContentView() {
        setContentView(R.layout.activity_tax_calculate_urban_housing, getString(R.string.tax_calculator))
    }

    override fun initViews() {
        super.initViews()
        initSpinner()
        initRadioGroup()
        initSwitch()

        // Runs after initSpinner, so `year` is already set and changeMemo can show a memo at
        // startup.
        changeRentalType(true)
        etRepairAndManagementFees.setRawInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)

    }

    private fun initSwitch() {
        transferRentSwitch.isChecked = true
        // Toggling recomputes only the mode currently shown, with the new isLocal value.
        transferRentSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            isLocal = isChecked
            refreshCalculate()
        }
    }

    private fun initRadioGroup() {
        // Only these two button ids change the mode; any other id is ignored. No recalculation is
        // started here, because changeRentalType clears the fields and the text streams in
        // bindEvents react to that.
        radioGroup.setOnCheckedChangeListener { radioGroup, i ->
            when (i) {
                R.id.rb_non_rental_house -> {
                    changeRentalType(false)
                }
                R.id.rb_house_for_rent -> {
                    changeRentalType(true)
                }
            }
        }
    }

    private fun changeRentalType(isChange: Boolean) {
        // Choosing the mode that is already active returns early, so the inputs are not cleared.
        if (isRentHouse == isChange) return
        isRentHouse = isChange
        groupNorental.visibility = if (isChange) View.GONE else View.VISIBLE
        groupRental.visibility = if (isChange) View.VISIBLE else View.GONE

        // Each cleared field emits a text change; after the debounce, the calculation gets empty
        // input, returns an empty list, and the results reset to "0".
        etRepairAndManagementFees.setText("")
        etEstimatedAnnualRentValue.setText("")
        etAnnualRentValue.setText("")

        changeMemo()

    }

    /**
     * Chooses the memo by mode and year, for example rental 2015 gives the 10 rate, rental 2018
     * gives the 8 rate and non-rental gives 6 for any year. Each rate goes in as a Chinese numeral
     * or a percent string, depending on the locale.
     */
    private fun changeMemo() {
        if (TextUtils.isEmpty(year)) {
            return
        }
        if (isRentHouse) {
            // The bounds are inclusive, so both 2012 and 2017 take the first branch.
            if (year!!.toInt() >= 2012 && year!!.toInt() <= 2017) {
                memoContainer.setHtmlMemo(getString(R.string.tax_memo_1, if (LocaleUtils.isZH(mContext)) "十" else "10%"))
            } else {
                memoContainer.setHtmlMemo(getString(R.string.tax_memo_1, if (LocaleUtils.isZH(mContext)) "八" else "8%"))
            }
        } else {
            memoContainer.setHtmlMemo(getString(R.string.tax_memo_5, if (LocaleUtils.isZH(mContext)) "六" else "6%"))
        }

    }

    private fun initSpinner() {
        // Set before the adapter is attached, so memo and calculation code have a year before the
        // spinner reports any selection.
        year = "2025"
        val yearList = mutableListOf<String>()
        val ago = TextFormatUtils.getYearAgo(MAX_YEAR, 6)
        yearList.addAll(ago)
        val arrayAdapter = ArrayAdapter(mContext, R.layout.simple_spinner_item, R.id.tv_title, yearList)
        arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        spinner.adapter = arrayAdapter
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                // The year string is taken from the list by position, then the memo and the result
                // are refreshed for the current mode.
                year = yearList[pos]
                changeMemo()
                refreshCalculate()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                Logger.d(LOG_TAG, "spinner onNothingSelected:")
            }
        }
        // Posted so that it runs after layout, when measuredHeight is known; the dropdown then
        // opens below the spinner instead of covering it.
        spinner.post { spinner.dropDownVerticalOffset = spinner.measuredHeight }

    }

    /**
     * Empty input returns an empty list, which refreshResult turns into zeros. Otherwise the year,
     * the value and isLocal go to Lua, and its first four return values come back as strings.
     */
    private fun calculateNoRent(estimatedAnnualRentValue: String?): List<String> {
        if (TextUtils.isEmpty(estimatedAnnualRentValue)) {
            return listOf()
        }
        val lists = mutableListOf<String>()
        val luaValues = getGlobals()
                .get("nonrental")
                .invoke(arrayOf<LuaValue>(LuaValue.valueOf(year), LuaValue.valueOf(estimatedAnnualRentValue), LuaValue.valueOf(isLocal)))
        // Lua return values are numbered from 1, so this reads values 1 to 4.
        for (i in 1..4) {
            lists.add(luaValues.arg(i).toString())
        }
        return lists
    }

    /**
     * Lua is skipped only when both fields are empty. If only one is filled, the other goes to Lua
     * as an empty string, and five values are read back.
     */
    private fun calculateRent(annualRentValue: String?, repairAndManagementFees: String?): List<String> {
        if (TextUtils.isEmpty(annualRentValue) && TextUtils.isEmpty(repairAndManagementFees)) {
            return listOf()
        }
        val lists = mutableListOf<String>()
        val luaValues = getGlobals()
                .get("rental")
                .invoke(arrayOf<LuaValue>(LuaValue.valueOf(year), LuaValue.valueOf(annualRentValue), LuaValue.valueOf(repairAndManagementFees), LuaValue.valueOf(isLocal)))
        for (i in 1..5) {
            lists.add(luaValues.arg(i).toString())
        }
        return lists
    }

    private fun refreshCalculate() {
        // The fields are read here; fromCallable runs the Lua call on the io thread, and its errors
        // reach the error callback.
        val rent = isRentHouse
        val annualRentValue = etAnnualRentValue.text.toString()
        val repairAndManagementFees = etRepairAndManagementFees.text.toString()
        val estimatedAnnualRentValue = etEstimatedAnnualRentValue.text.toString()
        // A rental result has five entries and a non-rental one has four; refreshResult uses that
        // size to decide which views to fill. The error callback is empty, so a failure leaves the
        // previous results on screen.
        Observable.fromCallable { if (rent) calculateRent(annualRentValue, repairAndManagementFees) else calculateNoRent(estimatedAnnualRentValue) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ lists ->
                    refreshResult(lists)
                }, {

                })
    }

    private fun updateText(defaultText: String, tvData: TextView, data: String?) {
        // The lists from Lua hold only non-null strings, so the default appears only in
        // refreshResult's fallback branch.
        tvData.text = data ?: defaultText
    }

    /**
     * For size 4 (non-rental), the lease stamp duty view is left untouched. For size 5 (rental),
     * index 3 is the lease stamp duty. Any other size, including an empty list, resets all five
     * views to "0".
     */
    private fun refreshResult(lists: List<String>) {
        val size = lists.size
        when (size) {
            4 -> {
                updateText("0", tvAbleIncome, lists[0])
                updateText("0", tvTax, lists[1])
                updateText("0", tvTaxDeduction, lists[2])
                updateText("0", tvPayable, lists[3])
            }
            5 -> {
                updateText("0", tvAbleIncome, lists[0])
                updateText("0", tvTax, lists[1])
                updateText("0", tvTaxDeduction, lists[2])
                updateText("0", tvLeaseStampDuty, lists[3])
                updateText("0", tvPayable, lists[4])
            }
            else -> {
                updateText("0", tvAbleIncome, null)
                updateText("0", tvTax, null)
                updateText("0", tvTaxDeduction, null)
                updateText("0", tvLeaseStampDuty, null)
                updateText("0", tvPayable, null)
            }
        }
    }

    override fun bindEvents() {
        super.bindEvents()

        // The subscribeOn(main) call nearest the source keeps the text-change subscription on the
        // main thread. debounce emits on RxJava's computation scheduler, so the combiner below
        // runs there, not on io.
        val rentalIncome = etAnnualRentValue.textChanges().debounce(200, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread())

        val repairAndManagementFees = etRepairAndManagementFees.textChanges().debounce(200, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread())

        // combineLatest waits until both fields have emitted. RxBinding's textChanges emits the
        // current text on subscribe, so one calculation runs at startup. For example, typing
        // 120000 with empty fees calls calculateRent("120000", "").
        Observable.combineLatest(rentalIncome, repairAndManagementFees, BiFunction<CharSequence, CharSequence, List<String>> { annualValue, repairValue ->
            try {
                calculateRent(annualValue.toString().trim(), repairValue.toString().trim())
            } catch (e: Exception) {
                Logger.e(LOG_TAG, "计算出错了：", e)
                listOf<String>()
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ lists ->
                    refreshResult(lists)
                }, {
                    Logger.e(LOG_TAG, "计算出错了：", it)
                })

        // The non-rental field uses the same 200 ms debounce, and its map also runs on the
        // computation thread.
        etEstimatedAnnualRentValue.textChanges()
                .debounce(200, TimeUnit.MILLISECONDS)
                .map {
                    // This predicate strips every character up to and including the space, as
                    // Java's String.trim does, rather than the Unicode whitespace that Kotlin's
                    // default trim removes.
                    val trim = it.toString().trim { c -> c <= ' ' }
                    // The catch keeps this stream alive after a failed calculation.
                    try {
                        calculateNoRent(trim)
                    } catch (e: Exception) {
                        Logger.e(LOG_TAG, "计算出错了：", e)
                        listOf<String>()
                    }
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ lists ->
                    refreshResult(lists)
                }, {
                    Logger.e(LOG_TAG, "计算出错了：", it)
                })
    }


    companion object {
        /**
         * Upper end of the year list; initSpinner also presets year to "2025".
         */
        private const val MAX_YEAR = 2025

        @JvmStatic
        fun makeIntent(context: Context?): Intent {
            return Intent(context, TaxUrbanHouseActivity::class.java)
        }

    }
}
