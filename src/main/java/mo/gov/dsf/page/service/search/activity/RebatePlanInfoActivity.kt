/*
 * Shows the signed-in user's tax rebate plans for one year at a time, chosen from a year spinner.
 * loadData fetches a map of year to plans, fills and sorts the spinner list, then calls
 * notifyData. notifyData groups the selected year's plans by refund amount and flattens them into
 * typed TableItem rows. TableAdapter picks a layout for each row by its type. The spinner list and
 * the table list are shared by reference with their adapters, so both are changed in place and
 * never replaced after setup.
 */
package mo.gov.dsf.page.service.search.activity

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
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.AccountApi
import api.ApiClient
import logging.ApiLogTransformer
import logging.Logger
import com.google.gson.Gson
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.account.UserSession
import event.EventMessage
import mo.gov.dsf.R
import mo.gov.dsf.common.api.exception.ExceptionHandle
import mo.gov.dsf.common.log.LogFunType
import mo.gov.dsf.common.utils.DateUtils
import mo.gov.dsf.common.utils.LocaleUtils
import mo.gov.dsf.common.utils.TextFormatUtils
import mo.gov.dsf.common.utils.ToastUtils
import mo.gov.dsf.common.widget.recyclerview.CustomWrapRecyclerAdapter
import mo.gov.dsf.common.widget.recyclerview.RecyclerViewHolder
import mo.gov.dsf.main.activity.base.CustomActivity
import mo.gov.dsf.room.data.RebatePlan
import support.utils.commontools.bus.RxBus
import support.utils.commontools.extensions.bindUntilDestroyEvent
import observer.ApiObserver

class RebatePlanInfoActivity : CustomActivity() {

    val tvTaxNumber by lazy { findViewById<TextView>(R.id.tv_tax_number) }

    val ivYear by lazy { findViewById<AppCompatImageView>(R.id.iv_year) }

    val spinnerYear by lazy { findViewById<AppCompatSpinner>(R.id.spinner_year) }

    /**
     * Inflated only once, by showEmptyView; the inflated view is kept in emptyView because a
     * ViewStub cannot be inflated twice.
     */
    val layoutEmptyData by lazy { findViewById<ViewStub>(R.id.layout_empty_data) }

