/*
 * Lets the user pick one date on a CalendarPickerView shown one calendar year at a time,
 * optionally bounded by start and end dates passed in the launching intent. initViews reads the
 * bounds, chooses the first year page and fills the picker. The arrow buttons then change
 * currentYear and rebuild the picker, the title and the arrow visibility, in that order. The
 * tapped date is kept in selectDate, and pressing the toolbar confirm text returns it under
 * SELECT_RESULT with code SELECT_RESULT_CODE before the activity finishes.
 */
package mo.gov.dsf.main.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import com.squareup.timessquare.CalendarPickerView
import java.util.Calendar
import java.util.Date
import mo.gov.dsf.R
import mo.gov.dsf.common.utils.DateUtils
import mo.gov.dsf.main.activity.base.CustomActivity
import support.utils.commontools.extensions.doOnDebouncingClick

class CalendarActivity : CustomActivity() {

    companion object {
        const val SELECT_RESULT_CODE = 1000
        const val SELECT_RESULT = "SELECT_RESULT"

        @JvmStatic
        fun makeIntent(context: Context?, startDate: Date?, endDate: Date?): Intent {
            val it = Intent(context, CalendarActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("Start", startDate)
            bundle.putSerializable("End", endDate)
            it.putExtras(bundle)
            return it
        }
    }

    private var start: Date? = null

    private var end: Date? = null

    /**
     * Year of the page now shown; the title, the arrow visibility and the clipping of each page's
     * range all derive from it.
     */
    private var currentYear = 0

    /**
     * Stays null until the user taps a date; in that case confirm finishes the activity without
     * setting any result.
     */
    private var selectDate: Date? = null

    private val calendarView by lazy { findViewById<CalendarPickerView>(R.id.calendar_view) }

    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }

    private val ivLeft by lazy { findViewById<AppCompatImageView>(R.id.iv_left) }

    private val ivRight by lazy { findViewById<AppCompatImageView>(R.id.iv_right) }

    // Shows the previous/next year arrows only while the allowed range extends past the current year
    private fun initTitleButton(){
        // With no start bound both arrows always show, whatever the year; with a start bound but
        // no end bound, only the left arrow depends on the year.
        val startYear = start?.run { DateUtils.getYear(start!!) }
        if(startYear == null) {
            ivLeft.visibility = View.VISIBLE
            ivRight.visibility = View.VISIBLE
            return
        }
        val endYear = end?.run { DateUtils.getYear(end!!) }
        if(endYear == null) {
            ivLeft.visibility = if(currentYear > startYear) View.VISIBLE else View.GONE
            ivRight.visibility = View.VISIBLE
            return
        }
        // When both bounds fall in one year there is no other page, so both arrows hide; e.g.
        // start in 2020, end in 2023, page 2020 gives left hidden and right visible.
        if(startYear == endYear){
            ivLeft.visibility = View.GONE
            ivRight.visibility = View.GONE
        } else {
            ivLeft.visibility = if(currentYear > startYear) View.VISIBLE else View.GONE
            ivRight.visibility = if(currentYear < endYear) View.VISIBLE else View.GONE
        }
    }

    private fun lastYear(){
        // Each year page spans the whole year, clipped to the start and end dates that fall in it.
        currentYear--
        val start = DateUtils.getYearFirst(currentYear).let { f -> this.start?.takeIf { it.after(f) && DateUtils.getYear(it) == currentYear } ?: f }
        // The end bound is used only when it lies in the page year and before that year's last
        // date; e.g. on page 2023 an end bound in 2025 is ignored and the year's last date is used
        // instead.
        val end = DateUtils.getYearLast(currentYear).let { l -> this.end?.takeIf { it.before(l) && DateUtils.getYear(it) == currentYear } ?: l }
        // Nothing here checks the bounds, so moving stays inside them only because initTitleButton
        // hides the arrow at a bounded edge.
        resetCalendarView(start, end)
        setCalendarTitle()
        initTitleButton()
    }

