/*
 * Fetches the user's bank account record from the account API and shows it as a table of section
 * headers with key/value rows, plus an HTML memo with a clickable link. initViews builds the
 * adapter over itemList and then calls loadData. loadData makes the request on the io scheduler
 * and handles the reply on the main thread. A successful reply rebuilds itemList in place and the
 * memo, and a failure shows the error view and a toast. The adapter and notifyData share the same
 * list instance, and an event bus code of 401 or 1001 closes the screen.
 */
package mo.gov.dsf.page.service.search.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import logging.ApiLogTransformer
import logging.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import mo.gov.dsf.R
import mo.gov.dsf.common.api.exception.ExceptionHandle
import mo.gov.dsf.common.log.LogFunType
import mo.gov.dsf.common.utils.DateUtils
import mo.gov.dsf.common.utils.LocaleUtils
import mo.gov.dsf.common.utils.TextFormatUtils
import mo.gov.dsf.common.utils.ToastUtils
import mo.gov.dsf.common.utils.ViewUtils
import mo.gov.dsf.common.widget.MemoView
import mo.gov.dsf.common.widget.recyclerview.CustomWrapRecyclerAdapter
import mo.gov.dsf.common.widget.recyclerview.RecyclerViewHolder
import mo.gov.dsf.main.activity.WebViewActivity
import mo.gov.dsf.main.activity.base.CustomActivity
import mo.gov.dsf.room.data.BankRecord
import support.utils.commontools.bus.RxBus
import support.utils.commontools.extensions.bindUntilDestroyEvent
import api.AccountApi
import api.ApiClient
import event.EventMessage
import observer.ApiObserver

class BankRecordActivity : CustomActivity() {

    companion object {
        /**
         * Row view types returned by TableAdapter.getItemViewType: TITLE_TYPE rows are section
         * headers with an icon, and CHILDREN_TYPE rows are key/value pairs.
         */
        private const val TITLE_TYPE = 1112
        private const val CHILDREN_TYPE = 1113

        @JvmStatic
        fun makeIntent(context: Context?): Intent {
            return Intent(context, BankRecordActivity::class.java)
        }
    }

    val recyclerView: RecyclerView by lazy { findViewById(R.id.recycler_view) }
    val memoView: MemoView by lazy { findViewById(R.id.memoView) }
    val layoutEmptyData: ViewStub by lazy { findViewById(R.id.layout_empty_data) }
    private var itemList: MutableList<TableItem> = mutableListOf()
    private var adapter: TableAdapter? = null

    private var emptyView: View? = null

