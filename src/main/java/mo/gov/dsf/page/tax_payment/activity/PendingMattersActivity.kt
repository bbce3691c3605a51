/*
 * Shows pending tax payment vouchers as a checkable list grouped by tax type, and passes the
 * chosen vouchers on for payment. Vouchers come either as JSON in the launching intent or from
 * TaxManager. processData flattens them into mData as title, dash-line and voucher rows, and
 * PendingAdapter renders each row by its type. Title, row and bottom checkboxes all write to the
 * shared PendingItem.checked flags, then call notifyData to refresh the list and recompute the
 * selected count and total. Confirming first asks AppInfoManager.checkPayment, then confirm checks
 * the selection and linked income tax vouchers before opening PaidConfirmActivity.
 */
package mo.gov.dsf.page.tax_payment.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import logging.Logger

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.google.gson.Gson

import event.EventMessage

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.math.BigDecimal

import mehdi.sakout.fancybuttons.FancyButton

import mo.gov.dsf.R
import mo.gov.dsf.common.api.exception.ExceptionHandle
import mo.gov.dsf.common.utils.DialogUtils
import mo.gov.dsf.common.utils.TextFormatUtils
import mo.gov.dsf.common.utils.ToastUtils
import mo.gov.dsf.common.widget.recyclerview.CustomWrapRecyclerAdapter
import mo.gov.dsf.common.widget.recyclerview.RecyclerViewHolder
import mo.gov.dsf.main.activity.base.CustomActivity
import mo.gov.dsf.page.setting.manager.AppInfoManager
import mo.gov.dsf.page.tax_payment.tax.TaxType
import mo.gov.dsf.page.tax_payment.tax.adapter.TableAdapter
import mo.gov.dsf.page.tax_payment.tax.adapter.TableItem
import mo.gov.dsf.page.tax_payment.tax.adapter.Voucher
import mo.gov.dsf.page.tax_payment.tax.adapter.VoucherTableFactory

import support.utils.commontools.bus.RxBus
import support.utils.commontools.extensions.bindUntilDestroyEvent
import support.utils.commontools.extensions.doOnDebouncingClick

import tax.payment.TaxManager

import observer.ApiObserver

/**
 * 待辦事項
 */
class PendingMattersActivity : CustomActivity(), CompoundButton.OnCheckedChangeListener {

    companion object {
        private const val TAX_NO_EXTRA = "TaxNoExtra"
        private const val TAX_RETURN_INQUIRY_EXTRA = "TaxReturnInquiry"

        fun startActivity(context: Context) {
            context.startActivity(Intent(context, PendingMattersActivity::class.java))
        }

        /**
         * Passes the vouchers as a Gson JSON string, so the screen shows them without a network
         * load; processIntent parses them back with VoucherListTypeToken.
         */
        fun startActivity(context: Context, taxNo: String?, returnInquiry: List<Voucher>) {
            val intent = Intent(context, PendingMattersActivity::class.java)
            intent.putExtra(TAX_NO_EXTRA, taxNo)
            intent.putExtra(TAX_RETURN_INQUIRY_EXTRA, Gson().toJson(returnInquiry))
            context.startActivity(intent)
        }

        /**
         * Without the voucher extra the screen fetches vouchers from TaxManager, and taxNo only
         * pre-checks a matching voucher row.
         */
        @JvmStatic
        fun startActivity(context: Context, taxNo: String?) {
            val intent = Intent(context, PendingMattersActivity::class.java)
            intent.putExtra(TAX_NO_EXTRA, taxNo)
            context.startActivity(intent)
        }
    }

    private var emptyView: View? = null
    /**
     * Pay number to pre-check after the first load; loadSuccess clears it so later reloads don't
     * check that row again.
     */
    private var taxNo: String? = null

    val mRecyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    val checkbox: CheckBox by lazy { findViewById<CheckBox>(R.id.checkbox) }
    val btnConfirm: View by lazy { findViewById<View>(R.id.btn_confirm) }
    val tvSelectNumber: TextView by lazy { findViewById<TextView>(R.id.tv_select_number) }
    val bottomContainer: View by lazy { findViewById<View>(R.id.bottom_container) }
    val tvTotalAmount: TextView by lazy { findViewById<TextView>(R.id.tv_total_amount) }

    private var mAdapter: PendingAdapter? = null
    /**
     * Flat row list shared by the adapter and every checkbox handler, holding title, dash-line and
     * voucher rows in display order.
     */
    private var mData: MutableList<PendingItem> = ArrayList()
    /**
     * Last voucher list given to loadSuccess; confirm refuses to go on while it is null.
     */
    private var taxReturnInquiry: List<Voucher>? = null

