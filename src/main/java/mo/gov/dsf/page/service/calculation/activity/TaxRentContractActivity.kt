/*
 * Runs a rent contract stamp duty calculator screen: the user picks dates through a calendar
 * screen, enters a rent amount, and results come from the Lua function "leaseContract" in the
 * stamp tax script. Picked dates live in the view tags, not in the text, and calculate reads only
 * those tags plus two flags mirrored from the radio buttons. Every recalculation goes through the
 * debounced text stream of etMoneyA, so date picks and radio taps rewrite that field's text to
 * trigger it. etMoneyHkd feeds etMoneyA with a converted amount, and refreshResult writes the
 * outcome into four result views.
 */
package mo.gov.dsf.page.service.calculation.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.widget.NestedScrollView

import logging.Logger

import com.jakewharton.rxbinding4.widget.textChanges

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

import mo.gov.dsf.R
import mo.gov.dsf.common.utils.DateUtils
import mo.gov.dsf.common.utils.ToastUtils
import mo.gov.dsf.common.utils.ViewUtils
import mo.gov.dsf.common.widget.TaxEditText
import mo.gov.dsf.main.activity.CalendarActivity
import mo.gov.dsf.main.activity.base.CustomActivity
import mo.gov.dsf.page.service.calculation.manager.LuaManager

import org.luaj.vm2.Globals
import org.luaj.vm2.LuaValue

import support.utils.commontools.extensions.bindUntilDestroyEvent
import support.utils.commontools.extensions.doOnDebouncingClick

class TaxRentContractActivity : CustomActivity() {

    /**
     * Cache for the Lua globals; the getter fills it from LuaManager on first access, so the
     * script loads only when a calculation first runs.
     */
    private var mGlobals: Globals? = null
    private val globals: Globals
        get() {
            if (mGlobals == null)
                mGlobals = LuaManager.getInstance().getGlobals(LuaManager.LuaType.StampTax)
            return mGlobals!!
        }

    val etStartTimeA by lazy { findViewById<EditText>(R.id.et_start_time_a) }
    val etEndTimeA by lazy { findViewById<EditText>(R.id.et_end_time) }
    val etMoneyHkd by lazy { findViewById<TaxEditText>(R.id.et_money_hkd) }
    val etMoneyA by lazy { findViewById<TaxEditText>(R.id.et_money_a) }
    val etStartTimeB by lazy { findViewById<EditText>(R.id.et_start_time_b) }
    val etEndTimeB by lazy { findViewById<EditText>(R.id.et_end_time_b) }

    val tvLeaseStampDuty by lazy { findViewById<TextView>(R.id.tv_lease_stamp_duty) }
    val tvPrivateDocumentStamp by lazy { findViewById<TextView>(R.id.tv_private_document_stamp) }
    val tvNotarizedContractStampDuty by lazy { findViewById<TextView>(R.id.tv_notarized_contract_stamp_duty) }
    val tvTotalAmount by lazy { findViewById<TextView>(R.id.tv_total_amount) }

    val rbPrivateDocument by lazy { findViewById<AppCompatRadioButton>(R.id.rb_label_private_document_stamp) }
    val rbNotarizedContract by lazy { findViewById<AppCompatRadioButton>(R.id.rb_label_notarized_contract_stamp_duty) }
    val rbArhYes by lazy { findViewById<AppCompatRadioButton>(R.id.rb_arh_yes) }
    val rbArhNo by lazy { findViewById<AppCompatRadioButton>(R.id.rb_arh_no) }

    val tvRentDate by lazy { findViewById<TextView>(R.id.tv_rent_date) }

    val scrollView by lazy { findViewById<NestedScrollView>(R.id.scrollView) }

    /**
     * True when the notarized contract option is chosen; it starts false to match
     * rbPrivateDocument, which initViews checks by default.
     */
    private var isContract = false
    /**
     * Mirrors rbArhYes; it stays false until the user taps one of the two options, and calculate
     * refuses to run before then.
     */
    private var isHasArh = false
    override fun setContentView() {
        setContentView(R.layout.activity_tax_calculate_rent_contract, getString(R.string.tax_calculator))
    }


