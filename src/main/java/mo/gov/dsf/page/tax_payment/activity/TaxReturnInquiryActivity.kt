/*
 * Loads tax vouchers from TaxManager for one year and shows them as a list filtered by three
 * spinners: tax type, year and payment status. initViews builds the spinners and the RecyclerView,
 * then calls loadData. Later loads come from a user selection, an RxBus event or an error reload;
 * each runs the request on an IO thread and handles the result on the main thread. notifyData
 * flattens the returned vouchers into TableItem rows in taxItemList, and TableAdapter draws them
 * with one layout per item type. A row can open an electronic tax document, a pending-matter
 * screen, or a PDF download; the download first asks for storage permissions, and tableItem holds
 * the chosen row until the answer arrives.
 */
package mo.gov.dsf.page.tax_payment.activity

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import logging.Logger
import event.EventMessage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import mo.gov.dsf.R
import mo.gov.dsf.common.api.exception.ExceptionHandle
import mo.gov.dsf.common.utils.ImagePermissions
import mo.gov.dsf.common.utils.PdfDownloader
import mo.gov.dsf.common.utils.ToastUtils
import mo.gov.dsf.common.utils.TextFormatUtils
import mo.gov.dsf.common.widget.recyclerview.CustomWrapRecyclerAdapter
import mo.gov.dsf.common.widget.recyclerview.IArrayAdapter
import mo.gov.dsf.common.widget.recyclerview.RecyclerViewHolder
import mo.gov.dsf.main.activity.base.CustomActivity
import mo.gov.dsf.page.setting.manager.AppInfoManager
import mo.gov.dsf.page.tax_payment.tax.TaxType
import mo.gov.dsf.page.tax_payment.tax.adapter.TableItem
import mo.gov.dsf.page.tax_payment.tax.adapter.Voucher
import mo.gov.dsf.page.tax_payment.tax.adapter.VoucherTableFactory
import mo.gov.dsf.room.data.TaxReturnInquiry
import support.utils.commontools.bus.RxBus
import support.utils.commontools.extensions.bindUntilDestroyEvent
import tax.payment.TaxManager
import observer.ApiObserver

/**
 * Screen state lives in the filter fields below, and each loadData call reads them at that moment,
 * so a filter change only takes effect through the next loadData.
 */
class TaxReturnInquiryActivity : CustomActivity() {
    /**
     * Inflated from the layoutEmptyData stub the first time there are no rows, then only toggled
     * between visible and gone.
     */
    private var emptyView: View? = null
    /**
     * Row waiting for the storage permission result; doLoadPDF sets it just before launching the
     * request, and the callback reads it afterwards.
     */
    private var tableItem: TableItem? = null