    override fun bindEvents() {
        super.bindEvents()

        // Debouncing keeps rapid taps from starting several payment checks at once.
        btnConfirm.doOnDebouncingClick(this).subscribe {
            confirmLoad()
        }

        // Closes this screen when an EventMessage with code 1001 or 8000 is posted; the
        // subscription ends when the activity is destroyed.
        RxBus.toObservable(EventMessage::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                val code = it.code
                when (code) {
                    1001 -> finish()
                    8000 -> finish()
                }
            }
            .bindUntilDestroyEvent(this)
            .subscribe()
    }

    override fun initData() {
        super.initData()
        processIntent()
    }

    /**
     * Goes on to confirm only when checkPayment emits true; false just closes the progress dialog,
     * and an error shows its message as a toast.
     */
    private fun confirmLoad() {
        showProgressDialog(" ")
        val observable = AppInfoManager.getInstance().checkPayment()
        observable
            .bindUntilDestroyEvent(this)
            .subscribe({
                hideProgressDialog()
                if (it)
                    confirm()
            }, {
                hideProgressDialog()
                ToastUtils.showShortToast(it.message)
            })
    }

    override fun initViews() {
        super.initViews()
        checkbox.setOnCheckedChangeListener(this)
        initRecycler()
    }

    /**
     * mData is replaced before the adapter is built, so adapter and activity share one list
     * instance that processData later appends to.
     */
    private fun initRecycler() {
        mData = ArrayList()
        mAdapter = PendingAdapter(mContext, R.layout.item_payment_pending, mData)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mAdapter
    }

    override fun setContentView() {
        setContentView(R.layout.activity_payment_pending, getString(R.string.payment_voucher))
    }

    /**
     * A voucher extra is parsed and shown directly; otherwise loadData fetches vouchers from
     * TaxManager.
     */
    private fun processIntent() {
        val intent = intent
        if (intent.hasExtra(TAX_NO_EXTRA)) {
            taxNo = intent.getStringExtra(TAX_NO_EXTRA)
        }
        if (intent.hasExtra(TAX_RETURN_INQUIRY_EXTRA)) {
            val data = intent.getStringExtra(TAX_RETURN_INQUIRY_EXTRA)
            // Gson needs the full generic List<Voucher> type from the token to build Voucher
            // elements instead of untyped maps.
            val toJson: List<Voucher> = Gson().fromJson(data, VoucherListTypeToken().type)
            loadSuccess(toJson)
        } else {
            loadData()
        }
    }

    /**
     * Retrying from the error view repeats the network fetch.
     */
    override fun errorReload() {
        loadData()
    }

