/*
 * Shows the signed-in user's tax refund records grouped by tax year, with a spinner to pick the
 * year and a two-column table of details. After the list and spinner are set up, loadData fetches
 * the records on an IO thread and handles them on the main thread. Records with a positive taxYear
 * are grouped into refundTaxInfoMap, and its keys fill the spinner. Both a finished load and a
 * spinner choice call refreshLayout, which rebuilds dataList through addItem; autoEmptyView then
 * picks which views show. dataList is shared by reference with TableAdapter, so it is changed in
 * place and not reassigned once the adapter exists.
 */
package mo.gov.dsf.page.service.search.activity

import app.account.UserSession
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.AccountApi
import api.ApiClient
import event.EventMessage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import logging.ApiLogTransformer
import mo.gov.dsf.R
import mo.gov.dsf.common.api.exception.ExceptionHandle
import mo.gov.dsf.common.log.LogFunType
import mo.gov.dsf.common.utils.DateUtils
import mo.gov.dsf.common.utils.LocaleUtils
import mo.gov.dsf.common.utils.TextFormatUtils
import mo.gov.dsf.common.utils.ToastUtils
import mo.gov.dsf.common.widget.MemoView
import mo.gov.dsf.common.widget.recyclerview.CustomWrapRecyclerAdapter
import mo.gov.dsf.common.widget.recyclerview.RecyclerViewHolder
import mo.gov.dsf.main.activity.base.CustomActivity
import observer.ApiObserver
import support.utils.commontools.bus.RxBus
import support.utils.commontools.extensions.bindUntilDestroyEvent
import app.tax.TaxpayerRecord

class RefundTaxInfoActivity : CustomActivity() {

    /**
     * Null until showEmptyView first inflates layoutEmptyData, after which it caches the inflated
     * view.
     */
    private var emptyView: View? = null
    val tvTaxNumber: TextView by lazy { findViewById<TextView>(R.id.tv_tax_number) }
    val spinnerYear: AppCompatSpinner by lazy { findViewById(R.id.spinner_year) }
    val recyclerView: RecyclerView by lazy { findViewById(R.id.recycler_view) }
    val memoContainer: MemoView by lazy { findViewById(R.id.memo_container) }

    var adapter: TableAdapter? = null
    var dataList: MutableList<TableItem> = mutableListOf()
    var spinnerAdapter: ArrayAdapter<String>? = null
    var spinnerYearList: MutableList<String> = ArrayList()
    /**
     * The whole last response, including records whose taxYear is not positive.
     */
    var refundTaxInfos: MutableList<TaxpayerRecord> = ArrayList()
    /**
     * LinkedHashMap keeps keys in the order each year first appears in the response, and that
     * order becomes the spinner order.
     */
    var refundTaxInfoMap: MutableMap<String, MutableList<TaxpayerRecord>> = LinkedHashMap()
    /**
     * Selected key of refundTaxInfoMap, or null until a load yields a positive year.
     */
    var year: String? = null
    override fun setContentView() {
        setContentView(R.layout.activity_user_refund_tax_info, getString(R.string.user_refund_tax_information))
    }

    /**
     * The adapter and spinner adapter must exist before loadData, because the response handler
     * fills spinnerYearList and calls refreshLayout, which notifies the adapter.
     */
    override fun initViews() {
        super.initViews()
        initRecyclerView()
        initYearSpinner()
        loadData()
    }