    /**
     * Runs after the permission dialog; the download goes ahead only when every requested
     * permission was granted.
     */
    private val toDownloadPDFPermission = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        var isGranted = true
        // A single denied entry makes the whole result a failure; an empty result map leaves
        // isGranted true.
        for ((_, value) in result) {
            if (!value) {
                isGranted = false
                break
            }
        }
        if (isGranted) {
            // If tableItem is still null, nothing is downloaded and no message is shown.
            tableItem?.let {
                // The row's recNo is passed through TaxReturnInquiry.formatApiRecNo before the
                // download.
                PdfDownloader.downloadPDF(
                    this@TaxReturnInquiryActivity, TaxReturnInquiry.formatApiRecNo(
                        it.recNo
                    )
                )
            }
        } else {
            ToastUtils.showShortToast(getString(R.string.payment_scrennsh_permission_failure))
        }
    }

    private var adapter: TableAdapter? = null

    /**
     * Selected year label; it stays null until the user picks a year, and loadData then falls back
     * to the first entry of spinnerYearList.
     */
    private var year: String? = null
    /**
     * Maps each tax type label shown in the spinner to the code sent to TaxManager; insertion
     * order fixes the spinner order.
     */
    private var taxTypeMap = LinkedHashMap<String, String>()
    /**
     * Maps each status label to one or more comma-separated status codes.
     */
    private var taxStatusMap = LinkedHashMap<String, String>()
    private var spinnerTypeList: ArrayList<String> = ArrayList()
    private var spinnerYearList: ArrayList<String> = ArrayList()
    private var spinnerStatusList = ArrayList<String>()
    /**
     * Holds the selected status label, not its codes; an empty value means no status filter.
     */
    private var status: String = ""
    /**
     * Tax type code for the request; it starts as "All", so the first load is unfiltered by type.
     */
    private var type: String? = "All"
    /**
     * Each of these flags swallows the first onItemSelected call of its spinner and is cleared by
     * that call.
     */
    private var isAutoTypeSelect = true
    private var isAutoYearSelect = true
    private var isAutoStatusSelect = true

    /**
     * Flat row list shown by TableAdapter; notifyData clears and refills this same list instead of
     * assigning a new one.
     */
    private var taxItemList: ArrayList<TableItem> = arrayListOf()

    override fun setContentView() {
        setContentView(R.layout.activity_user_tax_return_inquiry, getString(R.string.user_tax_return_inquiry))
    }

    /**
     * The spinners and the adapter must exist before loadData, because the load reads
     * spinnerYearList and its result goes through adapter.
     */
    override fun initViews() {
        super.initViews()

        initTypeSpinner()
        initYearSpinner()
        initStatusSpinner()
        initRecyclerView()
        loadData()
    }

    override fun bindEvents() {
        super.bindEvents()
        // Listens for app-wide EventMessage events on the main thread until this activity is
        // destroyed.
        RxBus.toObservable(EventMessage::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .bindUntilDestroyEvent(this)
            .subscribe(object : Consumer<EventMessage> {
                override fun accept(eventMessage: EventMessage) {
                    // Code 1001 closes the screen and code 8000 reloads the list; any other code
                    // is ignored.
                    when (eventMessage.code) {
                        1001 -> {
                            finish()
                        }
                        8000 -> {
                            loadData()
                        }
                    }
                }
            })
    }

    private fun initTypeSpinner() {
        // The list and map are rebuilt from scratch, so repeated setup never duplicates labels.
        spinnerTypeList = ArrayList()
        taxTypeMap = LinkedHashMap()
        taxTypeMap[getString(R.string.user_all_vouchers)] = "All"
        taxTypeMap[getString(R.string.user_business_tax)] = "01"
        taxTypeMap[getString(R.string.user_income_tax)] = "02"
        taxTypeMap[getString(R.string.user_housing_tax)] = "03"
        taxTypeMap[getString(R.string.user_employment_tax)] = "04"
        taxTypeMap[getString(R.string.user_land_rent)] = "06"
        taxTypeMap[getString(R.string.special_tax)] = "6B"

        // Spinner position i is the i-th key of taxTypeMap, which is how onItemSelected maps a
        // position back to a code.
        spinnerTypeList.addAll(taxTypeMap.keys)

        val typeNameAdapter = IArrayAdapter(
            mContext,
            R.layout.simple_spinner_item,
            R.id.tv_title,
            spinnerTypeList
        )
        typeNameAdapter.baseTitle = getString(R.string.tax_type)
        typeNameAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        spinnerType.adapter = typeNameAdapter
        // measuredHeight is only known after layout, so the drop-down offset is set in a posted
        // runnable; here it is the spinner's height plus dp_8.
        spinnerType.post {
            spinnerType.dropDownVerticalOffset =
                spinnerType.measuredHeight + resources.getDimensionPixelOffset(R.dimen.dp_8)
        }
        spinnerType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // the first callback comes from the spinner's initial selection, not from the user
                if (!isAutoTypeSelect) {
                    typeNameAdapter.setBase(false)
                    // For example, picking the income tax label stores "02" in type.
                    type = taxTypeMap[spinnerTypeList[position]]
                    // loadData is handed to doCheckAppPeriod as its block instead of being called
                    // directly, so every reload runs through that check.
                    AppInfoManager.doCheckAppPeriod(
                        this@TaxReturnInquiryActivity,
                        AppInfoManager.GroupType.APP_SRV
                    ) {
                        loadData()
                    }
                } else {
                    isAutoTypeSelect = false
                }

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                Logger.d(LOG_TAG, "onNothingSelected")
            }
        }
    }

    private fun initYearSpinner() {
        spinnerYearList = ArrayList()

        // The list is filled from TextFormatUtils.getYearAgo(3), and loadData later parses these
        // entries as integers.
        spinnerYearList.addAll(TextFormatUtils.getYearAgo(3))

        val yearAdapter = IArrayAdapter(
            mContext,
            R.layout.simple_spinner_item,
            R.id.tv_title,
            spinnerYearList
        )
        yearAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        yearAdapter.baseTitle = getString(R.string.tax_year_1)
        spinnerYear.adapter = yearAdapter
        // Unlike the type spinner, this offset is only the measured height, with no extra margin.
        spinnerYear.post {
            spinnerYear.dropDownVerticalOffset =
                spinnerYear.measuredHeight
        }
        spinnerYear.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Uses the same first-callback guard as the type spinner, through
                // isAutoYearSelect.
                if (!isAutoYearSelect) {
                    yearAdapter.setBase(false)
                    // The year is stored as the label text; loadData converts it with toIntOrNull.
                    year = spinnerYearList[position]
                    AppInfoManager.doCheckAppPeriod(
                        this@TaxReturnInquiryActivity,
                        AppInfoManager.GroupType.APP_SRV
                    ) {
                        loadData()
                    }
                } else {
                    isAutoYearSelect = false
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun initStatusSpinner() {
        spinnerStatusList = ArrayList()
        taxStatusMap = LinkedHashMap()
        taxStatusMap[getString(R.string.tax_all_status)] = "All"
        // One label can map to several codes; for example "A,B06" becomes the two codes A and B06
        // in loadData.
        taxStatusMap[getString(R.string.payment_type_A)] = "A,B06"
        taxStatusMap[getString(R.string.voucher_paid_overdue)] = "B02,B03"
        taxStatusMap[getString(R.string.tax_all_status_P)] = "P"
        taxStatusMap[getString(R.string.tax_all_status_I)] = "I"
        taxStatusMap[getString(R.string.tax_all_status_C)] = "C"

        spinnerStatusList.addAll(taxStatusMap.keys)

        val statusAdapter = IArrayAdapter(
            mContext,
            R.layout.simple_spinner_item,
            R.id.tv_title,
            spinnerStatusList
        )
        statusAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        statusAdapter.baseTitle = getString(R.string.user_payment_status)

        spinnerStatus.adapter = statusAdapter
        spinnerStatus.post {
            spinnerStatus.dropDownVerticalOffset =
                spinnerStatus.measuredHeight
        }

        spinnerStatus.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                if (!isAutoStatusSelect) {
                    statusAdapter.setBase(false)
                    // Stores the label, not the code string; loadData looks the codes up again in
                    // taxStatusMap.
                    status = spinnerStatusList[position]
                    AppInfoManager.doCheckAppPeriod(
                        this@TaxReturnInquiryActivity,
                        AppInfoManager.GroupType.APP_SRV
                    ) {
                        loadData()
                    }
                } else {
                    isAutoStatusSelect = false
                }

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}

        }
    }


    private fun loadData() {
        // The dialog stays up until loadSuccess or loadFailure hides it.
        showProgressDialog(getString(R.string.loading))
        val payStatusList = ArrayList<String>()
        // No codes are sent when status is empty or equals the all-status label, which leaves
        // payStatusList empty.
        if (!TextUtils.isEmpty(status) && !TextUtils.equals(
                status,
                getString(R.string.tax_all_status)
            )
        ) {
            // The lookup is by label, and a label missing from the map adds nothing; dropLastWhile
            // strips trailing empty pieces, so "A,B06," would still give only A and B06.
            if (taxStatusMap[status] != null) {
                // status codes are stored comma-separated, e.g. "A,B06"
                payStatusList.addAll(
                    taxStatusMap[status]?.split(Regex(","))?.dropLastWhile { it.isEmpty() } ?: emptyList()
                )
            }
        }

        // A blank year means the user has not chosen one yet, so the first year in the list is
        // used; an empty list gives null.
        val yearStr = if (year.isNullOrBlank()) {
            spinnerYearList.getOrNull(0)
        } else {
            year
        }
        val yearInstance = Calendar.getInstance().get(Calendar.YEAR)
        // Falls back to the current calendar year when the label is null or not a number, for
        // example when spinnerYearList is empty.
        val taxYear = yearStr?.toIntOrNull() ?: yearInstance
        // An empty type is sent as "All"; the 1 and true arguments are passed unchanged on every
        // load.
        TaxManager.getInstance().doLoadSelfVoucher(
            if (TextUtils.isEmpty(type)) "All" else type,
            taxYear,
            1, payStatusList, true
        )
            .bindUntilDestroyEvent(this)
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(object : ApiObserver<List<Voucher>>() {
                // The error's message goes to loadFailure, with an empty string when the message
                // is null.
                override fun onError(e: ExceptionHandle.ApiException) {
                    Logger.e(LOG_TAG, "錯誤", e)
                    loadFailure(e.message ?: "")
                }

                // hideErrorView clears an error view left from an earlier failed load before the
                // rows are rebuilt.
                override fun onNext(t: List<Voucher>) {
                    hideErrorView()
                    loadSuccess(t, type)
                }

            })
    }

    private fun loadSuccess(
        it: List<Voucher>, type: String?
    ) {
        hideProgressDialog()
        notifyData(it, type)
    }

    private fun loadFailure(msg: String) {
        hideProgressDialog()
        showErrorView()
        ToastUtils.showShortToast(msg)
    }


    /**
     * Each voucher becomes a group of rows from VoucherTableFactory; the searchType argument is
     * not read.
     */
    private fun notifyData(
        data: List<Voucher>,
        searchType: String?
    ) {
        taxItemList.clear()
        // Records which tax types have already produced a subtitle; only its keys are consulted.
        val typeMap = HashMap<TaxType, String>()
        var isNeedLoadSubTitle: Boolean
        for (item in data) {
            isNeedLoadSubTitle = false
            // the first voucher of each tax type gets a subtitle, later ones are separated by a line
            if (!typeMap.containsKey(item.taxType)) {
                typeMap[item.taxType] = item.taxType.name
                isNeedLoadSubTitle = true
            } else {
                // Vouchers are not sorted, so a type that reappears after another type gets a
                // separator line, not a new subtitle; for example, types X, Y, X give X with
                // subtitle, Y with subtitle, then a line and X without subtitle.
                val lineeItem = VoucherTableFactory.createLine(item.taxType.type)
                taxItemList.add(lineeItem)
            }
            // The three trailing booleans are passed as fixed values for every voucher.
            val list = VoucherTableFactory.createTableList(
                item, item.taxType,
                isNeedLoadSubTitle,
                false,
                true,
                true
            )
            taxItemList.addAll(list)
        }

        // The empty view depends on the built rows, so an empty response shows the
        // user_empty_tax_year message.
        if (taxItemList.isEmpty()) {
            showEmptyView()
        } else {
            hideEmptyView()
        }
        // adapter is null only before initRecyclerView; in that case the list is filled but
        // nothing is redrawn.
        adapter?.notifyDataSetChanged()
    }

    /**
     * Retrying from the error view repeats the load with the current filters.
     */
    override fun errorReload() {
        loadData()
    }

    private fun hideEmptyView() {
        emptyView?.visibility = View.GONE
    }

    private fun showEmptyView() {
        // A ViewStub can be inflated only once, so the inflated view is kept in emptyView and
        // reused.
        if (emptyView == null) {
            emptyView = layoutEmptyData?.inflate()
        }
        emptyView?.visibility = View.VISIBLE
        val emptyMessage = emptyView?.findViewById<TextView>(R.id.tv_empty_data)
        emptyMessage?.setText(R.string.user_empty_tax_year)
    }

    private fun initRecyclerView() {
        // The list is assigned before TableAdapter is built, because the adapter takes taxItemList
        // when it is created.
        taxItemList = arrayListOf()
        adapter = TableAdapter()

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    /**
     * Each of these getters calls findViewById on every access; none of them caches the view.
     */
    val recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recycler_view)

    val layoutEmptyData: ViewStub? get() = findViewById<ViewStub>(R.id.layout_empty_data)

    val spinnerType: Spinner get() = findViewById<Spinner>(R.id.spinner_type)

    val spinnerYear: Spinner get() = findViewById<Spinner>(R.id.spinner_year)

    val spinnerStatus: AppCompatSpinner get() = findViewById<AppCompatSpinner>(R.id.spinner_status)

    /**
     * Renders taxItemList with a separate layout for each TableItem.itemType and leaves other view
     * types to the base class.
     */
    inner class TableAdapter : CustomWrapRecyclerAdapter<TableItem>(
        mContext,
        R.layout.item_personal_search_item,
        taxItemList
    ) {
        override fun getItemViewType(position: Int): Int {
            val type = super.getItemViewType(position)
            // When the base class returns 13, the row's own itemType decides the view type; any
            // other value from the base class is returned as is.
            return if (type == 13) {
                getValidItem(position).itemType
            } else {
                type
            }
        }

        override fun convert(holder: RecyclerViewHolder, position: Int, item: TableItem) {
            // Special-tax rows append the special_tax_tag string to their title.
            val isSpecialTax = item.taxType == TaxType.SpecialTax.type
            // Address rows only show their key, and line rows need no binding.
            when (item.itemType) {
                TITLE_TYPE -> {
                    holder.setText(
                        R.id.tv_title,
                        (item.value ?: "") + if (isSpecialTax) getString(R.string.special_tax_tag) else ""
                    )
                    holder.getImageView(R.id.iv_icon).setImageResource(item.icon)
                }
                CHILDREN_TYPE -> {
                    holder.setText(R.id.tv_key, item.key)
                    // The value is replaced in the item itself with a two-line version, so this
                    // bind and any later bind show the line break.
                    if ("NÃO PODE SER PAGO" == item.value) {
                        item.value = "NÃO PODE SER\nPAGO"
                    }
                    holder.setText(R.id.tv_value, item.value)
                    val key = holder.getView(R.id.tv_key) as TextView
                    val value = holder.getView(R.id.tv_value) as TextView
                    // Both branches set the typeface because holders are reused between rows.
                    if (item.isToBold) {
                        key.setTypeface(null, Typeface.BOLD)
                        value.setTypeface(null, Typeface.BOLD)
                    } else {
                        key.setTypeface(null, Typeface.NORMAL)
                        value.setTypeface(null, Typeface.NORMAL)
                    }
                    // The branches below are checked in order: electronic tax key, not payable,
                    // non-empty taxNo, paid, then plain. Each one sets icon visibility, text
                    // color, click listeners and paint flags, so a reused holder does not keep
                    // another row's state.
                    val imageView = holder.getView(R.id.iv_icon) as ImageView

                    // 电子税单
                    if (item.key == getString(R.string.electronic_tax)) {
                        imageView.visibility = View.VISIBLE
                        imageView.setImageResource(R.drawable.m8pdf)

                        value.setTextColor(
                            ContextCompat.getColor(
                                this@TaxReturnInquiryActivity.mContext,
                                R.color.blue
                            )
                        )

                        // The icon and the value text both download the row's recNo through
                        // downloadM8PDF, without a storage permission request.
                        imageView.setOnClickListener {
                            AppInfoManager.doCheckAppPeriod(
                                this@TaxReturnInquiryActivity,
                                AppInfoManager.GroupType.APP_SRV
                            ) {
                                PdfDownloader.downloadM8PDF(
                                    this@TaxReturnInquiryActivity,
                                    item.recNo
                                )
                            }
                        }
                        value.setOnClickListener {
                            AppInfoManager.doCheckAppPeriod(
                                this@TaxReturnInquiryActivity,
                                AppInfoManager.GroupType.APP_SRV
                            ) {
                                PdfDownloader.downloadM8PDF(
                                    this@TaxReturnInquiryActivity,
                                    item.recNo
                                )
                            }
                        }
                        // The underline is added to the existing flag set, keeping the other
                        // paint flags.
                        value.paint.flags = value.paint.flags or Paint.UNDERLINE_TEXT_FLAG
                    }
                    // 不可缴付
                    else if (item.isNotPayStatus) {
                        imageView.visibility = View.VISIBLE
                        imageView.setImageResource(R.drawable.ic_payment_tips)

                        value.setTextColor(
                            ContextCompat.getColor(
                                this@TaxReturnInquiryActivity.mContext,
                                R.color.red
                            )
                        )

                        value.setOnClickListener {
                            ToastUtils.showShortToast(getString(R.string.tag_action_pay_confirm))
                        }
                        imageView.setOnClickListener {
                            ToastUtils.showShortToast(getString(R.string.tag_action_pay_confirm))
                        }
                        // Assigning only ANTI_ALIAS_FLAG drops any underline that an earlier row
                        // added to this reused view.
                        value.paint.flags = Paint.ANTI_ALIAS_FLAG

                    }
                    else if (!TextUtils.isEmpty(item.taxNo)) {
                        // Rows with a tax number hide the icon, and the value text opens
                        // PendingMattersActivity for that number.
                        imageView.visibility = View.GONE

                        value.setTextColor(
                            ContextCompat.getColor(
                                this@TaxReturnInquiryActivity.mContext,
                                R.color.blue
                            )
                        )

                        value.setOnClickListener {
                            AppInfoManager.doCheckAppPeriod(
                                this@TaxReturnInquiryActivity,
                                AppInfoManager.GroupType.APP_SRV
                            ) {
                                PendingMattersActivity.startActivity(
                                    this@TaxReturnInquiryActivity.mContext,
                                    item.taxNo
                                )
                            }
                        }
                        imageView.setOnClickListener {
                            AppInfoManager.doCheckAppPeriod(
                                this@TaxReturnInquiryActivity,
                                AppInfoManager.GroupType.APP_SRV
                            ) {
                                PendingMattersActivity.startActivity(
                                    this@TaxReturnInquiryActivity.mContext,
                                    item.taxNo
                                )
                            }
                        }
                        value.paint.flags = value.paint.flags or Paint.UNDERLINE_TEXT_FLAG
                    }
                    // 下载PDF
                    else if (item.isPay) {
                        // Paid rows go through doLoadPDF, which asks for permissions before
                        // downloading.
                        imageView.visibility = View.VISIBLE
                        imageView.setImageResource(R.drawable.ic_dianzishouju)
                        imageView.setOnClickListener {
                            AppInfoManager.doCheckAppPeriod(
                                this@TaxReturnInquiryActivity,
                                AppInfoManager.GroupType.APP_SRV
                            ) {
                                doLoadPDF(item)
                            }
                        }
                        value.setTextColor(
                            ContextCompat.getColor(
                                this@TaxReturnInquiryActivity.mContext,
                                R.color.blue
                            )
                        )
                        value.setOnClickListener {
                            AppInfoManager.doCheckAppPeriod(
                                this@TaxReturnInquiryActivity,
                                AppInfoManager.GroupType.APP_SRV
                            ) {
                                doLoadPDF(item)
                            }
                        }
                        value.paint.flags = value.paint.flags or Paint.UNDERLINE_TEXT_FLAG
                    } else {
                        imageView.visibility = View.GONE
                        value.setTextColor(
                            ContextCompat.getColor(
                                this@TaxReturnInquiryActivity.mContext,
                                R.color.black
                            )
                        )
                        // Listeners are cleared so a reused holder does not keep a click action
                        // from another row.
                        value.setOnClickListener(null)
                        imageView.setOnClickListener(null)
                        value.paint.flags = Paint.ANTI_ALIAS_FLAG
                        // For B02 rows, the text set above is replaced by the value followed by a
                        // red payment_tag_1 line, rendered through Html.fromHtml.
                        if (item.isB02) {
                            value.text =
                                Html.fromHtml(item.value + "<br/><font color=\"red\">" + this@TaxReturnInquiryActivity.getString(
                                    R.string.payment_tag_1
                                ) + "</font>")
                        }
                    }
                }

                ADDRESS_TITLE_TYPE, ADDRESS_TYPE -> {
                    holder.setText(R.id.tv_key, item.key)
                }

            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): RecyclerViewHolder {
            // viewType values come from getItemViewType, so each itemType constant selects its own
            // layout.
            return when (viewType) {
                LINE_TYPE -> {
                    val mView = mInflater.inflate(
                        R.layout.item_personal_search_dash_line,
                        parent, false
                    )
                    // The dash line view is drawn in a software layer instead of a hardware one.
                    mView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                    RecyclerViewHolder(mView)
                }
                TITLE_TYPE -> {
                    RecyclerViewHolder(
                        mInflater.inflate(
                            R.layout.item_personal_search_title,
                            parent, false
                        )
                    )
                }
                CHILDREN_TYPE -> {
                    RecyclerViewHolder(
                        mInflater.inflate(
                            R.layout.item_personal_search_item,
                            parent, false
                        )
                    )
                }

                ADDRESS_TYPE ->
                    RecyclerViewHolder(
                        mInflater.inflate(
                            R.layout.item_personal_search_address_item,
                            parent, false
                        )
                    )

                ADDRESS_TITLE_TYPE ->
                    RecyclerViewHolder(
                        mInflater.inflate(
                            R.layout.item_personal_search_address_title,
                            parent, false
                        )
                    )


                else -> return super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    /**
     * The row is stored before the launch because the permission callback has no other way to
     * learn which row was tapped.
     */
    private fun doLoadPDF(item: TableItem) {
        tableItem = item
        toDownloadPDFPermission.launch(ImagePermissions.getImageExternalStorage())
    }

    companion object {
        /**
         * Builds the intent that opens this screen, with no extras attached.
         */
        fun makeIntent(context: Context?): Intent {
            return Intent(context, TaxReturnInquiryActivity::class.java)
        }

        /**
         * Row kinds matched against TableItem.itemType and returned as RecyclerView view types.
         */
        private const val LINE_TYPE = 1111
        private const val TITLE_TYPE = 1112
        private const val CHILDREN_TYPE = 1113
        private const val ADDRESS_TYPE = 1114
        private const val ADDRESS_TITLE_TYPE = 1115
    }
}