    /**
     * Mirror of lastYear going forward, with the same clipping of the page range to the bounds.
     */
    private fun nextYear(){
        currentYear++
        val start = DateUtils.getYearFirst(currentYear).let { f -> this.start?.takeIf { it.after(f) && DateUtils.getYear(it) == currentYear } ?: f }
        val end = DateUtils.getYearLast(currentYear).let { l -> this.end?.takeIf { it.before(l) && DateUtils.getYear(it) == currentYear } ?: l }
        resetCalendarView(start, end)
        setCalendarTitle()
        initTitleButton()
    }

    private fun resetCalendarView(start: Date, end: Date) {
        // The picker's upper date is exclusive, so one day is added to keep end itself selectable.
        calendarView.init(start, DateUtils.addDay(end, 1))
    }

    private fun setCalendarTitle(){
        tvTitle.text = getString(R.string.tax_select_year, currentYear.toString())
    }

    private fun setSelectResult(result: Date) {
        val it = Intent()
        val bundle = Bundle()
        bundle.putSerializable(SELECT_RESULT, result)
        it.putExtras(bundle)
        // The result code is 1000 rather than RESULT_OK, so callers must compare it against
        // SELECT_RESULT_CODE.
        setResult(SELECT_RESULT_CODE, it)
    }

    override fun setContentView() {
        setContentView(R.layout.activity_calendar, getString(R.string.tax_select_calendar))
    }

    override fun isShowScan(): Boolean {
        return false
    }

    override fun isShowLoginMenu(): Boolean {
        return false
    }

    override fun initViews() {
        super.initViews()

        // The confirm text is built in code and added to the toolbar further down; if mToolbar is
        // null it is never shown.
        val tvConfirm = TextView(this)
        tvConfirm.text = getString(R.string.confirm)
        tvConfirm.setTextColor(Color.WHITE)
        tvConfirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.sp_15).toFloat())
        val layoutParams = Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.marginEnd = resources.getDimensionPixelSize(R.dimen.dp_8)
        layoutParams.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
        tvConfirm.layoutParams = layoutParams
        tvConfirm.doOnDebouncingClick(this).subscribe {
            selectDate?.also {
                setSelectResult(it)
            }
            // Confirm always finishes the activity, but a result is set only when a date was
            // selected.
            finish()
        }
        ivLeft.doOnDebouncingClick(this).subscribe {
            lastYear()
        }

        ivRight.doOnDebouncingClick(this).subscribe {
            nextYear()
        }

        mToolbar?.addView(tvConfirm)

        // The bounds are read here, after the click handlers are set and before the first page is
        // built from them.
        intent.extras?.also {
            start = it.getSerializable("Start") as Date?
            end = it.getSerializable("End") as Date?
        }

        if (start == null) {
            // With no start bound the picker opens on the current calendar year and covers all of
            // it.
            currentYear = Calendar.getInstance().get(Calendar.YEAR)
            val startDate = DateUtils.getCurrYearFirst()
            val endDate = DateUtils.getCurrYearLast()
            resetCalendarView(startDate, endDate)
        } else {
            // With a start bound the first page runs from start to the end bound, or to the year's
            // last date when end is null or falls in a later year; e.g. start 2022-03-10 and end
            // 2024-01-05 gives 2022-03-10 to the last date of 2022.
            currentYear = start!!.run { DateUtils.getYear(start!!) }
            end?.also { e ->
                if (DateUtils.getYear(e) > DateUtils.getYear(start!!)){
                    val endDate = DateUtils.getYearLast(DateUtils.getYear(start!!))
                    resetCalendarView(start!!, endDate)
                } else {
                    resetCalendarView(start!!, e)
                }
            } ?: resetCalendarView(start!!, DateUtils.getYearLast(DateUtils.getYear(start!!)))
        }
        setCalendarTitle()
        initTitleButton()

        // Year changes never touch selectDate, so a date picked on one page stays selected after
        // switching to another.
        calendarView.setOnDateSelectedListener(object : CalendarPickerView.OnDateSelectedListener {
            override fun onDateSelected(date: Date) {
                selectDate = date
            }

            override fun onDateUnselected(date: Date) {
            }
        })
    }
}
