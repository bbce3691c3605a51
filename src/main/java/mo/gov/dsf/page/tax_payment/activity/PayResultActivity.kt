/*
 * Shows the outcome of a tax payment from a PaymentModel taken from the launching intent or
 * restored from saved JSON, and lists payment and voucher rows in a RecyclerView. initViews
 * creates the adapter and list. initData then reads the intent, renders once with notifyData and
 * calls checkStatus, which fetches fresher voucher data and renders again. Event 8001 repeats that
 * refresh. The shared dataExtra drives every step, and notifyData rebuilds mData from it each
 * time. Users can leave, download a PDF receipt once permissions are granted, or save a bitmap of
 * the whole scroll view content.
 */
package mo.gov.dsf.page.tax_payment.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import mehdi.sakout.fancybuttons.FancyButton

import mo.gov.dsf.R
import mo.gov.dsf.common.api.exception.ExceptionHandle
import mo.gov.dsf.common.utils.DateUtils
import mo.gov.dsf.common.utils.DialogUtils
import mo.gov.dsf.common.utils.ImagePermissions
import mo.gov.dsf.common.utils.LocaleUtils
import mo.gov.dsf.common.utils.PdfDownloader
import mo.gov.dsf.common.utils.TextFormatUtils
import mo.gov.dsf.common.utils.ToastUtils
import mo.gov.dsf.main.activity.base.CustomActivity
import mo.gov.dsf.page.setting.manager.AppInfoManager
import mo.gov.dsf.page.tax_payment.enums.PaymentEnum
import mo.gov.dsf.page.tax_payment.model.PaymentModel
import mo.gov.dsf.page.tax_payment.tax.OrderStatus
import mo.gov.dsf.page.tax_payment.tax.PayTools
import mo.gov.dsf.page.tax_payment.tax.TaxType
import mo.gov.dsf.page.tax_payment.tax.adapter.TableAdapter
import mo.gov.dsf.page.tax_payment.tax.adapter.TableItem
import mo.gov.dsf.page.tax_payment.tax.adapter.Voucher
import mo.gov.dsf.page.tax_payment.tax.adapter.VoucherTableFactory

import app.account.UserSession

import app.payment.ScreenshotSaver

import tax.payment.TaxManager

import api.ApiClient
import api.TaxApi

import event.EventMessage

import logging.Logger

import pub.devrel.easypermissions.AfterPermissionGranted

import observer.ApiObserver

import pub.devrel.easypermissions.EasyPermissions

import support.utils.commontools.extensions.doOnDebouncingClick

class PayResultActivity : CustomActivity(), EasyPermissions.PermissionCallbacks {

    /**
     * Payment being shown. While it is null, checkStatus and doCheckVoucherByOrder return at once
     * and notifyData only hides the save button.
     */
    private var dataExtra: PaymentModel? = null
    val btnReturn: View by lazy { findViewById<View>(R.id.btn_return) }
    val mScrollView: NestedScrollView by lazy { findViewById<NestedScrollView>(R.id.scrollView) }
    val mRecyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    val btnScreenshot: FancyButton by lazy { findViewById<FancyButton>(R.id.btn_screenshot) }
    val tvMoney: TextView by lazy { findViewById<TextView>(R.id.tv_money) }
    val ivIcon: AppCompatImageView by lazy { findViewById<AppCompatImageView>(R.id.iv_icon) }
    val btnSave: View by lazy { findViewById<View>(R.id.btn_save) }
    /**
     * Made visible only while a screenshot is drawn; requestScreenshot hides it again in its
     * finally block.
     */
    val fakerView: View by lazy { findViewById<View>(R.id.ll_fake) }
    /**
     * Rows rendered by mAdapter. initRecyclerView hands this same list instance to the adapter, so
     * notifyData must clear and refill it rather than assign a new list.
     */
    private var mData: MutableList<TableItem> = mutableListOf()
    private var mAdapter: TableAdapter? = null

