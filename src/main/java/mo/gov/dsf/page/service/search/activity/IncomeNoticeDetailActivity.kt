/*
 * Shows an income notice for a chosen year: a year spinner triggers a network request, and the
 * first record returned fills a list of per-employer rows plus header and footer views of totals.
 * initViews builds the recycler adapter before the spinner, because picking a year calls loadData,
 * and refreshLayout then writes into the adapter's list and the header and footer views. Each load
 * first switches to the empty view, and refreshLayout hides it only when the record has rows.
 * Failures switch to the error view, whose reload repeats loadData. After a successful load a
 * one-time dialog may appear; its dismissal is stored in shared preferences under a key built from
 * the year and the profile's AAID, and bus events can close the screen.
 */
package mo.gov.dsf.page.service.search.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Calendar

import mehdi.sakout.fancybuttons.FancyButton

import mo.gov.dsf.R
import mo.gov.dsf.common.api.exception.ExceptionHandle
import mo.gov.dsf.common.utils.DateUtils
import mo.gov.dsf.common.utils.LocaleUtils
import mo.gov.dsf.common.utils.TextFormatUtils
import mo.gov.dsf.common.utils.ToastUtils
import mo.gov.dsf.common.utils.ViewUtils
import mo.gov.dsf.common.widget.LinearItem
import mo.gov.dsf.common.widget.MemoView
import mo.gov.dsf.common.widget.recyclerview.CustomWrapRecyclerAdapter
import mo.gov.dsf.common.widget.recyclerview.RecyclerViewHolder
import mo.gov.dsf.main.activity.base.CustomActivity
import mo.gov.dsf.room.data.IncomeNoticeDetail

import app.account.UserSession

import api.ApiClient
import api.TaxInfoApi

import event.EventMessage
import prefs.SharedPrefs
import observer.ApiObserver

import support.utils.commontools.bus.RxBus
import support.utils.commontools.extensions.bindUntilDestroyEvent

/**
 * Views are found lazily on first access, so none of them may be read before setContentView has
 * set the layout.
 */
class IncomeNoticeDetailActivity : CustomActivity() {
    val recyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    val memoView: MemoView by lazy { findViewById<MemoView>(R.id.memoView) }
    val itemTaxPayable: LinearItem by lazy { findViewById<LinearItem>(R.id.item_taxPayable_1) }
    val itemTaxPayable2: LinearItem by lazy { findViewById<LinearItem>(R.id.item_taxPayable_2) }
    val tvTaxNumber: TextView by lazy { findViewById<TextView>(R.id.tv_tax_number) }
    val spinnerYear: AppCompatSpinner by lazy { findViewById<AppCompatSpinner>(R.id.spinner_year) }
    val layoutEmptyData: ViewStub by lazy { findViewById<ViewStub>(R.id.layout_empty_data) }
    /**
     * Stays null until the first showEmptyView call inflates the stub. A ViewStub can only be
     * inflated once, so the inflated view is cached here and reused.
     */
    private var emptyView: View? = null
    private var adapter: CustomWrapRecyclerAdapter<IncomeNoticeDetail.M16Details>? = null
    var spinnerAdapter: ArrayAdapter<String>? = null
    /**
     * Mirrors the dialog's checkbox. It is reset to false after each dialog is shown, and only a
     * true value at confirm time saves the preference.
     */
    private var showTips = false

    /**
     * This same list instance is handed to the adapter in initRecyclerView, so refreshLayout
     * changes it in place with clear and addAll. Assigning a new list here would leave the adapter
     * showing the old rows.
     */
    private var dataList = mutableListOf<IncomeNoticeDetail.M16Details>()
    private var headerView: View? = null
    private var footView: View? = null
    /**
     * Starts as the current calendar year, but the spinner's selection overwrites it before any
     * load. It feeds the request, the preference key and the 2020 label choice in the footer.
     */
    private var year = Calendar.getInstance().get(Calendar.YEAR)
    private var spinnerYearList: MutableList<String> = mutableListOf()

    private fun hideEmptyView() {
        emptyView?.visibility = View.GONE
    }

