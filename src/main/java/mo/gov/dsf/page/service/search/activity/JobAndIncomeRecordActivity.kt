/*
 * Shows a signed-in user's employment records and income totals for one tax year at a time, chosen
 * from a year spinner. After the views are set up, loadData fetches every year's records and
 * loadSuccess files them by year, newest first. The spinner selection and the first load both go
 * through refreshLayout, which fills the summary totals and memo and swaps the employer list's
 * contents. The spinner and RecyclerView adapters hold the same list instances that loadSuccess
 * and refreshLayout change in place, so those lists are cleared and refilled rather than replaced.
 */
package mo.gov.dsf.page.service.search.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import logging.ApiLogTransformer
import logging.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import api.AccountApi
import api.ApiClient
import app.account.UserSession
import event.EventMessage
import mo.gov.dsf.R
import mo.gov.dsf.common.api.exception.ExceptionHandle
import mo.gov.dsf.common.log.LogFunType
import mo.gov.dsf.common.utils.DateUtils
import mo.gov.dsf.common.utils.LocaleUtils
import mo.gov.dsf.common.utils.TextFormatUtils
import mo.gov.dsf.common.utils.ToastUtils
import mo.gov.dsf.common.widget.LinearItem
import mo.gov.dsf.common.widget.MemoView
import mo.gov.dsf.common.widget.recyclerview.CustomWrapRecyclerAdapter
import mo.gov.dsf.common.widget.recyclerview.RecyclerViewHolder
import mo.gov.dsf.main.activity.base.CustomActivity
import mo.gov.dsf.room.data.JobRecord
import support.utils.commontools.bus.RxBus
import support.utils.commontools.extensions.bindUntilDestroyEvent
import observer.ApiObserver
import java.math.BigDecimal
import java.util.Collections

/**
 *@description:在职纪录及个人总收入页面
 */
class JobAndIncomeRecordActivity : CustomActivity() {

    val tvTaxNumber: TextView by lazy { findViewById(R.id.tv_tax_number) }
    val spinnerYear: AppCompatSpinner by lazy { findViewById(R.id.spinner_year) }
    val recyclerView: RecyclerView by lazy { findViewById(R.id.recycler_view) }
    val memoView: MemoView by lazy { findViewById(R.id.memoView) }
    val itemNonMonetaryGain: LinearItem by lazy { findViewById(R.id.item_non_monetary_gain) }
    val itemUserTotalRevenue: LinearItem by lazy { findViewById(R.id.item_user_total_revenue) }
    val itemNotTaxableIncome: LinearItem by lazy { findViewById(R.id.item_not_taxable_income) }
    val itemWithholdingTax: LinearItem by lazy { findViewById(R.id.item_withholding_tax) }
    val itemTotalMoneyGain: LinearItem by lazy { findViewById(R.id.item_total_money_gain) }

    /**
     * Holds the totals, memo and employer list; it is hidden whenever the empty-data layout is
     * shown.
     */
    val jobTotalRecordContainer: View by lazy { findViewById(R.id.container_total_job_record) } //总的在职纪录页面容器
    val layoutEmptyData: ViewStub by lazy { findViewById(R.id.layout_empty_data) }  //空数据布局
    /**
     * Cached result of inflating layoutEmptyData. A ViewStub can be inflated only once, so later
     * calls reuse this view.
     */
    private var emptyView: View? = null

    private var adapter: CustomWrapRecyclerAdapter<JobRecord.Wlqpp>? = null
    var spinnerAdapter: ArrayAdapter<String>? = null
    /**
     * Backing list of the spinner adapter; loadSuccess refills it in place so the adapter sees the
     * new years.
     */
    private var spinnerYearList: MutableList<String> = mutableListOf()
    /**
     * Employers of the year on screen; the RecyclerView adapter reads this same list instance.
     */
    private var wlqppList: MutableList<JobRecord.Wlqpp> = mutableListOf()
    /**
     * Records keyed by payYear as a string, for example "2023". mutableMapOf keeps insertion
     * order, so the keys follow the newest-first sort. A repeated year replaces the earlier record
     * but keeps the key's first position.
     */
    private val jobRecordMap = mutableMapOf<String, JobRecord?>()


    private fun hideEmptyView() {
        if (null != emptyView) emptyView!!.visibility = View.GONE
        jobTotalRecordContainer.visibility = View.VISIBLE
    }