    private fun loadData() {
        showProgressDialog(getString(R.string.loading))
        // The fetch runs on the io scheduler and results come back on the main thread, because
        // loadSuccess touches views.
        val observable = TaxManager.getInstance().doLoadPaidVoucher()
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<List<Voucher>>() {
                override fun onError(e: ExceptionHandle.ApiException) {
                    hideProgressDialog()
                    showEmptyView(e.message)
                }

                override fun onNext(vouchers: List<Voucher>) {
                    Logger.d(LOG_TAG, Gson().toJson(vouchers))
                    hideProgressDialog()
                    loadSuccess(vouchers)
                }
            })
    }

    /**
     * processData runs before the null check, so a null list appends nothing and shows the error
     * view.
     */
    private fun loadSuccess(data: List<Voucher>?) {
        taxReturnInquiry = data
        processData(data)
        hideProgressDialog()
        if (data == null) {
            showErrorView()
            return
        }
        hideErrorView()

        // Pre-checks voucher rows whose formatted number equals taxNo, so a screen opened for one
        // voucher starts with it selected. Title and bottom checkboxes are not updated here.
        if (!TextUtils.isEmpty(taxNo)) {
            for (item in mData) {
                // 1113: voucher item
                if (item.type == 1113) {
                    if (TextUtils.equals(TaxManager.formatPayNo(taxNo), TaxManager.formatPayNo(item.no))) {
                        item.checked = true
                    }
                }
            }
            taxNo = null
        }
        // An empty list shows the no-data message, and showEmptyView also hides the bottom bar.
        if (mData.size == 0) {
            showEmptyView(getString(R.string.payment_no_data))
        } else {
            hideEmptyView()
        }
        notifyData()
    }

    /**
     * Adds a title row for the first voucher of each tax type and a dash line before each later
     * voucher of that type. For types X, Y, X the rows are title X, voucher, title Y, voucher,
     * line X, voucher. Vouchers are not sorted by type first.
     */
    private fun processData(vouchers: List<Voucher>?) {
        if (vouchers.isNullOrEmpty()) {
            return
        }
        val exists: MutableMap<TaxType?, String> = HashMap()
        for (i in vouchers.indices) {
            val voucher = vouchers[i]
            val taxType = voucher.taxType
            if (!exists.containsKey(taxType)) {
                mData.add(PendingItem(taxType))
                exists[taxType] = taxType.name
            } else {
                mData.add(PendingItem().line(taxType))
            }
            // Each voucher row keeps the table built by VoucherTableFactory, the voucher number
            // and amount, and the source Voucher that confirm later collects.
            mData.add(
                PendingItem(
                    taxType,
                    VoucherTableFactory.createTableList(voucher, taxType, false, false, true),
                    voucher.voucherNo, voucher.totalAmount
                ).withVoucher(voucher)
            )
        }
    }

    /**
     * Detaches the listener while setting the bottom checkbox, so the change made in code doesn't
     * fire onCheckedChanged and overwrite every row.
     */
    private fun setBottomCheckBoxStatus(isCheck: Boolean) {
        checkbox.setOnCheckedChangeListener(null)
        checkbox.isChecked = isCheck
        checkbox.setOnCheckedChangeListener(this)
    }

    inner class PendingAdapter(
        context: Context,
        itemLayoutId: Int,
        datas: MutableList<PendingItem>
    ) : CustomWrapRecyclerAdapter<PendingItem>(context, itemLayoutId, datas) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
            when (viewType) {
                // dash line between vouchers of the same tax type
                1111 -> {
                    val view = mInflater.inflate(R.layout.item_personal_search_dash_line, parent, false)
                    // Dashed drawables can be drawn as a solid line under hardware acceleration,
                    // so this row uses a software layer.
                    view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                    return RecyclerViewHolder(view)
                }
                // tax type title
                1112 -> {
                    return RecyclerViewHolder(mInflater.inflate(R.layout.item_payment_pending_title, parent, false))
                }
                // voucher item
                1113 -> {
                    return RecyclerViewHolder(mInflater.inflate(R.layout.item_payment_pending, parent, false))
                }
            }
            // Any other view type is built by the base adapter.
            return super.onCreateViewHolder(parent, viewType)
        }

        override fun getItemViewType(position: Int): Int {
            val itemViewType = super.getItemViewType(position)
            // Only base type 13 is replaced by the row's own type, 1111, 1112 or 1113; other base
            // types pass through unchanged.
            if (itemViewType == 13) {
                val item = getValidItem(position)
                return item.type
            }
            return itemViewType
        }

        override fun convert(holder: RecyclerViewHolder, position: Int, item: PendingItem) {
            val type = item.type
            when (type) {
                1113 -> {
                    val rvContainer = holder.getView<RecyclerView>(R.id.rv_container)
                    val items = item.items
                    val checkBox = holder.getView<CheckBox>(R.id.checkbox)
                    // Recycled holders still carry the previous row's listener, so it is cleared
                    // before restoring state, or setting isChecked would fire it for the wrong
                    // item.
                    checkBox.setOnCheckedChangeListener(null)
                    checkBox.isChecked = item.checked
                    var isSelectable = true
                    if (item.voucher != null) {
                        // Only vouchers with status "A" can be toggled by hand; rows without a
                        // voucher stay enabled.
                        isSelectable = item.voucher?.status == "A"
                    }
                    checkBox.isEnabled = isSelectable
                    checkBox.setOnCheckedChangeListener { _, isChecked ->
                        item.checked = isChecked
                        // The group title ends up checked only when no voucher of this type
                        // differs from the new state and that state is checked. With 3 vouchers of
                        // which 2 are checked, checking the third gives checkCount 0 and checks
                        // the title. isAllCheck covers voucher rows of every type.
                        var select: PendingItem? = null
                        var checkCount = 0
                        var isAllCheck = true
                        mData.forEach {
                            if (it.type == 1112 && it.taxType == item.taxType) {
                                select = it
                            }
                            if (it.type == 1113 && it.taxType == item.taxType && it.checked != item.checked) {
                                checkCount += 1
                            }
                            if (it.type == 1113 && !it.checked) {
                                isAllCheck = false
                            }
                        }

                        select?.checked = checkCount == 0 && item.checked

                        setBottomCheckBoxStatus(isAllCheck)

                        // Rebinding every row is safe because convert clears each listener before
                        // it sets isChecked.
                        this@PendingMattersActivity.notifyData()
                    }

                    // A new nested table adapter is built on every bind.
                    val tableAdapter = TableAdapter(mContext, items)
                    rvContainer.layoutManager = LinearLayoutManager(mContext)
                    rvContainer.adapter = tableAdapter
                }

                1112 -> {

                    // A missing title shows as empty text.
                    val title = if (TextUtils.isEmpty(item.title)) {
                        ""
                    } else {
                        item.title as String
                    }
                    holder.setText(R.id.tv_title, title)
                    val icon = holder.getImageView(R.id.iv_icon)
                    val checkBox = holder.getView<CheckBox>(R.id.checkbox)
                    checkBox.setOnCheckedChangeListener(null)
                    checkBox.isChecked = item.checked

                    checkBox.setOnCheckedChangeListener { _, isChecked ->
                        item.checked = isChecked

                        var isAllCheck = true

                        // 点击一个title 批量更新其下面所有的check
                        mData.forEach {
                            // Copies the title's state to rows of this type whose voucher status
                            // is "A". Rows with another status keep their state, so the bottom
                            // checkbox can stay unchecked.
                            if (it.taxType == item.taxType && it.voucher?.status == "A") {
                                it.checked = item.checked
                            }
                            if (it.type == 1113 && !it.checked) {
                                isAllCheck = false
                            }
                        }

                        setBottomCheckBoxStatus(isAllCheck)

                        this@PendingMattersActivity.notifyData()
                    }

                    icon.setImageResource(item.icon)
                }
            }
        }
    }

    /**
     * The bottom checkbox sets every row to its state, including titles, dash lines and vouchers
     * of any status.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        mData?.let {
            it.forEach { item -> item.checked = isChecked }
            notifyData()
        }
    }

    /**
     * Collects the checked voucher rows and applies the selection rules, at least one and at most
     * five. Unchecked income tax vouchers with status "A" are checked and a dialog is shown if
     * they share a 13-character prefix with both a selected voucher and a paid income tax voucher.
     * Otherwise the selection goes to PaidConfirmActivity.
     */
    fun confirm() {
        mData?.let {
            if (it.size > 0) {
                if (taxReturnInquiry == null) {
                    ToastUtils.showShortToast(getString(R.string.error_NetworkError))
                    return
                }
                val selected = ArrayList<Voucher>()

                val map: MutableMap<String, MutableList<PendingItem>> = LinkedHashMap<String, MutableList<PendingItem>>()

                val paidItems: MutableMap<String, PendingItem> = LinkedHashMap<String, PendingItem>()

                it.forEach { item ->
                    if (item.checked && TextUtils.isEmpty(item.no).not()) {
                        val voucher = item.voucher
                        if (voucher != null)
                            selected.add(voucher)
                    }
                    // A paid income tax voucher qualifies when its number has at least 14
                    // characters and the 14th is "1". It is keyed by its first 13 characters, so a
                    // voucher numbered "ABCDEFGHIJKLM1" is stored under "ABCDEFGHIJKLM".
                    if (item.voucher != null && TextUtils.isEmpty(item.no).not()
                        && (item.voucher?.taxType == TaxType.IncomeTax)
                        && ((item.no?.length ?: 0) >= 14 && item.no?.substring(13, 14) == "1")
                        && item.voucher?.isPaid == true
                    ) {
                        paidItems[item.no?.substring(0, 13) ?: ""] = item
                    }

                }
                // Keeps unchecked income tax vouchers with status "A" whose 13-character prefix
                // matches a paid voucher, grouped by that prefix.
                it.forEach { item ->
                    if (item.voucher != null && TextUtils.isEmpty(item.no).not()
                        && item.voucher?.taxType == TaxType.IncomeTax
                        && item.voucher?.status == "A" && item.checked == false
                    ) {

                        val key = item.no?.take(13) ?: ""
                        if(paidItems.containsKey(key)){
                            if (map.get(key) != null) {
                                map.get(key)?.add(item)
                            } else {
                                map[key] = arrayListOf(item)
                            }
                        }
                    }
                }

                if (selected.size == 0) {
                    ToastUtils.showShortToast(getString(R.string.payment_please_select_no))
                    return
                }
                if (selected.size > 5) {
                    DialogUtils.showAlertDialog(this, getString(R.string.tax_limit_number, 5))
                    return
                }
                var isCheckChange = false
                // Rows found here are checked in mData but not added to selected; the dialog
                // button only dismisses and refreshes the list.
                selected.forEach {
                    val key = it.voucherNo.take(13) ?: ""
                    val list = map[key]
                    if (list.isNullOrEmpty().not()) {
                        mData.forEach {
                            if (list!!.contains(it)){
                                isCheckChange = true
                                it.checked = isCheckChange
                            }
                        }

                    }
                }

                if (isCheckChange) {
                    val mContext =this.mContext
                    val dialog = MaterialDialog(mContext)
                        .cancelable(false)
                        .customView(R.layout.dialog_confirm, horizontalPadding = true)
                        .cancelable(false)
                        .cornerRadius(res = R.dimen.dp_15)

                    val btnConfirm = dialog.view.findViewById<FancyButton>(R.id.btn_confirm)
                    (dialog.view.findViewById<View>(R.id.tv_value) as TextView).setText(getString(R.string.payment_memo_8))
                    btnConfirm.setOnClickListener {
                        dialog.dismiss()

                        notifyData()
                    }

                    dialog.show()
                } else {
                    PaidConfirmActivity.startActivity(mContext, selected)
                }
            }
        }
    }

    /**
     * Sums the amounts of checked voucher rows as BigDecimal so decimal amounts add exactly. For
     * example, "100.50" and "20.25" give a count of 2 and a total of 120.75. Rows with an empty
     * amount count toward neither.
     */
    fun notifyData() {
        mAdapter?.notifyDataSetChanged()
        var totalAmount = BigDecimal("0")

        var count = 0
        mData?.apply {
            forEach {
                if (it.type == 1113 && it.checked && TextUtils.isEmpty(it.amount) == false) {
                    totalAmount = totalAmount.add(BigDecimal(it.amount))
                    count += 1
                }
            }
        }
        tvSelectNumber.setText(getString(R.string.payment_realy_select, count))

        tvTotalAmount.setText(getString(R.string.payment_total_amount, TextFormatUtils.formatMoney(totalAmount.toString(), false)))

    }

    /**
     * Falls back to a generic message for null or empty text. The ViewStub is inflated once and
     * reused, and if it can't be found nothing is shown.
     */
    fun showEmptyView(empty: String?) {

        var value = empty
        if (TextUtils.isEmpty(value)) {
            value = getString(R.string.user_empty_data)
        }
        if (emptyView == null) {
            val vs = findViewById<ViewStub>(R.id.layout_empty_data) ?: return
            emptyView = vs.inflate()
        }

        emptyView?.let {
            it.findViewById<TextView>(R.id.tv_empty_data).text = value
            it.visibility = View.VISIBLE
            bottomContainer.visibility = View.GONE
        }
    }

    /**
     * Does nothing until the empty view has been inflated once.
     */
    fun hideEmptyView() {
        emptyView?.let {
            it.visibility = View.GONE
            bottomContainer.visibility = View.VISIBLE
        }
    }

    /**
     * One row of the flat list. type picks the layout (1111 dash line, 1112 title, 1113 voucher),
     * and taxType holds the TaxType's int code that groups rows under a title.
     */
    inner class PendingItem {
        var icon = 0
        var title: String? = null
        var type = 0
        var checked = false
        var items: List<TableItem>? = null
        var taxType: Int = 0
        var voucher: Voucher? = null
        var no: String? = null
        var amount: String? = null

        /**
         * Used with line() to build a dash-line row.
         */
        constructor() {
        }

        constructor(taxType: TaxType) {
            val item = VoucherTableFactory.createTaxTitle(taxType)
            this.icon =  item.icon
            this.title = item.value
            type = 1112
            this.taxType = taxType.type
        }

        constructor(taxType: TaxType, items: List<TableItem>?, no: String?, amount: String?) {
            type = 1113
            this.taxType = taxType.type
            this.items = items
            this.no = no
            this.amount = amount
        }

        /**
         * Returns this, so it can be chained onto the voucher-row constructor.
         */
        fun withVoucher(voucher: Voucher?): PendingItem {
            this.voucher = voucher
            return this
        }

        /**
         * Turns an empty row into a dash line for the given tax type.
         */
        fun line(taxType: TaxType): PendingItem {
            this.taxType = taxType.type
            type = 1111
            return this
        }
    }
}