    private fun initHeader() {
        // The year list comes from TextFormatUtils.getYearAgo, called with the year before the
        // current one and a count of 6.
        spinnerYearList = mutableListOf()
        spinnerYearList.addAll(
            TextFormatUtils.getYearAgo(
                Calendar.getInstance().get(Calendar.YEAR) - 1,
                6
            )
        )
        spinnerAdapter = ArrayAdapter(mContext, R.layout.simple_spinner_item, R.id.tv_title, spinnerYearList).apply {
            setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        }
        spinnerYear.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Entries are parsed with toInt, so every string in the list must be a plain
                // integer.
                spinnerYearList[position].let {
                    year = it.toInt()
                    loadData()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        // The adapter is attached after the listener so that the spinner's initial selection
        // reports the selected year and starts the first load.
        spinnerYear.adapter = spinnerAdapter
        // The "YEAR" extra defaults to -1, and "-1" is never in the list, so indexOf returns -1
        // and the default selection stays. For example, makeIntent(ctx, 2022) with "2022" in the
        // list selects that entry, and the listener then loads 2022.
        val index = spinnerYearList.indexOf(intent.getIntExtra("YEAR", -1).toString())
        if (index >= 0) spinnerYear.setSelection(index)
    }

    private fun initRecyclerView() {
        // The zh flag is computed once when the adapter is built, and every bound row reuses it.
        val zh = LocaleUtils.isZH(mContext)
        dataList = mutableListOf()
        adapter = object :
            CustomWrapRecyclerAdapter<IncomeNoticeDetail.M16Details>(
                mContext,
                R.layout.item_user_income_notice_detail,
                dataList
            ) {
            override fun convert(
                holder: RecyclerViewHolder,
                position: Int,
                item: IncomeNoticeDetail.M16Details
            ) {
                // The same employer name is written to both the name and the title views.
                holder.setText(R.id.tv_name, item.getEmployerName(zh))
                holder.setText(R.id.tv_title, item.getEmployerName(zh))
                holder.setText(
                    R.id.tv_business_tax_file_number,
                    "${getString(R.string.search_business_tax_file_number)}${item.employerNumber}${item.employerNumberSuffix}")
                val icon = holder.getImageView(R.id.icon)
                // Both income values are converted to BigDecimal and summed exactly before
                // formatting. For example, 1000.50 and 200 give "1200.50".
                holder.setText(
                    R.id.tv_total_revenue,
                    TextFormatUtils.formatMoney(
                        (item.monetaryIncome.toBigDecimal() + item.nonMonetaryIncome.toBigDecimal()).toString()
                    )
                )
                val container = holder.getView<View>(R.id.item_container)
                // The expanded state is kept on the model item, not the view, so it survives view
                // recycling. Rebinding the row then swaps the arrow icon and shows or hides the
                // detail container.
                icon.setOnClickListener {
                    item.isExpand = !item.isExpand
                    this@IncomeNoticeDetailActivity.adapter?.onItemChanged(position)
                }
                if (item.isExpand) {
                    icon.setImageResource(R.drawable.ic_circle_green_arrow_up)
                    container.visibility = View.VISIBLE
                } else {
                    icon.setImageResource(R.drawable.ic_circle_green_arrow_down)
                    container.visibility = View.GONE
                }
                holder.getView<LinearItem>(R.id.item_user_total_money_gain)
                    .setFootText(TextFormatUtils.formatMoney(item.monetaryIncome))
                holder.getView<LinearItem>(R.id.item_user_non_monetary_gain)
                    .setFootText(TextFormatUtils.formatMoney(item.nonMonetaryIncome))
                holder.getView<LinearItem>(R.id.item_user_not_taxable_income)
                    .setFootText(TextFormatUtils.formatMoney(item.nonTaxableIncome))
                holder.getView<LinearItem>(R.id.item_user_withholding_tax)
                    .setFootText(TextFormatUtils.formatMoney(item.individualTaxPaid))

            }
        }
        // The header and footer are inflated without a parent and attached to the adapter once.
        // refreshLayout later fills them through these stored references.
        headerView = View.inflate(mContext, R.layout.item_user_income_notice_detail_header, null)
        adapter?.addHeaderView(headerView)
        footView = View.inflate(mContext, R.layout.item_user_income_notice_detail_foot, null)
        adapter?.addFooterView(footView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    private fun loadData() {
        // Showing the empty view before the request also hides the payable lines and the memo. As
        // a result, a failed or empty response leaves none of the previous year's summary lines
        // visible.
        showProgressDialog(getString(R.string.loading))
        showEmptyView()
        val service =
            ApiClient.getInstance().createApi("https://api.example/", TaxInfoApi::class.java, false)
        // The request runs on the IO scheduler and delivers results on the main thread, because
        // onNext updates views directly. Only the first element of the returned list is used.
        service.searchM16(UserSession.getInstance().profile.aaid, UserSession.getInstance().accessType, false, year)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<List<IncomeNoticeDetail>>() {
                override fun onNext(t: List<IncomeNoticeDetail>) {
                    hideProgressDialog()
                    hideErrorView()
                    if (t.isNotEmpty()) {
                        refreshLayout(t[0])
                        showTips(t[0])
                    } else {
                        showEmptyView()
                    }
                }

                override fun onError(e: ExceptionHandle.ApiException) {
                    // A null message becomes an empty toast text.
                    loadFailure(e.message ?: "")
                }

            })
    }

    private fun loadFailure(errorCode: String) {
        hideProgressDialog()
        showErrorView()
        ToastUtils.showShortToast(errorCode)
    }

    private fun refreshLayout(incomeNoticeDetail: IncomeNoticeDetail) {
        // The adapter is notified before the empty check, so the list is cleared on screen even
        // when the method returns early.
        dataList.clear()
        dataList.addAll(incomeNoticeDetail.m16Details)
        adapter?.notifyDataSetChanged()
        if (dataList.isEmpty()) {
            showEmptyView()
            return
        } else if (dataList.size == 1) {
            // When there is only one employer row, it opens expanded by default.
            dataList[0].isExpand = true
        }
        hideEmptyView()
        // A non-empty issue date selects a fixed memo. Otherwise the memo shows the record date,
        // which is parsed with the pattern yyyy-MM-dd and reformatted with DateUtils' default
        // format.
        if (!TextUtils.isEmpty(incomeNoticeDetail.formatedIssueDate)) {
            memoView.setMemo(getString(R.string.tax_memo_9))
        } else {
            memoView.setMemo(
                getString(
                    R.string.user_data_as_of,
                    DateUtils.formatDefaultDate(
                        DateUtils.parseDate(
                            incomeNoticeDetail.recordDate,
                            "yyyy-MM-dd"
                        )
                    )
                )
            )
        }
        memoView.visibility = View.VISIBLE
        // Set when the refund line is shown; a non-positive payable amount is then hidden
        var flag = false
        // Example: refund "100" with payable "0" shows the refund line and sets the flag, so the
        // zero payable line is hidden. Refund "0" with payable "0" hides the refund line and
        // leaves the flag false, so the payable line shows 0. An empty refund with payable "50"
        // shows only the payable line.
        if (!TextUtils.isEmpty(incomeNoticeDetail.taxDiffRefundAmount)) {
            if (incomeNoticeDetail.taxDiffRefundAmount.toBigDecimal().toFloat() > 0) {
                itemTaxPayable2.setHeaderText(
                    getString(
                        R.string.user_tax_diff_refund,
                        TextFormatUtils.formatMoney(incomeNoticeDetail.taxDiffRefundAmount)
                    )
                )
                itemTaxPayable2.visibility = View.VISIBLE
                flag = true
            } else {
                itemTaxPayable2.visibility = View.GONE
            }
        } else {
            itemTaxPayable2.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(incomeNoticeDetail.taxDiffPayableAmount)) {
            if (incomeNoticeDetail.taxDiffPayableAmount.toBigDecimal().toFloat() > 0 || !flag) {
                itemTaxPayable.setHeaderText(
                    getString(
                        R.string.user_tax_diff_payable,
                        TextFormatUtils.formatMoney(incomeNoticeDetail.taxDiffPayableAmount)
                    )
                )
                itemTaxPayable.visibility = View.VISIBLE
            } else {
                itemTaxPayable.visibility = View.GONE
            }
        } else {
            itemTaxPayable.visibility = View.GONE
        }

        // tvTaxNumber is an activity-level view, but it is only set while headerView exists.
        headerView?.let {
            tvTaxNumber.text = getString(R.string.user_tax_number, incomeNoticeDetail.taxpayerNoNew)
            it.findViewById<LinearItem>(R.id.item_allowance)
                .setFootText(TextFormatUtils.formatMoney(incomeNoticeDetail.allowance))
            it.findViewById<LinearItem>(R.id.item_billing_serial_number)
                .setFootText(incomeNoticeDetail.formatedSettleCount)

            val itemSendData = it.findViewById<LinearItem>(R.id.item_send_date)
            itemSendData.setFootText(DateUtils.formatApiDate(incomeNoticeDetail.formatedIssueDate))
            val itemCttNo = it.findViewById<LinearItem>(R.id.item_cttno)
            itemCttNo.setFootText(incomeNoticeDetail.cttNo)
            // Let the contract number's value take 52% of the row width
            val constraintLayout = itemCttNo.findViewById<ConstraintLayout>(R.id.container)
            val set = ConstraintSet()
            set.clone(constraintLayout)
            set.constrainPercentWidth(R.id.tv_foot_text, 0.52f)
            set.applyTo(constraintLayout)
            // The contract number and send date rows use the same condition as the memo: they
            // appear only when the record has an issue date.
            if (!TextUtils.isEmpty(incomeNoticeDetail.formatedIssueDate)) {
                itemCttNo.visibility = View.VISIBLE
                itemSendData.visibility = View.VISIBLE
            } else {
                itemCttNo.visibility = View.GONE
                itemSendData.visibility = View.GONE
            }
        }
        footView?.let {
            it.findViewById<LinearItem>(R.id.item_total_revenue)
                .setFootText(TextFormatUtils.formatMoney(incomeNoticeDetail.totalIncome))
            it.findViewById<LinearItem>(R.id.item_total_money_gain_2)
                .setFootText(TextFormatUtils.formatMoney(incomeNoticeDetail.totalMonetaryIncome))
            it.findViewById<LinearItem>(R.id.item_non_monetary_gain_3)
                .setFootText(TextFormatUtils.formatMoney(incomeNoticeDetail.totalNonMonetaryIncome))
            it.findViewById<LinearItem>(R.id.item_not_taxable_income)
                .setFootText(TextFormatUtils.formatMoney(incomeNoticeDetail.totalNonTaxableIncome))
            it.findViewById<LinearItem>(R.id.item_withholding)
                .setFootText(TextFormatUtils.formatMoney(incomeNoticeDetail.totalIndividualTaxPaid))
            it.findViewById<LinearItem>(R.id.item_total_revenue_2)
                .setFootText(TextFormatUtils.formatMoney(incomeNoticeDetail.totalIncome))
            // A "-" is prepended to each deduction amount string before formatting, so these rows
            // display as subtractions. This row shows the non-taxable total, not taxableIncome.
            it.findViewById<LinearItem>(R.id.item_taxable_income)
                .setFootText(
                    TextFormatUtils.formatMoney(
                        "-".plus(
                            incomeNoticeDetail.totalNonTaxableIncome
                        )
                    )
                )
            it.findViewById<LinearItem>(R.id.item_minute_deduction).apply {
                setFootText(
                    TextFormatUtils.formatMoney(
                        "-".plus(
                            incomeNoticeDetail.fixedDeduction
                        )
                    )
                )
                setHeaderText(
                    getString(
                        if (year == 2020) {
                            R.string.user_minute_deduction2
                        } else {
                            R.string.user_minute_deduction
                        }
                    )
                )
            }
            it.findViewById<LinearItem>(R.id.item_tax_able_income)
                .setFootText(TextFormatUtils.formatMoney(incomeNoticeDetail.taxableIncome))
            it.findViewById<LinearItem>(R.id.item_tax_payable)
                .setFootText(TextFormatUtils.formatMoney(incomeNoticeDetail.taxPayable))
            it.findViewById<LinearItem>(R.id.item_less_tax_paid)
                .setFootText(TextFormatUtils.formatMoney("-".plus(incomeNoticeDetail.taxPaid)))
        }
    }

    private fun showEmptyView() {
        // The stub is inflated on the first call only; later calls reuse the cached view.
        if (null == emptyView) {
            emptyView = layoutEmptyData.inflate()
        }
        emptyView!!.visibility = View.VISIBLE
        itemTaxPayable.visibility = View.GONE
        val emptyTextView = emptyView!!.findViewById<TextView>(R.id.tv_empty_data)
        emptyTextView.setText(R.string.user_empty_data)
        itemTaxPayable2.visibility = View.GONE
        itemTaxPayable.visibility = View.GONE
        memoView.visibility = View.GONE
        // This HTML text replaces the user_empty_data text set just above, and its links become
        // clickable through the listener below.
        emptyTextView.text = HtmlCompat.fromHtml(getString(R.string.income_notice_tag), HtmlCompat.FROM_HTML_MODE_COMPACT)
        ViewUtils.setTextLinkClickListener(emptyTextView, object : ViewUtils.OnLinkClickListener {
            // Tapping any link in the text runs this handler, and the link body is ignored.
            override fun onClick(body: String) {
                // Event code 9006 is posted before this screen closes
                RxBus.post(EventMessage(9006))
                finish()
            }
        })
    }

    /**
     * Reloading repeats the request for the year currently held in the year field.
     */
    override fun errorReload() {
        loadData()
    }

    override fun setContentView() {
        setContentView(R.layout.activity_user_income_notice_detail, getString(R.string.user_income_assessment_notice))
    }

    private fun showTips(incomeNoticeDetail: IncomeNoticeDetail) {
        // The dialog appears only when the record is in its time range and no preference has been
        // stored for this year and AAID. Because it cannot be cancelled, the confirm button is the
        // only way to close it. Confirming with the box ticked stores true, so the dialog is not
        // shown again for that year and account.
        if (incomeNoticeDetail.isInTimeRange) {
            val hasDialogTips = SharedPrefs.getValue(
                mContext,
                "$year-Income${UserSession.getInstance().profile.getAAID()}",
                false
            ) as Boolean
            if (!hasDialogTips) {
                val dialog = MaterialDialog(mContext)
                    .cancelable(false)
                    .customView(R.layout.dialog_income_notice, noVerticalPadding = true)
                    .cornerRadius(null, R.dimen.dp_15)
                dialog.view.findViewById<CheckBox>(R.id.checkbox)
                    .setOnCheckedChangeListener { _, b -> showTips = b }
                dialog.view.findViewById<FancyButton>(R.id.btn_confirm).setOnClickListener {
                    if (showTips) {
                        SharedPrefs.putValue(
                            mContext,
                            "$year-Income${UserSession.getInstance().profile.getAAID()}",
                            true
                        )
                    }
                    dialog.dismiss()
                }
                dialog.show()
                // show() returns at once, so this reset runs before the user can interact. Each
                // dialog therefore starts with the flag false, whatever an earlier dialog left
                // behind.
                showTips = false
            }
        }
    }

    override fun bindEvents() {
        super.bindEvents()
        // The subscription is bound to the destroy event, so it stops receiving events once the
        // activity is destroyed.
        RxBus.toObservable(EventMessage::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .bindUntilDestroyEvent(this)
            .doOnNext {
                // Event code 1001 closes this screen
                if (it.code == 1001) {
                    finish()
                }
            }.subscribe()
    }

    companion object {
        @JvmStatic
        fun makeIntent(context: Context?) =
            Intent(context, IncomeNoticeDetailActivity::class.java)

        fun makeIntent(context: Context?, year: Int) =
            Intent(context, IncomeNoticeDetailActivity::class.java)
                .putExtra("YEAR", year)
    }

    override fun initViews() {
        // The recycler is set up before the header because initHeader's spinner selection starts
        // loadData. refreshLayout then needs the adapter, the header view and the footer view to
        // already exist.
        super.initViews()
        initRecyclerView()
        initHeader()
    }

}