    private fun initRecyclerView() {

        // Each row is an accordion item: a header with the employer name and an arrow, over a
        // content group that is shown only while isExpand is true.
        adapter = object : CustomWrapRecyclerAdapter<JobRecord.Wlqpp>(mContext, R.layout.item_user_job_record, wlqppList) {
            override fun convert(holder: RecyclerViewHolder, position: Int, item: JobRecord.Wlqpp) {

                val itemName = holder.getView(R.id.item_name) as LinearItem
                itemName.setHeaderText(item.getEmployerName(LocaleUtils.isZH(mContext)))

                val contentGroup = holder.getView(R.id.content_group) as View
                if (item.isExpand) {
                    contentGroup.visibility = View.VISIBLE
                    itemName.setArrow(R.drawable.ic_circle_white_arrow_up)
                } else {
                    contentGroup.visibility = View.GONE
                    itemName.setArrow(R.drawable.ic_circle_white_arrow_down)
                }
                // Clicking a header flips that row and collapses every other row, so at most one
                // stays open. A full refresh then rebinds all arrows and content groups.
                itemName.setOnClickListener {
                    val size = wlqppList.size
                    for (i in 0 until size) {
                        val wlqpp = wlqppList[i]
                        if (i == position) {
                            item.isExpand = !item.isExpand
                        } else {
                            wlqpp.isExpand = false
                        }
                    }
                    adapter?.notifyDataSetChanged()
                }

                val tvPostNumber = holder.getView(R.id.tv_user_during_his_tenure) as TextView
                val tvMonetaryIncome = holder.getView(R.id.tv_user_total_money_gain) as TextView
                val tvNonMonetaryIncome = holder.getView(R.id.tv_user_non_monetary_gain) as TextView
                val tvNotTaxableIncome = holder.getView(R.id.tv_user_not_taxable_income) as TextView
                val tvIndividualTaxPaid = holder.getView(R.id.tv_user_withholding_tax) as TextView

                // When remarkIncome is false, no amounts are shown. The three income fields all
                // show the same localized income text, and the withholding field shows the tax
                // text.
                if (item.remarkIncome) {
                    tvMonetaryIncome.text = TextFormatUtils.formatMoney(item.monetaryIncome)
                    tvNonMonetaryIncome.text = TextFormatUtils.formatMoney(item.nonMonetaryIncome)
                    tvNotTaxableIncome.text = TextFormatUtils.formatMoney(item.nonTaxableIncome)
                    tvIndividualTaxPaid.text = TextFormatUtils.formatMoney(item.individualTaxPaid)
                } else {

                    val incomeDesc = if (LocaleUtils.isZH(mContext)) {
                        item.descIncomeChn
                    } else {
                        item.descIncomePor
                    }

                    val taxDesc = if (LocaleUtils.isZH(mContext)) {
                        item.descTaxChn
                    } else {
                        item.descTaxPor
                    }

                    tvMonetaryIncome.text = incomeDesc
                    tvNonMonetaryIncome.text = incomeDesc
                    tvNotTaxableIncome.text = incomeDesc
                    tvIndividualTaxPaid.text = taxDesc
                }

                // The tenure is built as start date, the user_go string, then the end date, or the
                // user_current string when no end date is given. Without a start date it shows
                // "-". When remarkPost is false, the localized post description is shown instead.
                if (item.remarkPost) {
                    if (!TextUtils.isEmpty(item.postStartDate)) {
                        val startDate = DateUtils.parseDate(item.postStartDate, DateUtils.FormatDate5)

                        val endDate = if (!TextUtils.isEmpty(item.postEndDate)) {
                            DateUtils.formatDefaultDate(DateUtils.parseDate(item.postEndDate, DateUtils.FormatDate5))
                        } else {
                            getString(R.string.user_current)
                        }

                        tvPostNumber.text = DateUtils.formatDefaultDate(startDate) + getString(R.string.user_go) + endDate
                    } else {
                        tvPostNumber.text = "-"
                    }
                } else {
                    val desc = if (LocaleUtils.isZH(mContext)) {
                        item.descPostChn
                    } else {
                        item.descPostPor
                    }

                    tvPostNumber.text = desc
                }
            }
        }
        // The content groups expand and collapse inside the list, so all rows bind against the
        // same wlqppList.
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter
    }