    val recyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }

    val tvMemo by lazy { findViewById<TextView>(R.id.tv_memo) }

    val totalContainer by lazy { findViewById<View>(R.id.total_container) }

    private var emptyView: View? = null

    /**
     * Each successful response replaces this map; the year keys must parse as integers, because
     * the spinner sort calls toInt on them.
     */
    var dataMap: Map<String, List<RebatePlan>> = mutableMapOf() // Year as a key

    /**
     * Kept across reloads, so a retry keeps the chosen year instead of jumping back to the newest
     * one.
     */
    var year: String? = null

    /**
     * The same list object is given to spinnerAdapter, so it is cleared and refilled rather than
     * reassigned, and notifyDataSetChanged then shows the new years.
     */
    var spinnerYearList = mutableListOf<String>()

    var spinnerAdapter: ArrayAdapter<String>? = null

    var adapter: TableAdapter? = null

    /**
     * Backs TableAdapter; initRecyclerView resets it before building the adapter, and notifyData
     * only mutates it, so the adapter always holds this exact list.
     */
    private var tableItemList = mutableListOf<TableItem>()

    companion object {
        // These row types are returned from getItemViewType and matched in onCreateViewHolder and
        // convert; they differ from the base adapter's type 13.
        private const val LINE_TYPE = 1111 // Line between items

        private const val TITLE_TYPE = 1112 // Title row

        private const val CHILDREN_TYPE = 1113 // Items

        private const val BOTTOM_TYPE = 1114 // Remark text

        private const val BOTTOM_TITLE_TYPE = 1115 // Remark title

        // Placeholder shown in a CHILDREN_TYPE row whose value is empty.
        private const val EMPTY = "---"

        @JvmStatic
        fun makeIntent(context: Context?): Intent {
            return Intent(context, RebatePlanInfoActivity::class.java)
        }
    }

    override fun setContentView() {
        setContentView(R.layout.activity_user_rebate_plan_info, getString(R.string.user_tax_rebate_plan))
    }

    override fun initViews() {
        super.initViews()
        // The adapters must exist before loadData, because its callback fills the lists that they
        // hold.
        initRecyclerView()
        initYearSpinner()
        loadData()
    }

    override fun bindEvents() {
        super.bindEvents()
        RxBus.toObservable(EventMessage::class.java)
            .bindUntilDestroyEvent(this)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Event code 1001 closes this page
                if (it.code == 1001) {
                    // Any other event code is ignored; the subscription ends when the activity is
                    // destroyed.
                    this.finish()
                }
            }.subscribe()
    }

    private fun buildTableItem(itemType: Int, key: String, value: String?): TableItem {
        // A null value becomes "", so convert shows the EMPTY placeholder for missing fields.
        return TableItem(itemType = itemType, key = key, value = value ?: "")
    }

    private fun initRecyclerView() {
        tableItemList = mutableListOf()
        adapter = TableAdapter()
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter
    }

    private fun initYearSpinner() {
        spinnerYearList = mutableListOf()
        spinnerAdapter =
            ArrayAdapter<String>(mContext, R.layout.simple_spinner_item, R.id.tv_title, spinnerYearList)
        spinnerAdapter?.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        spinnerYear.adapter = spinnerAdapter

        spinnerYear.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Each selection rebuilds the table for that year from the data already loaded,
                // without a new request.
                this@RebatePlanInfoActivity.year = spinnerYearList[position]
                notifyData()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    override fun errorReload() {
        loadData()
    }

    private fun loadData() {
        // errorReload also calls this, so the progress dialog and error view are reset on every
        // attempt.
        showProgressDialog(getString(R.string.loading))
        val observable = ApiClient.getInstance().createApi(AccountApi::class.java, false)
            .taxRebatePlan(UserSession.getInstance().accessType)
            .subscribeOn(Schedulers.io())
            .compose(ApiLogTransformer(LogFunType.EQYIPR005))
        observable.bindUntilDestroyEvent(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<Map<String, List<RebatePlan>>>() {

                override fun onNext(response: Map<String, List<RebatePlan>>) {

                    Logger.d(LOG_TAG, Gson().toJson(response))

                    hideProgressDialog()
                    hideErrorView()
                    dataMap = response
                    // With no years at all, the spinner and the table keep their previous
                    // contents, and only the empty view is shown.
                    if (dataMap.isNullOrEmpty()) {
                        showEmptyView()
                        return
                    }
                    spinnerYearList.clear()
                    spinnerYearList.addAll(dataMap.keys)
                    // Newest year first: keys "2021", "2023", "2022" become "2023", "2022",
                    // "2021".
                    spinnerYearList.sortWith(
                        Comparator { year1: String, year2: String ->
                            if (year1.toInt() < year2.toInt()) 1 else -1
                        },
                    )

                    // On the first load year is still null, so it defaults to the newest year,
                    // "2023" in the example above.
                    if (TextUtils.isEmpty(year) && spinnerYearList.isNotEmpty()) {
                        year = spinnerYearList[0]
                    }

                    spinnerAdapter?.notifyDataSetChanged()
                    // Set DropDown offset: so that dropdown will be always placed below Spinner
                    with(spinnerYear) {
                        // Posted so measuredHeight is read after layout; before layout it would be
                        // 0 and the dropdown would cover the spinner.
                        post {
                            dropDownVerticalOffset =
                                measuredHeight + this@RebatePlanInfoActivity.resources.getDimensionPixelOffset(R.dimen.dp_8)
                        }
                    }
                    notifyData()
                }

                override fun onError(e: ExceptionHandle.ApiException) {
                    Logger.e(LOG_TAG, "error", e)
                    // A null message becomes an empty toast text.
                    loadFailure(e.message ?: "")
                }
            })
    }

    /**
     * Despite the parameter name, the caller passes the exception message, and that is what the
     * toast shows.
     */
    private fun loadFailure(errorCode: String) {
        hideProgressDialog()
        showErrorView()
        ToastUtils.showShortToast(errorCode)
    }

    private fun notifyData() {
        // A missing year does nothing; a year that is not in the map, for example after a reload,
        // shows the empty view.
        if (TextUtils.isEmpty(year)) return
        if (!dataMap.containsKey(year)) {
            showEmptyView()
            return
        }

        // Tax Number
        val taxNumber = dataMap.asIterable().firstNotNullOfOrNull { it.value.firstOrNull { result -> !TextUtils.isEmpty(result.taxNo) }?.taxNo }?: ""
        // Receive the data, group by refund amount
        val rebatePlanMap: HashMap<String?, MutableList<RebatePlan>?> = HashMap()
        // Grouping example: plans with refund amounts "100", "100", "200" give two groups, "100"
        // with two plans and "200" with one. HashMap does not keep insertion or sorted order, so
        // the group order on screen is unspecified.
        val list = dataMap[year]?.toList() ?: emptyList()
        for (result in list) {
            if (rebatePlanMap.containsKey(result.refundAmount)) {
                rebatePlanMap[result.refundAmount]?.add(result)
            } else {
                val nodes = mutableListOf<RebatePlan>()
                nodes.add(result)
                rebatePlanMap[result.refundAmount] = nodes
            }
        }
        // Cleared in place, because TableAdapter holds this same list.
        tableItemList.clear()
        for (entry in rebatePlanMap.entries) {
            val key: String? = entry.key
            val value: MutableList<RebatePlan>? = entry.value
            // One title row per refund amount, with the formatted amount put into the string
            // resource.
            tableItemList.add(TableItem(itemType = TITLE_TYPE, key = "", value = getString(R.string.user_refund_amount, TextFormatUtils.formatMoney(key))))

            // Each plan adds seven detail rows, then a description part and a separator line.
            value?.forEach { rebatePlan ->
                tableItemList.add(buildTableItem(CHILDREN_TYPE, getString(R.string.user_distribution_method), if (LocaleUtils.isZH(mContext)) rebatePlan.postChn else rebatePlan.postPor))
                tableItemList.add(buildTableItem(CHILDREN_TYPE, getString(R.string.user_send_amount), TextFormatUtils.formatMoney(rebatePlan.senderAmount, true)))
                tableItemList.add(buildTableItem(CHILDREN_TYPE, getString(R.string.user_issue_date), rebatePlan.sentDate?.let { DateUtils.formatApiDate2(it) } ?: ""))
                tableItemList.add(buildTableItem(CHILDREN_TYPE, getString(R.string.user_date_of_receipt), DateUtils.formatApiDate2(rebatePlan.receivedDate)))
                tableItemList.add(buildTableItem(CHILDREN_TYPE, getString(R.string.user_cashing_or_transfer_date), DateUtils.formatApiDate2(rebatePlan.paidDate)))
                tableItemList.add(buildTableItem(CHILDREN_TYPE, getString(R.string.user_redemption_period), DateUtils.formatApiDate2(rebatePlan.claimPeriod)))
                tableItemList.add(buildTableItem(CHILDREN_TYPE, getString(R.string.user_logout_or_expiration_date), DateUtils.formatApiDate2(rebatePlan.cancelledDate)))
                // An empty remark becomes one detail row that shows the placeholder; a non-empty
                // remark becomes a title row plus a BOTTOM_TYPE row that carries the text in key.
                if (LocaleUtils.isZH(mContext)) {
                    if (TextUtils.isEmpty(rebatePlan.remarkChn)) {
                        tableItemList.add(buildTableItem(CHILDREN_TYPE, getString(R.string.user_description), rebatePlan.remarkChn))
                    } else {
                        tableItemList.add(buildTableItem(BOTTOM_TITLE_TYPE, getString(R.string.user_description), ""))
                        tableItemList.add(buildTableItem(BOTTOM_TYPE, rebatePlan.remarkChn, ""))
                    }
                } else {
                    if (TextUtils.isEmpty(rebatePlan.remarkPor)) {
                        tableItemList.add(buildTableItem(CHILDREN_TYPE, getString(R.string.user_description), rebatePlan.remarkPor))
                    } else {
                        tableItemList.add(buildTableItem(BOTTOM_TITLE_TYPE, getString(R.string.user_description), ""))
                        tableItemList.add(buildTableItem(BOTTOM_TYPE, rebatePlan.remarkPor, ""))
                    }
                }
                tableItemList.add(TableItem(LINE_TYPE, "", ""))
            }
            // Removes the item added last, which is the separator after the group's last plan, so
            // no line sits before the next title. With plans A and B, the group reads title, A
            // rows, line, B rows.
            tableItemList.removeAt(tableItemList.size - 1)
        }

        // The tax number is the first non-empty taxNo found in any year, not only the selected
        // one, so it can show even for a year without one.
        tvTaxNumber.text = getString(R.string.user_tax_number, if (TextUtils.isEmpty(taxNumber)) "" else taxNumber)
        if (tableItemList.isEmpty()) {
            showEmptyView()
            tvMemo.text = getString(R.string.user_total_amount_of_tax_refund, "")
        } else {
            // The total comes from the first plan of the selected year only; other plans'
            // totalAmount values are not summed.
            tvMemo.text = getString(R.string.user_total_amount_of_tax_refund, TextFormatUtils.formatMoney(list[0].totalAmount))
            hideEmptyView()
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Hides the totals area along with the table content, and sets the empty message every time it
     * is shown.
     */
    private fun showEmptyView() {
        if (emptyView == null) {
            emptyView = layoutEmptyData.inflate()
        }
        emptyView!!.visibility = View.VISIBLE
        totalContainer.visibility = View.GONE
        emptyView!!.findViewById<TextView>(R.id.tv_empty_data).setText(R.string.user_empty_refund)
    }

    private fun hideEmptyView() {
        emptyView?.visibility = View.GONE
        totalContainer.visibility = View.VISIBLE
    }

    /**
     * Built over tableItemList; the layout passed here is the default that onCreateViewHolder
     * falls back to for types it does not handle.
     */
    inner class TableAdapter : CustomWrapRecyclerAdapter<TableItem>(mContext, R.layout.item_personal_search_item, tableItemList) {

        override fun getItemViewType(position: Int): Int {
            val type = super.getItemViewType(position)
            // When the base adapter reports type 13, the row's own itemType replaces it; any other
            // base type, which the base adapter decides, passes through unchanged.
            if (type == 13) {
                val item = getValidItem(position)
                return item.itemType
            }
            return type
        }

        /**
         * LINE_TYPE rows fall into the else branch, because their layout has nothing to bind.
         */
        override fun convert(holder: RecyclerViewHolder, position: Int, item: TableItem) {

            when (item.itemType) {
                TITLE_TYPE -> {
                    holder.setText(R.id.tv_title, if (TextUtils.isEmpty(item.value)) "" else item.value)
                    (holder.getView(R.id.tv_title) as TextView).setTextColor(Color.BLACK)
                    holder.getImageView(R.id.iv_icon).setImageResource(R.drawable.ic_user_money_yellow)
                    holder.itemView.setBackgroundColor(ContextCompat.getColor(this@RebatePlanInfoActivity.mContext, R.color.yellow_background))
                }
                CHILDREN_TYPE -> {
                    holder.setText(R.id.tv_key, item.key)
                    val keyView = holder.getView(R.id.tv_key) as TextView
                    val valueView = holder.getView(R.id.tv_value) as TextView
                    // Recycled holders keep their old colors, so both branches set both text
                    // colors explicitly.
                    if (item.value.isNullOrEmpty()) {
                        keyView.setTextColor(ContextCompat.getColor(this@RebatePlanInfoActivity.mContext, R.color.grey_text))
                        valueView.setTextColor(ContextCompat.getColor(this@RebatePlanInfoActivity.mContext, R.color.grey_text))
                        valueView.text = EMPTY
                    } else {
                        keyView.setTextColor(ContextCompat.getColor(this@RebatePlanInfoActivity.mContext, R.color.default_text))
                        valueView.setTextColor(ContextCompat.getColor(this@RebatePlanInfoActivity.mContext, R.color.default_text))
                        valueView.text = item.value
                    }
                }
                // Both layouts bind only tv_key; the remark text is stored in key for BOTTOM_TYPE
                // rows.
                BOTTOM_TITLE_TYPE, BOTTOM_TYPE -> holder.setText(R.id.tv_key, item.key)
                else -> {
                    // Do nothing
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
            when (viewType) {
                LINE_TYPE -> return RecyclerViewHolder(mInflater.inflate(R.layout.item_personal_search_dash_line, parent, false))
                TITLE_TYPE -> return RecyclerViewHolder(mInflater.inflate(R.layout.item_personal_search_title, parent, false))
                CHILDREN_TYPE -> return RecyclerViewHolder(mInflater.inflate(R.layout.item_personal_search_item, parent, false))
                BOTTOM_TYPE -> return RecyclerViewHolder(mInflater.inflate(R.layout.item_personal_search_address_item, parent, false))
                BOTTOM_TITLE_TYPE -> return RecyclerViewHolder(mInflater.inflate(R.layout.item_personal_search_address_title, parent, false))
            }
            // Any type not listed here, including the base adapter's own types, is created by the
            // base adapter.
            return super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * key is the label and value the text for detail rows; a title row uses only value, and the
     * remark rows use only key.
     */
    inner class TableItem(
        var itemType: Int,
        var key: String,
        var value: String,
    )
}