    /**
     * Returns an empty list unless the amount is non-empty, the rent date and the first period's
     * start and end are picked, and one of the two options in the rbArhYes/rbArhNo pair is
     * checked; refreshResult turns that empty list into zeros.
     */
    private fun calculate(value: String): List<String> {
        val result = arrayListOf<String>()
        if (value.isNotEmpty() &&
            tvRentDate.tag != null &&
            etStartTimeA.tag != null &&
            etEndTimeA.tag != null &&
            (rbArhYes.isChecked || rbArhNo.isChecked)
        ) {
            val startTimeA = etStartTimeA.tag as Date
            val endTimeA = etEndTimeA.tag as Date
            val rentDate = tvRentDate.tag as Date

            val monthDiff = DateUtils.getMonthDiff(startTimeA, endTimeA)
            // The second period is optional: if either of its dates is missing, it counts as zero
            // months.
            val freeMonthDiff = if (etStartTimeB.tag != null && etEndTimeB.tag != null) {
                val startTimeB = etStartTimeB.tag as Date
                val endTimeB = etEndTimeB.tag as Date
                DateUtils.getMonthDiff(startTimeB, endTimeB)
            } else {
                0.0
            }

            val isAfterAll = checkAllDate()
            val isAfter = checkDate(rentDate)

            Logger.d(
                LOG_TAG,
                "isAfterAll:" + isAfterAll +
                        "isAfter:" + isAfter +
                        "  monthDiff:" + monthDiff +
                        "  freeMonthDiff:" + freeMonthDiff +
                        "  value:" + value +
                        "  isContract:" + isContract +
                        "  isHasArh:" + isHasArh
            )
            // Lua argument order is fixed: months of the first period, months of the second
            // period, amount text, notarized flag, whether the rent date is on or after the
            // cutoff, whether all start dates are, and the isHasArh flag.
            val isAfter2 = isAfterAll
            val before = LuaValue.valueOf(monthDiff)
            val after = LuaValue.valueOf(freeMonthDiff)
            val tag1 = LuaValue.valueOf(value)
            // These locals shadow the fields, but each initializer still reads the field, because
            // a Kotlin local is not in scope inside its own initializer.
            val isContract = LuaValue.valueOf(isContract)
            val isAfter3 = LuaValue.valueOf(isAfter)
            val isAfter4 = LuaValue.valueOf(isAfter2)
            val isHasArh = LuaValue.valueOf(isHasArh)
            val calculate = globals.get("leaseContract")
                .invoke(
                    LuaValue.varargsOf(
                        arrayOf(
                            before, after, tag1, isContract, isAfter3, isAfter4, isHasArh
                        )
                    )
                )
            // Keeps the first six Lua return values as strings; Lua returns missing values as nil,
            // so the list always has six entries and reads "nil" where one is absent.
            for (key in 1..6) {
                val index = calculate.arg(key)
                result.add(index.toString())
            }
            Logger.d(LOG_TAG, "results:$result")
        }
        return result
    }

    /**
     * Gate for opening the first period's date pickers: the rent date and the option in the
     * rbArhYes/rbArhNo pair must be chosen first, otherwise a toast is shown.
     */
    private fun check(): Boolean {
        if (tvRentDate.tag == null) {
            ToastUtils.showShortToast(getString(R.string.tax_please_chose_rent_date))
            return false
        }

        if (!rbArhNo.isChecked && !rbArhYes.isChecked) {
            ToastUtils.showShortToast(getString(R.string.tax_please_chose_rent_arb))
            return false
        }
        return true
    }

    /**
     * True only if the rent date, the first start date and, when set, the second start date are
     * all on or after the cutoff in checkDate; end dates are not checked, and a missing rent date
     * or first start date gives false.
     */
    private fun checkAllDate(): Boolean {

        if (tvRentDate.tag == null) {
            return false
        }
        if (etStartTimeA.tag == null) {
            return false
        }
        val test1 = tvRentDate.tag as Date
        val test2 = etStartTimeA.tag as Date
        var check = checkDate(test1)
        check = check && checkDate(test2)

        if (check) {
            if (etStartTimeB.tag != null) {
                val test3 = etStartTimeB.tag as Date
                check = check && checkDate(test3)
            }
        }
        return check
    }

    /**
     * Compares against a fixed cutoff built in the default time zone; a date equal to or later
     * than the cutoff gives true, and one strictly before it gives false.
     */
    private fun checkDate(megerDate: Date): Boolean {

        val compreCdate = Calendar.getInstance()
        compreCdate.set(2021, 2, 30, 23, 59, 59)

        val time = compreCdate.time


        Logger.d(
            LOG_TAG, "check>>>" +
                    DateUtils.formatDate(time) + "" +
                    "merger:" +
                    DateUtils.formatDate(megerDate) +
                    " >>>"
                    + megerDate.before(time)
        )
        return !megerDate.before(time)
    }