    private fun initYearSpinner() {
        spinnerYearList = mutableListOf()
        spinnerAdapter = ArrayAdapter<String>(mContext, R.layout.simple_spinner_item, R.id.tv_title, spinnerYearList)
        spinnerAdapter!!.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        // A selection loads the record for that year only if it is in jobRecordMap. Before any
        // data arrives, the map is empty and selections do nothing.
        spinnerYear.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val year = spinnerYearList[position]
                if (jobRecordMap.isNotEmpty() && jobRecordMap.containsKey(year)) {
                    refreshLayout(jobRecordMap[year])
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        spinnerYear.adapter = spinnerAdapter
    }

    private fun loadData() {
        showProgressDialog(getString(R.string.loading))
        // The call runs on the IO scheduler and delivers results on the main thread, which the
        // view updates in the observer need. bindUntilDestroyEvent ends the subscription when the
        // activity is destroyed.
        ApiClient.getInstance().createApi(AccountApi::class.java, false)
            .jobRecord(UserSession.getInstance().accessType)
            .subscribeOn(Schedulers.io())
            .compose(ApiLogTransformer(LogFunType.EQYIPR001))
            .observeOn(AndroidSchedulers.mainThread())
            .bindUntilDestroyEvent(this)
            .subscribe(object : ApiObserver<List<JobRecord>>() {

                override fun onError(e: ExceptionHandle.ApiException) {
                    Logger.e(LOG_TAG, "error", e)
                    // A null exception message becomes an empty string before it is shown as a
                    // toast.
                    loadFailure(e.message ?: "")
                }

                override fun onNext(response: List<JobRecord>) {
                    hideProgressDialog()
                    hideErrorView()
                    // An empty response shows the empty-data layout and leaves the spinner and
                    // list as they were.
                    if (response.isEmpty()) {
                        showEmptyView()
                    } else {
                        loadSuccess(response)
                    }
                }
            })
    }

    private fun loadFailure(errorCode: String) {
        hideProgressDialog()
        showErrorView()
        ToastUtils.showShortToast(errorCode)
    }

    /**
     * Clears previous years first, so a reload after an error does not duplicate spinner entries.
     */
    private fun loadSuccess(data: List<JobRecord>) {
        jobRecordMap.clear()
        spinnerYearList.clear()

        // 按年份由新到旧排序
        Collections.sort(data) { o1, o2 ->
            when {
                // Sorts in descending order: records for 2023, 2021 and 2022 end up as 2023, 2022,
                // 2021, so the first spinner entry is the latest year.
                o1.payYear > o2.payYear -> -1
                o1.payYear < o2.payYear -> 1
                else -> 0
            }
        }

        data.forEach {
            jobRecordMap["${it.payYear}"] = it
        }

        if (jobRecordMap.isNotEmpty()) {
            // Shows the newest year straight away; onItemSelected may also load it again once the
            // spinner settles on position 0.
            spinnerYearList.addAll(jobRecordMap.keys)
            refreshLayout(jobRecordMap[spinnerYearList[0]])
        }

        spinnerAdapter?.notifyDataSetChanged()
        // measuredHeight is only valid after layout, so the offset is set in a posted runnable. It
        // places the dropdown below the spinner with an extra 8dp gap.
        spinnerYear.post {
            spinnerYear.dropDownVerticalOffset = spinnerYear.measuredHeight + resources.getDimensionPixelOffset(R.dimen.dp_8)
        }
        adapter?.notifyDataSetChanged()
    }

    private fun noRecord() {
        jobTotalRecordContainer.visibility = View.GONE
        showEmptyView()
    }


    /**
     * A null record hides the record container and shows the tax-number label with an empty value.
     */
    private fun refreshLayout(jobRecord: JobRecord?) {
        if (null == jobRecord) {
            jobTotalRecordContainer.visibility = View.GONE
            tvTaxNumber.text = getString(R.string.user_tax_number, "")
            return
        }
        wlqppList.clear()
        jobRecord.wlqpp2?.let { wlqppList.addAll(it) }
        //默认第一个展开
        if (wlqppList.isNotEmpty()) {
            wlqppList[0].isExpand = true
        } else {
            noRecord()
        }

        if (jobRecord.remarkIncomeAndPost) {
            showRecord()
        } else {
            noRecord()
        }

        tvTaxNumber.text = getString(R.string.user_tax_number, jobRecord.taxpayerNumberNew)

        itemTotalMoneyGain.setFootText(TextFormatUtils.formatMoney(jobRecord.totalMonetaryIncome))
        // The revenue total is the BigDecimal sum of the monetary and non-monetary totals. For
        // example, 1000.50 and 200 give 1200.50, which is then formatted.
        val totalMonetaryIncome = BigDecimal(jobRecord.totalMonetaryIncome)
        val totalNonMonetaryIncome = BigDecimal(jobRecord.totalNonMonetaryIncome)
        itemUserTotalRevenue.setFootText(TextFormatUtils.formatMoney(totalMonetaryIncome.add(totalNonMonetaryIncome).toString()))
        itemNonMonetaryGain.setFootText(TextFormatUtils.formatMoney(jobRecord.totalNonMonetaryIncome))
        itemNotTaxableIncome.setFootText(TextFormatUtils.formatMoney(jobRecord.totalNonTaxableIncome))
        itemWithholdingTax.setFootText(TextFormatUtils.formatMoney(jobRecord.totalIndividualTaxPaid))

        // 任一收入描述为 "---" 时显示完整备注
        var hasDashIncome = false
        // The check accepts a match on either the Chinese or the Portuguese description, whichever
        // language is active.
        if (wlqppList.isNotEmpty()) {
            for (wlqpp in wlqppList) {
                if (!TextUtils.isEmpty(wlqpp.descIncomeChn) && wlqpp.descIncomeChn == "---"
                    || !TextUtils.isEmpty(wlqpp.descIncomePor) && wlqpp.descIncomePor == "---"
                ) {
                    hasDashIncome = true
                    break
                }
            }
        }

        // With a "---" entry, the memo becomes a two-item HTML ordered list: the data date, and a
        // note filled with payYear and payYear + 1 (2022 gives 2022 and 2023). Otherwise it shows
        // the data-date line alone.
        if (hasDashIncome) {
            val sb = StringBuffer()
            sb.append("<ol>")
            sb.append("<li>")
            sb.append(getString(R.string.user_data_as_of, DateUtils.formatDefaultDate(DateUtils.parseDate(jobRecord.recordDate))))
            sb.append("</li>")
            sb.append("<li>")
            sb.append(getString(R.string.user_job_and_income_memo2, jobRecord.payYear, jobRecord.payYear + 1))
            sb.append("</li>")
            sb.append("</ol>")

            memoView.setHtmlMemo(sb.toString())
        } else {
            memoView.setHtmlMemo(getString(R.string.user_data_as_of, DateUtils.formatDefaultDate(DateUtils.parseDate(jobRecord.recordDate))))
        }

        // Rebinds the rows after wlqppList was refilled and its first item was marked expanded.
        adapter?.notifyDataSetChanged()
    }

    private fun showEmptyView() {
        // Inflates the stub on first use only; a second inflate call on the same ViewStub would
        // throw.
        if (null == emptyView) {
            emptyView = layoutEmptyData.inflate()
        }

        this.emptyView!!.visibility = View.VISIBLE
        jobTotalRecordContainer.visibility = View.GONE
        emptyView!!.findViewById<TextView>(R.id.tv_empty_data).text = getString(R.string.user_empty_job_record)
    }

    /**
     * Shows the record container and hides the empty-data view if it has been inflated.
     */
    private fun showRecord() {
        if (jobTotalRecordContainer == null) return
        jobTotalRecordContainer.visibility = View.VISIBLE
        hideEmptyView()
    }

    override fun setContentView() {
        setContentView(R.layout.activity_user_job_and_income_record, getString(R.string.user_job_and_income_record))
    }

    /**
     * Closes this page when an EventMessage with code 1001 arrives on the bus. The subscription
     * ends when the activity is destroyed.
     */
    override fun bindEvents() {
        super.bindEvents()
        RxBus.toObservable(EventMessage::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .bindUntilDestroyEvent(this)
            .doOnNext {
                if (it.code == 1001) {
                    finish()
                }
            }
            .subscribe()
    }

    /**
     * Retries the whole request from the error view, showing the progress dialog again.
     */
    override fun errorReload() {
        loadData()
    }

    /**
     * The spinner and RecyclerView adapters must exist before loadData, because the results are
     * pushed into their backing lists.
     */
    override fun initViews() {
        super.initViews()
        initYearSpinner()
        initRecyclerView()
        loadData()
    }

    companion object {
        @JvmStatic
        fun makeIntent(context: Context?): Intent {
            val intent = Intent(context, JobAndIncomeRecordActivity::class.java)
            return intent
        }
    }
}