    override fun bindEvents() {
        super.bindEvents()
        // The subscription is bound to the destroy event, and only the two listed codes act, both
        // by closing this screen; any other code is ignored.
        RxBus.toObservable(EventMessage::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .bindUntilDestroyEvent(this)
                .doOnNext {
                    when (it.code) {
                        401, 1001 -> {
                            finish()
                        }
                    }
                }
                .subscribe()
    }

    /**
     * Retrying repeats the whole request, including the progress dialog and a full rebuild of the
     * list and memo.
     */
    override fun errorReload() {
        loadData()
    }

    override fun initViews() {
        super.initViews()
        initRecyclerView()
        loadData()
    }

    private fun initRecyclerView() {
        // This assignment must come before the adapter is created, because TableAdapter hands
        // itemList to its superclass constructor; replacing itemList afterwards would leave the
        // adapter rendering a stale list.
        itemList = ArrayList()
        adapter = TableAdapter()
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    private fun isZH(): Boolean {
        return LocaleUtils.isZH(mContext)
    }

    private fun loadData() {
        // The dialog is hidden by both loadSuccess and loadFailure, so each finished request
        // closes it.
        showProgressDialog(getString(R.string.loading))
        val api: AccountApi = ApiClient.getInstance().createApi(AccountApi::class.java, false)
        api.bankRecord()
                .compose(ApiLogTransformer(LogFunType.EQYTFRACC))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiObserver<BankRecord>() {
                    override fun onNext(response: BankRecord) {
                        Logger.d(LOG_TAG, response.toString())
                        loadSuccess(response)
                    }

                    override fun onError(e: ExceptionHandle.ApiException) {
                        // A null error message becomes an empty toast text.
                        loadFailure(e.message ?: "")
                    }
                })
    }

    private fun loadFailure(errorMsg: String) {
        hideProgressDialog()
        showErrorView()
        ToastUtils.showShortToast(errorMsg)
    }

    private fun loadSuccess(data: BankRecord) {
        hideProgressDialog()
        hideErrorView()
        notifyData(data)
        notifyMemo(data)
    }

    private fun notifyData(bankRecord: BankRecord?) {
        // The list is cleared rather than reassigned so the adapter keeps pointing at the same
        // instance.
        itemList.clear()

        bankRecord?.run {
            accTransferList?.let {
                if (accTransferList.isNotEmpty()) {
                    // Each transfer entry adds 11 rows: an account header with 3 rows, then an
                    // other-information header with 6 rows. For example, two entries give 22 rows,
                    // and headers repeat for each entry.
                    accTransferList.forEach {  bean ->
                        // account information
                        itemList.add(TITLE_TYPE, R.drawable.ic_user_bank_account, getString(R.string.user_account_information))
                        itemList.add(CHILDREN_TYPE, getString(R.string.user_bank_name), if (isZH()) bean.bankNameChn else bean.bankNamePor)
                        // A null or empty account number is stored as "".
                        itemList.add(CHILDREN_TYPE, getString(R.string.user_account_number), if (TextUtils.isEmpty(bean.bankAcNumber)) "" else bean.bankAcNumber)
                        itemList.add(CHILDREN_TYPE, getString(R.string.user_account_effective_date), DateUtils.formatApiDate(bean.statementStartDate))
                        // other
                        itemList.add(TITLE_TYPE, R.drawable.ic_user_bank_other, getString(R.string.user_other_registration_information))
                        itemList.add(CHILDREN_TYPE, getString(R.string.user_registration_document), if (isZH()) bean.idDescChn else bean.idDescPor)
                        itemList.add(CHILDREN_TYPE, getString(R.string.user_registration_document_number), bean.idNumber)
                        itemList.add(CHILDREN_TYPE, getString(R.string.user_phone), bean.mobileNumber)
                        itemList.add(CHILDREN_TYPE, getString(R.string.user_email), bean.email)
                        // The boolean msg maps to the yes or no string.
                        itemList.add(CHILDREN_TYPE, getString(R.string.user_receive_message), getString(if (bean.msg) R.string.yes else R.string.no))
                        // A msgLang of "C" shows the Chinese label, and any other non-empty value
                        // shows Portuguese; a null or empty msgLang also falls back to the Chinese
                        // label.
                        if (!TextUtils.isEmpty(bean.msgLang)) {
                            itemList.add(CHILDREN_TYPE, getString(R.string.user_use_language), getString(if (bean.msgLang == "C") R.string.user_zh_hant_1 else R.string.user_pt))
                        }else{
                            itemList.add(CHILDREN_TYPE, getString(R.string.user_use_language), getString(R.string.user_zh_hant_1))
                        }
                    }
                }
            }
        }

        // The empty view appears when the record is null, its list is null, or the list has no
        // entries.
        if (itemList.isEmpty()) {
            showEmptyView()
        }else {
            hideEmptyView()
        }

        adapter?.notifyDataSetChanged()
    }

    private fun notifyMemo(bankRecord: BankRecord?) {
        bankRecord?.run {
            // The memo always starts with the fixed bank record string, then adds up to two
            // remarks in the current language. The first remark is only checked for emptiness,
            // while the second is skipped when it is blank after trimming characters at or below '
            // '.
            val htmlMemoList: MutableList<String> = mutableListOf()
            htmlMemoList.add(getString(R.string.user_memo_bank_record))
            if (isZH()) {
                if (!TextUtils.isEmpty(bankRecord.rmkMsgChn1)) {
                    htmlMemoList.add(rmkMsgChn1)
                }
                if (!TextUtils.isEmpty(rmkMsgChn2?.trim { it <= ' ' })) {
                    htmlMemoList.add(rmkMsgChn2)
                }
            } else {
                if (!TextUtils.isEmpty(bankRecord.rmkMsgPor1)) {
                    htmlMemoList.add(rmkMsgPor1)
                }
                if (!TextUtils.isEmpty(rmkMsgPor2?.trim { it <= ' ' })) {
                    htmlMemoList.add(rmkMsgPor2)
                }
            }
            var memo = TextFormatUtils.formatMemoOl(*htmlMemoList.toTypedArray())
            // The link text is appended only when there are no transfer entries, so a user with
            // records gets no link line unless a remark carries one.
            if (accTransferList == null || accTransferList.isEmpty()) {
                memo = "$memo\t\t${getString(R.string.user_bank_record_link)}"
            }
            memoView.setHtmlMemo(memo)
            memoView.visibility = View.VISIBLE
            // Posting defers attaching the listener until after the memo text has been set on the
            // view. Clicking a link opens the bank URL for the current language in a web view, and
            // does nothing if that URL is empty.
            memoView.post {
                ViewUtils.setTextLinkClickListener(memoView.getMemoTextView(), R.color.blue) {
                    if (isZH()) {
                        if (!TextUtils.isEmpty(bankURLChn)) {
                            startActivity(WebViewActivity.makeIntent(mContext, bankURLChn))
                        }
                    } else {
                        if (!TextUtils.isEmpty(bankURLPor)) {
                            startActivity(WebViewActivity.makeIntent(mContext, bankURLPor))
                        }
                    }
                }
            }
        }
    }

    /**
     * The adapter is an inner class so it can read itemList, the row type constants and mContext;
     * title and key/value rows use different layouts.
     */
    inner class TableAdapter  : CustomWrapRecyclerAdapter<TableItem>(mContext, R.layout.item_personal_search_item, itemList) {

        override fun convert(holder: RecyclerViewHolder, position: Int, item: TableItem) {
            when (item.itemType) {
                TITLE_TYPE -> {
                    holder.setImageResource(R.id.iv_icon, item.icon)
                    // Title rows show an empty string when the value is empty.
                    holder.setText(R.id.tv_title, if (TextUtils.isEmpty(item.value)) "" else item.value)
                }
                CHILDREN_TYPE -> {
                    holder.setText(R.id.tv_key, item.key)
                    holder.setText(R.id.tv_value, item.value)
                }
            }
        }

        override fun getItemViewType(position: Int): Int {
            var viewType = super.getItemViewType(position)
            // Only when the base class reports type 13 is the row's own itemType used; any other
            // base type passes through unchanged and reaches super.onCreateViewHolder.
            if (viewType == 13) {
                viewType = (getValidItem(position) as TableItem).itemType
            }
            return viewType
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
            // Only the two table types get custom layouts; anything else is created by the base
            // adapter.
            return when (viewType) {
                TITLE_TYPE -> {
                    RecyclerViewHolder(mInflater.inflate(R.layout.item_personal_search_title, parent, false))
                }
                CHILDREN_TYPE -> {
                    RecyclerViewHolder(mInflater.inflate(R.layout.item_personal_search_item, parent, false))
                }
                else -> super.onCreateViewHolder(parent, viewType)
            }
        }

    }

    override fun setContentView() {
        setContentView(R.layout.activity_user_bank_record, getString(R.string.user_bank_account_record))
    }

    /**
     * A key/value row leaves icon at 0 and turns a null or empty value into "". A title row leaves
     * key null and keeps its value as given.
     */
    inner class TableItem {
        var itemType: Int = 0
        var icon: Int = 0
        var key: String? = null
        var value: String = ""

        constructor(itemType: Int, key: String?, value: String?) {
            this.itemType = itemType
            this.key = key
            this.value = if (TextUtils.isEmpty(value)) "" else value!!
        }

        constructor(itemType: Int, icon : Int, value: String) {
            this.itemType = itemType
            this.icon = icon
            this.value = value
        }
    }

    /**
     * The two add overloads differ only in the type of the second parameter: a nullable String
     * builds a key/value row, and an Int builds a title row.
     */
    private fun MutableList<TableItem>.add(itemType: Int, key: String?, value: String?) {
        add(TableItem(itemType, key, value))
    }

    private fun MutableList<TableItem>.add(itemType: Int, icon: Int, value: String) {
        add(TableItem(itemType, icon, value))
    }

    /**
     * A ViewStub can be inflated only once, so the inflated view is cached in emptyView and reused
     * on later calls. The empty text is set again each time the view is shown.
     */
    private fun showEmptyView() {
        if (emptyView == null) {
            emptyView = layoutEmptyData.inflate()
        }
        emptyView!!.visibility = View.VISIBLE
        emptyView!!.findViewById<TextView>(R.id.tv_empty_data).setText(R.string.user_empty_data)
    }

    private fun hideEmptyView() {
        // This does nothing if the empty view was never inflated.
        emptyView?.run {
            emptyView!!.visibility = View.GONE
        }
    }

}