    override fun initViews() {
        super.initViews()
        rbPrivateDocument.isChecked = true

        // Each pair of radio buttons is kept mutually exclusive by hand; the isPressed check lets
        // only user taps act, so the partner's programmatic isChecked change does not run this
        // logic again.
        rbArhNo.setOnCheckedChangeListener { buttonView, ischeck ->
            if (buttonView.isPressed) {
                rbArhYes.isChecked = !ischeck
                isHasArh = !ischeck
                refreshCalculate()
            }
        }

        rbArhYes.setOnCheckedChangeListener { buttonView, ischeck ->
            if (buttonView.isPressed) {
                rbArhNo.isChecked = !ischeck
                isHasArh = ischeck
                refreshCalculate()
            }
        }

        rbPrivateDocument.setOnCheckedChangeListener { buttonView, ischeck ->
            if (buttonView.isPressed) {
                rbNotarizedContract.isChecked = !ischeck
                // Tapping the private document option sets isContract to the opposite of its
                // checked state, keeping it in step with rbNotarizedContract.
                isContract = !ischeck
                refreshCalculate()
            }
        }

        rbNotarizedContract.setOnCheckedChangeListener { buttonView, ischeck ->
            if (buttonView.isPressed) {
                rbPrivateDocument.isChecked = !ischeck
                isContract = ischeck
                refreshCalculate()
            }
        }

        // Lets the scroll view take focus before its children; the touch listener requests focus
        // from touch and returns false, so an edit text loses focus on a tap outside it while
        // scrolling still works.
        scrollView.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
        scrollView.isFocusable = true
        scrollView.isFocusableInTouchMode = true

        scrollView.setOnTouchListener { v, event ->
            v.requestFocusFromTouch();
            false
        }

        // Date fields are filled only through the calendar picker, which sets both text and tag.
        ViewUtils.setEditTextEditable(etStartTimeA, false)
        ViewUtils.setEditTextEditable(etEndTimeA, false)
        ViewUtils.setEditTextEditable(etStartTimeB, false)
        ViewUtils.setEditTextEditable(etEndTimeB, false)

    }

    /**
     * Trims characters up to and including space, matching the trim the etMoneyA stream applies
     * before calculating.
     */
    private fun refreshCalculate() {

        val text = etMoneyA.text.toString()

        // Re-setting the trimmed text triggers a recalculation through the text change stream
        etMoneyA.setText(text.trim { char -> char <= ' ' })

    }

    /**
     * Shows indexes 2 to 5 of the Lua results; indexes 0 and 1 are not displayed. Any other size,
     * such as the empty list from a failed or incomplete calculation, resets all four views to
     * "0".
     */
    private fun refreshResult(results: List<String>) {
        if (results.size == 6) {
            tvLeaseStampDuty.text = results[2]
            tvPrivateDocumentStamp.text = results[3]
            tvNotarizedContractStampDuty.text = results[4]
            tvTotalAmount.text = results[5]
        } else {
            tvLeaseStampDuty.text = "0"
            tvPrivateDocumentStamp.text = "0"
            tvNotarizedContractStampDuty.text = "0"
            tvTotalAmount.text = "0"
        }
    }