    private fun initRecyclerView() {
        dataList = mutableListOf()
        adapter = TableAdapter()
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    private fun initYearSpinner() {
        spinnerYearList = ArrayList()
        // spinnerYearList is passed by reference; the response handler clears and refills that
        // same list and then notifies this adapter.
        spinnerAdapter = ArrayAdapter(mContext, R.layout.simple_spinner_item, R.id.tv_title, spinnerYearList)
        spinnerAdapter?.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        spinnerYear.adapter = spinnerAdapter

        spinnerYear.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position indexes spinnerYearList directly, so the spinner's entries and the
                // map keys must stay in the same order.
                year = spinnerYearList[position]
                refreshLayout()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    private fun loadData() {
        // Hidden again by either the response handler or loadFailure.
        showProgressDialog(getString(R.string.loading))
        val api = ApiClient.getInstance().createApi(AccountApi::class.java, false)
        api.refundTax(UserSession.getInstance().accessType)
                .subscribeOn(Schedulers.io())
                .compose(ApiLogTransformer(LogFunType.EQYIPR004))
                .bindUntilDestroyEvent(this@RefundTaxInfoActivity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiObserver<List<TaxpayerRecord>>() {
                    override fun onError(e: ExceptionHandle.ApiException) {
                        // loadFailure shows the error view; its reload action calls errorReload,
                        // which runs loadData again.
                        loadFailure(e.message.orEmpty())
                    }

                    override fun onNext(response: List<TaxpayerRecord>) {
                        hideProgressDialog()
                        hideErrorView()
                        refundTaxInfos.clear()
                        refundTaxInfos.addAll(response)
                        // An empty response returns before the map is rebuilt, so refundTaxInfoMap
                        // and spinnerYearList keep whatever they held before.
                        if (refundTaxInfos.isEmpty()) {
                            showEmptyView()
                            return
                        }else{
                            // Example: taxYear values 5, 3, 5 and 0 give {"5": [first, third],
                            // "3": [second]}; the 0 record is dropped, and the spinner lists "5"
                            // then "3".
                            refundTaxInfoMap.clear()
                            for (info in refundTaxInfos) {
                                val year = info.taxYear
                                if (year > 0) {
                                    // 清单年年份>0的进入map
                                    if (refundTaxInfoMap.containsKey(info.taxYear.toString())) {
                                        refundTaxInfoMap[year.toString()]!!.add(info)
                                    } else {
                                        val list: MutableList<TaxpayerRecord> = ArrayList()
                                        list.add(info)
                                        refundTaxInfoMap[info.taxYear.toString()] = list
                                    }
                                }
                            }

                            // When no record has a positive year, the spinner and year stay
                            // unchanged, but refreshLayout still runs.
                            if (refundTaxInfoMap.isNotEmpty()){
                                spinnerYearList.clear()
                                spinnerYearList.addAll(refundTaxInfoMap.keys)

                                spinnerAdapter?.notifyDataSetChanged()
                                // Posting waits for layout so measuredHeight is known; the
                                // dropdown then opens below the spinner with an extra 8dp gap.
                                spinnerYear.post {
                                    spinnerYear.dropDownVerticalOffset = spinnerYear.measuredHeight + resources.getDimensionPixelOffset(R.dimen.dp_8)
                                }
                                // Defaults to the first key, which is the year of the earliest
                                // positive-year record in the response.
                                year = spinnerYearList[0]
                            }
                            refreshLayout()
                        }
                    }
                })
    }

    /**
     * Receives the exception message, which the toast shows as is.
     */
    private fun loadFailure(errorCode: String) {
        hideProgressDialog()
        showErrorView()
        ToastUtils.showShortToast(errorCode)
    }

    /**
     * Rows are rebuilt only when year is a key whose list is not empty; otherwise dataList keeps
     * its previous rows, though the adapter is still notified.
     */
    private fun refreshLayout() {
        if (refundTaxInfoMap.isNotEmpty()){
            if (refundTaxInfoMap.containsKey(year)){
                refundTaxInfoMap[year]?.apply {
                    if (this.isNotEmpty()){
                        dataList.clear()
                        // Scans the full refundTaxInfos instead of the map's list, so rows follow
                        // response order; both hold the same records for this year.
                        for (info in refundTaxInfos) {
                            // year!! holds here because containsKey(year) passed, and every key
                            // came from Int.toString, so toInt parses it back.
                            if (info.taxYear == year!!.toInt()){
                                addItem(info)
                            }
                        }

                        // The tax number comes from the first record in this year's group.
                        tvTaxNumber.text = getString(R.string.user_tax_number, this[0].taxpayerNumberNew)
                    }
                }
            }
            adapter?.notifyDataSetChanged()
        }
        autoEmptyView()
    }

    /**
     * Adds a title row with the refund amount, then detail rows chosen by location. "1" and "2"
     * each add eight rows and differ only in the collection-place value; "4" adds six
     * bank-transfer rows plus optional email and phone rows. Any other location adds only the
     * title row.
     */
    private fun addItem(info: TaxpayerRecord) {
        dataList.add(TableItem(getString(R.string.user_refund_amount, TextFormatUtils.formatMoney("" + info.refundAmount))))
        // An unknown inform code gives an empty label, which the adapter shows as a grey "---".
        val informType = when (info.inform) {
            "1" -> {
                getString(R.string.user_plain_notice)
            }
            "2" -> {
                getString(R.string.user_registration_notice)
            }
            "3" -> {
                getString(R.string.user_electronic_method)
            }
            else -> {
                ""
            }
        }
        // Example: statementNumber 15 and statementNumberYear 3 give "15/3".
        val statementNumber = info.statementNumber.toString() + "/" + info.statementNumberYear
        when (info.location) {
            "1" -> {
                dataList.add(TableItem(getString(R.string.user_distribution_method), getString(R.string.user_bill)))
                dataList.add(TableItem(getString(R.string.user_receiving_tax_refund_location), getString(R.string.user_dsf_tax_center)))
                dataList.add(TableItem(getString(R.string.user_receiving_tax_refund_period), DateUtils.formatApiDate(info.receivedDate)))
                dataList.add(TableItem(getString(R.string.user_notice_number), info.informNumber.toString() + ""))
                dataList.add(TableItem(getString(R.string.user_notice_date), DateUtils.formatApiDate(info.informDate)))
                dataList.add(TableItem(getString(R.string.user_statement_number), statementNumber))
                dataList.add(TableItem(getString(R.string.user_date_of_extraction), DateUtils.formatApiDate(info.statementReceivedDate)))
                dataList.add(TableItem(getString(R.string.user_method_to_informe), informType))
            }
            "2" -> {
                dataList.add(TableItem(getString(R.string.user_distribution_method), getString(R.string.user_bill)))
                // The employer name's language follows LocaleUtils.isZH, as the bank name and
                // remarks do below.
                dataList.add(TableItem(getString(R.string.user_receiving_tax_refund_location), info.getEmployerName(LocaleUtils.isZH(mContext))))
                dataList.add(TableItem(getString(R.string.user_receiving_tax_refund_period), DateUtils.formatApiDate(info.receivedDate)))
                dataList.add(TableItem(getString(R.string.user_notice_number), info.informNumber.toString() + ""))
                dataList.add(TableItem(getString(R.string.user_notice_date), DateUtils.formatApiDate(info.informDate)))
                dataList.add(TableItem(getString(R.string.user_statement_number), statementNumber))
                dataList.add(TableItem(getString(R.string.user_date_of_extraction), DateUtils.formatApiDate(info.statementReceivedDate)))
                dataList.add(TableItem(getString(R.string.user_method_to_informe), informType))
            }
            "4" -> {
                dataList.add(TableItem(getString(R.string.user_distribution_method), getString(R.string.user_bank_transfer)))
                dataList.add(TableItem(getString(R.string.user_transfer_bank), info.getBankName(LocaleUtils.isZH(mContext))))
                dataList.add(TableItem(getString(R.string.user_bank_account), info.bankAccount))
                // With remarkFlag "R" the transfer-date row shows the remark text in the user's
                // language instead of a date.
                if (info.remarkFlag == "R") {
                    dataList.add(TableItem(getString(R.string.user_transfer_date), if (LocaleUtils.isZH(mContext)) info.remarkChn else info.remarkPor))
                } else {
                    dataList.add(TableItem(getString(R.string.user_transfer_date), DateUtils.formatApiDate(info.receivedDate)))
                }
                dataList.add(TableItem(getString(R.string.user_notice_date), DateUtils.formatApiDate(info.informDate)))
                dataList.add(TableItem(getString(R.string.user_method_to_informe), informType))
                // Email and phone rows are added only when non-empty, while the other rows always
                // appear and show "---" when empty.
                if (!TextUtils.isEmpty(info.informEmail)) {
                    dataList.add(TableItem(getString(R.string.setting_email), info.informEmail))
                }
                if (!TextUtils.isEmpty(info.informMobile)) {
                    dataList.add(TableItem(getString(R.string.user_phone), info.informMobile))
                }
            }
        }
    }

    /**
     * For each record of the selected year, refundAmount is compared with zero: a positive amount
     * shows the table and memo, and zero or less shows tvEmptyYear. Each matching record
     * overwrites the visibilities, so the last one wins; amounts 0 then 120.5 leave the table
     * visible. A null year matches no record and leaves the visibilities unchanged.
     */
    private fun autoEmptyView() {
        if (refundTaxInfos.isNotEmpty()){
            hideEmptyView()
            for (info in refundTaxInfos) {
                if (info.taxYear == year?.toInt()){
                    if (BigDecimal("0").compareTo(BigDecimal(info.refundAmount)) < 0){
                        recyclerView.visibility = View.VISIBLE
                        memoContainer.visibility = View.VISIBLE
                        tvEmptyYear.visibility = View.GONE
                    }else{
                        recyclerView.visibility = View.GONE
                        memoContainer.visibility = View.GONE
                        tvEmptyYear.visibility = View.VISIBLE
                    }

                }
            }
        }else{
            showEmptyView()
        }
    }

    private fun hideEmptyView() {
        if (emptyView != null) {
            emptyView?.visibility = View.GONE
        }
        // The memo is shown here first, and the year loop in autoEmptyView may hide it again.
        memoContainer.visibility = View.VISIBLE
    }

    val layoutEmptyData: ViewStub by lazy { findViewById(R.id.layout_empty_data) }

    /**
     * Shown in place of the table when the selected year's refund is not positive.
     */
    val tvEmptyYear: TextView by lazy {
        findViewById(R.id.tv_empty_year)
    }

    private fun showEmptyView() {
        if (emptyView == null) {
            // A ViewStub can be inflated only once, so the inflated view is cached in emptyView
            // and reused on later calls.
            emptyView = layoutEmptyData.inflate()
        }
        emptyView!!.visibility = View.VISIBLE
        memoContainer.visibility = View.GONE
        emptyView!!.findViewById<TextView>(R.id.tv_empty_data).setText(R.string.user_empty_refund)
    }

    override fun errorReload() {
        // Reruns the whole request; the response handler clears the earlier lists before refilling
        // them.
        loadData()
    }

    override fun bindEvents() {
        super.bindEvents()
        RxBus.toObservable(EventMessage::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .bindUntilDestroyEvent(this@RefundTaxInfoActivity)
                .subscribe { eventMessage: EventMessage ->
                    if (eventMessage.code == 1001) {
                        finish()
                    }
                }
    }

    companion object {

        /**
         * Item view types chosen by TableAdapter from each TableItem's itemType.
         */
        private const val TITLE_TYPE = 1112
        private const val CHILDREN_TYPE = 1113

        @JvmStatic
        fun makeIntent(context: Context?): Intent {
            return Intent(context, RefundTaxInfoActivity::class.java)
        }
    }

    /**
     * The adapter is built on dataList itself, so rows added or cleared there appear after
     * notifyDataSetChanged.
     */
    inner class TableAdapter : CustomWrapRecyclerAdapter<TableItem>(mContext, R.layout.item_personal_search_item, dataList) {

        override fun getItemViewType(position: Int): Int {
            val superItemViewType = super.getItemViewType(position)
            // Only when the superclass reports type 13 does the item's own type apply; every other
            // superclass type passes through unchanged.
            if (superItemViewType == 13) {
                return (getValidItem(position) as TableItem).itemType
            }
            return superItemViewType
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
            when (viewType) {
                TITLE_TYPE -> {
                    return RecyclerViewHolder(mInflater.inflate(R.layout.item_personal_search_title, parent, false))
                }
                CHILDREN_TYPE -> {
                    return RecyclerViewHolder(mInflater.inflate(R.layout.item_personal_search_item, parent, false))
                }
            }
            // Types other than the two row types fall back to the superclass's view holders.
            return super.onCreateViewHolder(parent, viewType)
        }

        override fun convert(holder: RecyclerViewHolder, position: Int, item: TableItem) {
            when (item.itemType) {
                TITLE_TYPE -> {
                    // Title rows show the value in black on a yellow background with a money icon.
                    holder.setText(R.id.tv_title, if (TextUtils.isEmpty(item.value)) "" else item.value)
                    holder.getView<TextView>(R.id.tv_title).setTextColor(Color.BLACK)
                    holder.getImageView(R.id.iv_icon).setImageResource(R.drawable.ic_user_money_yellow)
                    holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.yellow_background))
                }
                CHILDREN_TYPE -> {
                    holder.setText(R.id.tv_key, item.key)
                    val tvKey = holder.getView<TextView>(R.id.tv_key)
                    val tvValue = holder.getView<TextView>(R.id.tv_value)
                    // Empty detail values are shown as "---" with both columns greyed.
                    if (TextUtils.isEmpty(item.value)) {
                        tvKey.setTextColor(ContextCompat.getColor(mContext, R.color.grey_text));
                        tvValue.setTextColor(ContextCompat.getColor(mContext, R.color.grey_text));
                        tvValue.text = "---"
                    } else {
                        tvKey.setTextColor(ContextCompat.getColor(mContext, R.color.default_text));
                        tvValue.setTextColor(ContextCompat.getColor(mContext, R.color.default_text));
                        tvValue.text = item.value
                    }
                }
            }
        }
    }

    /**
     * A row of the table: the two-argument constructor makes a key/value detail row, and the
     * one-argument constructor makes a title row whose key and value are the same text.
     */
    inner class TableItem {
        var key: String?
        var value: String?
        var itemType: Int

        constructor(key: String, value: String?) {
            this.key = key
            this.value = value
            itemType = CHILDREN_TYPE
        }

        constructor(value: String?) {
            key = value
            this.value = value
            itemType = TITLE_TYPE
        }
    }
}