    /**
     * Shows a progress dialog and refetches vouchers by payment type. Success stores the result in
     * dataExtra and re-renders; an error re-renders the unchanged data. Both outcomes hide the
     * dialog, and every other branch hides it too.
     */
    private fun checkStatus() {
        val dataExtra = this.dataExtra ?: return
        val taxApi = ApiClient.getInstance().createApi("https://service.example/mtws20vnd/", TaxApi::class.java, false)
        showProgressDialog(" ")
        when (dataExtra.paymentType) {
            PaymentEnum.OthersPayment -> {
                taxApi.voucher(
                    dataExtra.voucher?.voucherNo,
                    if (UserSession.getInstance().isLogin()) UserSession.getInstance().profile.aaid else ""
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : ApiObserver<Voucher>() {
                        override fun onError(e: ExceptionHandle.ApiException) {
                            hideProgressDialog()
                            notifyData()
                        }

                        override fun onNext(voucher: Voucher) {
                            hideProgressDialog()
                            dataExtra.voucher = voucher
                            notifyData()
                        }
                    })
            }
            PaymentEnum.SelfPayment -> {
                if (UserSession.getInstance().isLogin()) {
                    // A null voucherList becomes an empty id list, which is still sent to the
                    // server.
                    val ids = dataExtra.voucherList?.map { it.voucherNo }
                        ?: listOf()
                    TaxManager.getInstance()
                        .ownVouchersByVoucherNos(ids)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : ApiObserver<List<Voucher>>() {
                            override fun onError(e: ExceptionHandle.ApiException) {
                                hideProgressDialog()
                                notifyData()
                            }

                            override fun onNext(vouchers: List<Voucher>) {
                                hideProgressDialog()
                                dataExtra.voucherList = vouchers
                                notifyData()
                            }
                        })
                } else {
                    // Without a login nothing is fetched, so the rendering from initData stays as
                    // it is.
                    hideProgressDialog()
                }
            }
            else -> hideProgressDialog()
        }
    }

    /**
     * Decides whether the PDF save button appears for a payment made for someone else's voucher.
     * The early return on VISIBLE stops repeated notifyData calls from querying again. An error
     * leaves the visibility unchanged.
     */
    private fun doCheckVoucherByOrder() {
        if (!UserSession.getInstance().isLogin()) {
            btnSave.visibility = View.GONE
            return
        }
        if (btnSave.visibility == View.VISIBLE) {
            return
        }
        val dataExtra = this.dataExtra ?: return
        TaxManager.getInstance().ownVouchersByVoucherNos(listOf(dataExtra.voucher?.voucherNo)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<List<Voucher>>() {
                override fun onError(e: ExceptionHandle.ApiException) {
                }

                override fun onNext(data: List<Voucher>) {
                    // Any returned voucher shows the button; an empty list hides it.
                    btnSave.visibility = if (data.size > 0) View.VISIBLE else View.GONE
                }
            })
    }

    private fun initRecyclerView() {
        mData = mutableListOf()
        mAdapter = TableAdapter(mContext, mData)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mAdapter
    }

    /**
     * Sets the status heading and save button, then rebuilds every table row from dataExtra. It
     * dereferences mAdapter with !!, so it must not run before initRecyclerView.
     */
    private fun notifyData() {
        val dataExtra = this.dataExtra ?: run {
            btnSave.visibility = View.GONE
            return
        }
        // With a null orderStatus the heading and save button keep their current state and only
        // the rows are rebuilt.
        if (dataExtra.orderStatus != null) {
            when {
                TaxManager.isOrderSuccess(dataExtra.orderStatus?.status) -> {
                    tvMoney.text = getString(R.string.payment_success)
                    when (dataExtra.paymentType) {
                        PaymentEnum.OthersPayment -> {
                            doCheckVoucherByOrder()
                        }
                        PaymentEnum.SelfPayment -> {
                            btnSave.visibility = View.VISIBLE
                        }
                        else -> {}
                    }
                }
                // Statuses Y and C mean processing. Any other unsuccessful status goes to the
                // failure text, which includes the raw status value.
                dataExtra.orderStatus == OrderStatus.Y ||
                        dataExtra.orderStatus == OrderStatus.C -> {
                    tvMoney.text = getString(R.string.payment_pay_processing)
                    btnSave.visibility = View.GONE
                }
                else -> {
                    tvMoney.text = getString(R.string.payment_failure, dataExtra.orderStatus?.status)
                    btnSave.visibility = View.GONE
                }
            }
        }

        mData.clear()
        // Rows built from two zeros and a string carry section titles; the others are label/value
        // pairs.
        mData.add(TableItem(0, 0, getString(R.string.payment_info)))
        // An empty paymentTime shows the processing text where the formatted date would go.
        val timeString =
            if (!TextUtils.isEmpty(dataExtra.paymentTime)) {
                DateUtils.formatDate(DateUtils.parseDate(dataExtra.paymentTime), DateUtils.FormatDate1)
            } else {
                getString(R.string.payment_pay_processing)
            }
        mData.add(TableItem(getString(R.string.pay_last_date), timeString))
        mData.add(
            TableItem(
                getString(R.string.payment_amount),
                TextFormatUtils.formatMoney(dataExtra.totalAmount, true)
            )
        )
        // The payment tool row is added only when payTools is set. A tool outside the four cases
        // gets icon 0 and empty text.
        dataExtra.payTools?.let { payTools ->
            var resLabelId = 0
            var icon = ""
            var payText = ""
            when (payTools) {
                PayTools.MPAY -> {
                    resLabelId = R.drawable.ic_payment_mpay
                    payText = "MPay"
                }
                PayTools.BOC -> {
                    resLabelId = R.drawable.ic_payment_chinese_bank
                    payText = getString(R.string.payment_chinese_bank)
                }
                PayTools.BNU -> {
                    resLabelId = R.drawable.ic_payment_bnu_25dp
                    payText = getString(R.string.payment_bnu)
                }
                PayTools.GOV -> {
                    resLabelId = R.drawable.ic_gov_pay
                    // the first icon whose code matches the government payment tool is used
                    for (payIcon in AppInfoManager.getInstance().paymentToolIcons) {
                        if (payIcon.code == dataExtra.govPaymentTools) {
                            icon = payIcon.icon
                            // A Chinese locale uses nameCn, otherwise namePt, giving for example
                            // "<gov label>-\n<name>".
                            payText = getString(R.string.pay_gov) + "-\n" + (if (LocaleUtils.isZH(mContext)) payIcon.nameCn else payIcon.namePt)
                            break
                        }
                    }
                    // With no matching icon, an empty govPaymentTools gives the bare label;
                    // otherwise the raw code follows the label.
                    payText = if (payText.isEmpty()) {
                        if (TextUtils.isEmpty(dataExtra.govPaymentTools)) {
                            getString(R.string.pay_gov)
                        } else {
                            getString(R.string.pay_gov) + "-\n" + dataExtra.govPaymentTools
                        }
                    } else {
                        payText
                    }
                }
                else -> {}
            }
            TableItem(
                getString(R.string.payment_tools),
                payText
            ).apply {
                this.icon = resLabelId
                // The drawable is always set; iconURL is set only when a GOV icon matched.
                if (icon.isNotEmpty()) {
                    iconURL = icon
                }
                mData.add(this)
            }
        }

        mData.add(
            TableItem(
                getString(R.string.payment_number),
                if (TextUtils.isEmpty(dataExtra.payingOrderNo)) "" else dataExtra.payingOrderNo
            )
        )
        mData.add(
            TableItem(
                getString(R.string.payment_phone_1),
                if (TextUtils.isEmpty(dataExtra.phone)) "" else dataExtra.phone
            )
        )

        // OthersPayment adds one title and the rows for its single voucher. SelfPayment adds a
        // title only the first time a tax type appears in list order, so types A, B, A give title
        // A, rows, title B, rows, rows.
        when (dataExtra.paymentType) {
            PaymentEnum.OthersPayment -> {
                mData.add(TableItem(0, 0, getString(R.string.payment_tax_info)))
                val voucher = dataExtra.voucher
                val titleItem = VoucherTableFactory.createTaxTitle(voucher?.taxType)
                mData.add(TableItem(titleItem.value, ""))
                val items =
                    VoucherTableFactory.createTableList(voucher, voucher?.taxType, false, true, false)
                mData.addAll(items)
            }
            PaymentEnum.SelfPayment -> {
                mData.add(TableItem(0, 0, getString(R.string.payment_tax_info)))
                val list = dataExtra.voucherList ?: listOf()
                // Used only as a set of tax types already titled; the stored names are never read.
                val hashMap = HashMap<TaxType, String>()
                list.forEach {
                    if (hashMap.containsKey(it.taxType).not()) {
                        hashMap[it.taxType] = it.taxType.name
                        val titleItem =
                            VoucherTableFactory.createTaxTitle(it.taxType)
                        mData.add(TableItem(titleItem.value, ""))
                    }
                    val items =
                        VoucherTableFactory.createTableList(it, it.taxType, false, true, true)
                    mData.addAll(items)
                }
            }
            else -> {}
        }
        mAdapter!!.notifyDataSetChanged()
    }

    @SuppressLint("CheckResult")
    override fun bindEvents() {
        super.bindEvents()
        // Every click subscription is debounced; return simply finishes the activity.
        btnReturn.doOnDebouncingClick(this).subscribe {
            finish()
        }
        btnSave.doOnDebouncingClick(this).subscribe {
            toDownloadPDFPermission.launch(ImagePermissions.getImageExternalStorage())
        }
        btnScreenshot.doOnDebouncingClick(this).subscribe {
            requestStoragePermission()
        }
    }

    /**
     * Finishes when there is no intent or no extra. An extra that is present but casts to null
     * leaves dataExtra null, and when the extra exists it replaces any value restored in onCreate.
     */
    private fun processIntent(intent: Intent?) {
        if (intent == null || intent.hasExtra(DATA_EXTRA).not()) {
            finish()
            return
        }
        dataExtra = intent.getSerializableExtra(DATA_EXTRA) as PaymentModel?
    }

    override fun initData() {
        super.initData()
        // Renders immediately from the intent data, then checkStatus refreshes it from the server.
        processIntent(intent)
        notifyData()
        checkStatus()
    }

    override fun initViews() {
        super.initViews()
        initRecyclerView()
    }

    override fun setContentView() {
        setContentView(
            R.layout.activity_payment_pay_result,
            getString(R.string.payment_pay_result)
        )
    }

    override fun isShowLoginMenu(): Boolean {
        return false
    }

    override fun isShowScan(): Boolean {
        return false
    }

    @AfterPermissionGranted(STORAGE_PERMISSION_CODE)
    fun requestStoragePermission() {
        val permissions = ImagePermissions.getImageExternalStorage()
        if (EasyPermissions.hasPermissions(this, *permissions)) {
            requestScreenshot()
            return
        }
        EasyPermissions.requestPermissions(
            pub.devrel.easypermissions.PermissionRequest.Builder(
                this, STORAGE_PERMISSION_CODE,
                *ImagePermissions.getImageExternalStorage()
            )
                .setRationale(getString(R.string.permission_storage_message))
                .setPositiveButtonText(R.string.allow)
                .setNegativeButtonText(R.string.reject)
                .build()
        )
    }

    /**
     * Checks permissions again because onActivityResult can reach it directly. Showing fakerView
     * and posting the work lets layout run before the view is measured and drawn.
     */
    private fun requestScreenshot() {
        val permission = ImagePermissions.getImageExternalStorage()
        if (!EasyPermissions.hasPermissions(this, *permission)) return

        fakerView.visibility = View.VISIBLE
        fakerView.post {
            try {
                // Despite its name, this holds the child count. Summing the children's heights
                // sizes the bitmap to the full scrolled content rather than only the visible area.
                val headerHeight = mScrollView.getChildCount()
                val width = mScrollView.getWidth()
                var height = 0
                for (i in 0 until headerHeight) {
                    var child: View = mScrollView.getChildAt(i)
                    height += child.height
                }
                val bitmap = Bitmap.createBitmap(
                    width,
                    height,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                mScrollView.draw(canvas)

                // Saves on a new thread and toasts on the main thread. A true result reports
                // success; false or an error reports failure.
                ScreenshotSaver.doSaveScreenshot(bitmap)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            if (it) {
                                ToastUtils.showShortToast(getString(R.string.payment_screenshot))
                            } else {
                                ToastUtils.showShortToast(getString(R.string.payment_screenshot_faliure))
                            }
                        },
                        {
                            ToastUtils.showShortToast(getString(R.string.payment_screenshot_faliure))
                        }
                    )
            } catch (e: OutOfMemoryError) {
                //截图失败
                ToastUtils.showShortToast(getString(R.string.payment_screenshot_faliure))
            } finally {
                fakerView.visibility = View.GONE
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 16061, retries the screenshot, which does nothing unless the
        // permissions are held by then.
        if (requestCode == 16061) {
            requestScreenshot()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String?>) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes results to EasyPermissions, which dispatches onPermissionsGranted/Denied and
        // re-invokes the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)

    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires. Access counts as granted unless some value is false, so an
     * empty result map also passes. A download then also needs a non-empty payingOrderNo.
     */
    private val toDownloadPDFPermission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            var granted = true
            var granteds = it.values
            if (granteds != null && granteds.isNotEmpty()) {
                for (i in granteds) {
                    if (!i) {
                        granted = false
                        break
                    }
                }
            }

            if (!granted) {
                //未全部允許
                ToastUtils.showShortToast(getString(R.string.payment_scrennsh_permission_failure))
                return@registerForActivityResult
            }
            dataExtra ?: return@registerForActivityResult
            if ((dataExtra?.payingOrderNo ?: "").isEmpty())
                return@registerForActivityResult
            PdfDownloader.downloadNewPDF(this, dataExtra?.payingOrderNo)
        }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String?>) {
        // Logs every denial; only code 180 gets extra handling below.
        Logger.d(LOG_TAG, "onPermissionsDenied: $requestCode >> $perms")
        when (requestCode) {
            STORAGE_PERMISSION_CODE -> {
                //拒絕授權後進行額外處理
                // 若為永遠拒絕之 Denied 跳轉到系統授權介面
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    Logger.d(LOG_TAG, "onPermissionsDenied: " + " 權限不再詢問")
                    // A permanent denial can no longer be asked for again, so a dialog offers the
                    // app settings and carries requestCode along.
                    DialogUtils.showAppSettingsDialog(
                        this,
                        getString(R.string.payment_scrennsh_permission_failure),
                        requestCode
                    )
                } else {
                    Logger.d(LOG_TAG, "onPermissionsDenied: " + " 用戶拒絕權限")
                }
            }
        }
    }

    override fun onEvent(event: EventMessage) {
        super.onEvent(event)
        when (event.code) {
            // Event 8001 triggers the same server refresh as initData.
            8001 -> {
                checkStatus()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        dataExtra?.let {
            outState.apply {
                // Serializes dataExtra with Gson under the key that onCreate reads back.
                putString("PaymentModel", Gson().toJson(dataExtra))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState ?: return
        // Malformed JSON is swallowed and dataExtra keeps its previous value; an empty string
        // skips parsing.
        val json = savedInstanceState.getString("PaymentModel", "")
        if (!TextUtils.isEmpty(json)) {
            try {
                dataExtra = Gson().fromJson(json, PaymentModel::class.java)
            } catch (e: Exception) {
            }
        }
    }

    companion object {
        const val DATA_EXTRA = "DATA_EXTRA"
        const val STORAGE_PERMISSION_CODE = 180
        /**
         * Puts the model as the DATA_EXTRA extra, which processIntent reads back with
         * getSerializableExtra. A null model still adds the key, so the screen opens with
         * dataExtra null instead of finishing.
         */
        fun startActivity(context: Context, dataExtra: PaymentModel?) {
            val intent = Intent(context, PayResultActivity::class.java)
            intent.putExtra(DATA_EXTRA, dataExtra)
            context.startActivity(intent)
        }
    }
}