    @SuppressLint("CheckResult")
    override fun bindEvents() {
        super.bindEvents()
        // Request codes 1001 to 1005 tell onActivityResult which field the picked date belongs to;
        // only the first period's pickers are gated by check().
        etStartTimeA.doOnDebouncingClick(this).subscribe {
            if (check()) {
                startActivityForResult(CalendarActivity.makeIntent(mContext, null, null), 1001)
            }
        }
        etEndTimeA.doOnDebouncingClick(this).subscribe {
            if (check()) {
                startActivityForResult(CalendarActivity.makeIntent(mContext, null, null), 1002)
            }
        }

        etStartTimeB.doOnDebouncingClick(this).subscribe {
            startActivityForResult(CalendarActivity.makeIntent(mContext, null, null), 1003)
        }
        etEndTimeB.doOnDebouncingClick(this).subscribe {
            startActivityForResult(CalendarActivity.makeIntent(mContext, null, null), 1004)
        }

        tvRentDate.doOnDebouncingClick(this).subscribe {
            startActivityForResult(CalendarActivity.makeIntent(mContext, null, null), 1005)
        }


        // Converts the amount by multiplying it by 1.03 and rounding up to a whole number, e.g.
        // 1000 gives 1030.00 and then 1030, while 1001 gives 1031.03 and then 1032. Text that is
        // not a number is ignored and leaves etMoneyA unchanged; empty text clears etMoneyA.
        etMoneyHkd.textChanges()
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .bindUntilDestroyEvent(this)
            .subscribe {
                if (!TextUtils.isEmpty(it)) {
                    val amount = it.toString().toBigDecimalOrNull() ?: return@subscribe
                    val value = amount.multiply(BigDecimal("1.03"))
                    etMoneyA.setText(value.setScale(0, RoundingMode.UP).toString())
                } else {
                    etMoneyA.setText("")
                }
            }

        // Debounce emits on a background scheduler, so the stream switches back to the main thread
        // before map, because calculate reads view tags and checked states.
        etMoneyA.textChanges()
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // Failures from the Lua call or from the tag casts become an empty list, so the
                // stream stays alive and the results show zeros.
                try {
                    calculate(it.toString().trim { char -> char <= ' ' })
                } catch (e: Exception) {
                    Logger.d(LOG_TAG, "calculate failed: $e")
                    emptyList<String>()
                }
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                refreshResult(it)
            }, {
                Logger.d(LOG_TAG, "calculation stream error: $it")
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with code 1000 that carry a Date under "SELECT_RESULT" are applied;
        // anything else is ignored.
        if (resultCode == 1000 && data != null) {
            data.extras?.let { bundle ->
                (bundle.getSerializable("SELECT_RESULT") as Date?)?.let {
                    var refresh = false
                    when (requestCode) {
                        // A start date later than an existing end date is rejected with a toast,
                        // and the return leaves the whole method without storing it; a start on
                        // the same instant as the end is accepted.
                        1001 -> {
                            if (etEndTimeA.tag != null) {
                                val tag = etEndTimeA.tag as Date
                                if (it.after(tag)) {
                                    ToastUtils.showShortToast(getString(R.string.tax_end_date_cannot_be_less_than_start_date))
                                    return
                                }
                                // Recalculation happens only when the other date of the pair
                                // already exists; picking the first date of a pair just stores it.
                                refresh = true
                            }
                            etStartTimeA.setText(DateUtils.formatDefaultDate(it))
                            etStartTimeA.tag = it
                        }
                        // Mirror of the start-date case: an end date earlier than an existing
                        // start date is rejected.
                        1002 -> {
                            if (etStartTimeA.tag != null) {
                                val tag = etStartTimeA.tag as Date
                                if (tag.after(it)) {
                                    ToastUtils.showShortToast(getString(R.string.tax_end_date_cannot_be_less_than_start_date))
                                    return
                                }
                                refresh = true
                            }


                            etEndTimeA.setText(DateUtils.formatDefaultDate(it))
                            etEndTimeA.tag = it
                        }
                        1003 -> {
                            if (etEndTimeB.tag != null) {
                                val tag = etEndTimeB.tag as Date
                                if (it.after(tag)) {
                                    ToastUtils.showShortToast(getString(R.string.tax_end_date_cannot_be_less_than_start_date))
                                    return
                                }
                                refresh = true
                            }

                            etStartTimeB.setText(DateUtils.formatDefaultDate(it))
                            etStartTimeB.tag = it
                        }
                        1004 -> {
                            if (etStartTimeB.tag != null) {
                                val tag = etStartTimeB.tag as Date
                                if (tag.after(it)) {
                                    ToastUtils.showShortToast(getString(R.string.tax_end_date_cannot_be_less_than_start_date))
                                    return
                                }
                                refresh = true
                            }

                            etEndTimeB.setText(DateUtils.formatDefaultDate(it))
                            etEndTimeB.tag = it
                        }
                        // The rent date has no partner date, so every pick stores it and triggers
                        // a recalculation.
                        1005 -> {
                            tvRentDate.setText(DateUtils.formatDefaultDate(it))
                            tvRentDate.tag = it
                            refresh = true
                        }
                    }
                    // refreshCalculate runs only after the text and tag are stored, so the
                    // recalculation it triggers reads the new date.
                    if (refresh) {
                        refreshCalculate()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Builds the explicit intent that opens this screen; it carries no extras.
         */
        @JvmStatic
        fun makeIntent(context: Context?): Intent {
            val intent = Intent(context, TaxRentContractActivity::class.java)
            return intent
        }
    }
}
