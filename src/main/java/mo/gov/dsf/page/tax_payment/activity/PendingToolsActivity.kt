package mo.gov.dsf.page.tax_payment.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Group

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Date
import java.util.concurrent.TimeUnit

import logging.Logger
import event.EventMessage
import observer.ApiObserver

import mo.gov.dsf.R
import mo.gov.dsf.common.api.exception.ExceptionHandle
import mo.gov.dsf.common.api.request.RequestBody
import mo.gov.dsf.common.utils.DateUtils
import mo.gov.dsf.common.utils.IntentUtils
import mo.gov.dsf.common.utils.TextFormatUtils
import mo.gov.dsf.common.utils.ToastUtils
import mo.gov.dsf.common.widget.phonenumber.PhoneNumberView
import mo.gov.dsf.main.activity.WebViewActivity
import mo.gov.dsf.main.activity.base.CustomActivity
import mo.gov.dsf.page.setting.manager.AppInfoManager
import mo.gov.dsf.page.tax_payment.dialog.PayingDialog
import mo.gov.dsf.page.tax_payment.enums.PaymentEnum
import mo.gov.dsf.page.tax_payment.model.OrderNo
import mo.gov.dsf.page.tax_payment.model.PaymentModel
import mo.gov.dsf.page.tax_payment.tax.OrderStatus
import mo.gov.dsf.page.tax_payment.tax.PayTools
import mo.gov.dsf.page.tax_payment.tax.adapter.Voucher

import api.ApiClient
import api.TaxApi
import app.account.UserSession
import app.payment.PaymentManager

import support.utils.commontools.bus.RxBus
import support.utils.commontools.extensions.bindUntilDestroyEvent
import support.utils.commontools.extensions.doOnDebouncingClick

import tax.payment.TaxManager

/**
 * Pays a certificate fee, the user's own vouchers or another person's voucher. Confirming
 * creates the order, asks the server for the payment channel's data and opens the payment page;
 * the result comes back from that page or through SchemeActivity, is checked with the server and
 * shown by PayResultActivity. An order left open expires after 15 minutes; leaving with an open
 * order asks to give it up and cancels it.
 */
class PendingToolsActivity : CustomActivity(), PayingDialog.PaymentListener {

    companion object {
        private const val EXTRA_PAYMENT = "EXTRA_PAYMENT"
        private const val KEY_PAYMENT = "PaymentModel"

        /**
         * Request code of the in-app payment page, whose result arrives in onActivityResult.
         */
        const val PAY_REQUEST_CODE = 12345

        private const val ORDER_EXPIRE_MINUTES = 15L

        /**
         * The paying dialog comes up after the payment page has opened over this screen.
         */
        private const val PAYING_DIALOG_DELAY = 1500L

        private fun start(context: Context, model: PaymentModel) {
            val intent = Intent(context, PendingToolsActivity::class.java)
            intent.putExtra(EXTRA_PAYMENT, model)
            context.startActivity(intent)
        }

        /**
         * A certificate fee: the stamp duty as text and the certificate request sent with the
         * order.
         */
        fun startCertificate(context: Context, stamp: String, cerParams: HashMap<String, Any>) {
            val model = PaymentModel()
            model.paymentType = PaymentEnum.Certificate
            model.totalAmount = stamp
            model.certificateData = HashMap<String, Any?>(cerParams)
            start(context, model)
        }

        /**
         * Another person's voucher; amount is the total shown to the payer.
         */
        fun startOthersVoucher(context: Context, amount: String?, voucher: Voucher) {
            val model = PaymentModel()
            model.paymentType = PaymentEnum.OthersPayment
            model.totalAmount = amount
            model.voucher = voucher
            start(context, model)
        }

        /**
         * The signed-in user's own vouchers, paid together in one order.
         */
        fun startSelfVoucher(context: Context, amount: String?, vouchers: List<Voucher>) {
            val model = PaymentModel()
            model.paymentType = PaymentEnum.SelfPayment
            model.totalAmount = amount
            model.voucherList = vouchers
            start(context, model)
        }
    }

    private val btnPay: View by lazy { findViewById<View>(R.id.btn_pay) }
    private val tvMoney: TextView by lazy { findViewById<TextView>(R.id.tv_money) }
    private val tvTitle: TextView by lazy { findViewById<TextView>(R.id.tv_title) }
    private val tvPhoneTitle: TextView by lazy { findViewById<TextView>(R.id.tv_phone_title) }
    private val phoneGroup: Group by lazy { findViewById<Group>(R.id.phone_group) }
    private val phoneNumberView: PhoneNumberView by lazy { findViewById<PhoneNumberView>(R.id.phoneNumberView) }

    private var model: PaymentModel = PaymentModel()
    private var payingDialog: PayingDialog? = null
    private var alertDialog: AlertDialog? = null
    private var timerDisposable: Disposable? = null

    private val taxApi: TaxApi
        get() = ApiClient.getInstance().createApi("https://tax-payments.example/", TaxApi::class.java, false)

    private val orderNo: String?
        get() = model.payingOrderNo

    override fun setContentView() {
        val certificate = readPaymentModel()?.paymentType == PaymentEnum.Certificate
        setContentView(
            R.layout.activity_payment_pay_detail,
            getString(if (certificate) R.string.payment_pay_m_detail else R.string.payment_pay_detail)
        )
    }

    private fun readPaymentModel(): PaymentModel? =
        intent?.getSerializableExtra(EXTRA_PAYMENT) as PaymentModel?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The open order, its channel data and the phone come back after a recreation, and
            // so does the paying dialog the fragment manager restored.
            val json = savedInstanceState.getString(KEY_PAYMENT, "")
            if (!TextUtils.isEmpty(json)) {
                model = Gson().fromJson(json, PaymentModel::class.java)
            }
            payingDialog = supportFragmentManager.findFragmentByTag(LOG_TAG) as? PayingDialog
        }
    }

    override fun initData() {
        super.initData()
        val extra = readPaymentModel()
        if (extra == null) {
            finish()
            return
        }
        model = extra
        tvMoney.text = TextFormatUtils.formatMoney(model.totalAmount)
        if (model.paymentType == PaymentEnum.Certificate) {
            tvTitle.setText(R.string.payment_m)
        }
        // A signed-in user with a stored phone is not asked for one.
        if (UserSession.getInstance().isLogin()) {
            val phone = UserSession.getInstance().profile.phone
            if (!TextUtils.isEmpty(phone)) {
                model.phone = phone
                phoneGroup.visibility = View.GONE
            }
        }
    }

    override fun initViews() {
        super.initViews()
        tvPhoneTitle.text = Html.fromHtml(getString(R.string.payment_phone))
    }

    override fun bindEvents() {
        super.bindEvents()
        btnPay.doOnDebouncingClick(this).subscribe({ requestPay() }, {})
        // A payment app or page that returns through SchemeActivity brings this screen back.
        addOnNewIntentListener { newIntent ->
            if (newIntent.data != null && !TextUtils.isEmpty(orderNo)) {
                queryPayResult()
            }
        }
    }

    override fun onEvent(event: EventMessage) {
        super.onEvent(event)
        when (event.code) {
            8000 -> finish()
        }
    }

    private fun checkPhone(): Boolean {
        if (!TextUtils.isEmpty(model.phone)) return true
        val phone = phoneNumberView.phone.trim()
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(getString(R.string.payment_please_write_phone))
            return false
        }
        model.phone = phoneNumberView.totalPhone.trim()
        return true
    }

    private fun requestPay() {
        if (!checkPhone()) return
        AppInfoManager.doCheckAppPeriod(this, AppInfoManager.GroupType.APP_SRV) {
            showConfirmPayDialog()
        }
    }

    private fun showConfirmPayDialog() {
        dismissAlertDialog()
        alertDialog = AlertDialog.Builder(this)
            .setMessage(R.string.payment_confirm_paying)
            .setPositiveButton(R.string.confirm) { _, _ -> payOrder() }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun showWaiverDialog() {
        dismissAlertDialog()
        alertDialog = AlertDialog.Builder(this)
            .setMessage(R.string.payment_waiver)
            .setPositiveButton(R.string.yes) { _, _ -> cancelOrder() }
            .setNegativeButton(R.string.no) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun createOrder() {
        val aaid = if (UserSession.getInstance().isLogin()) UserSession.getInstance().profile.aaid else ""
        val order: Observable<OrderNo> = when (model.paymentType) {
            PaymentEnum.Certificate -> taxApi.certOrder(model.certificateData ?: HashMap())
            PaymentEnum.OthersPayment -> taxApi.order(RequestBody.OrderItemsBody.createBody(listOfNotNull(model.voucher)), aaid)
            else -> taxApi.order(RequestBody.OrderItemsBody.createBody(model.voucherList), aaid)
        }
        showProgressDialog(getString(R.string.payment_processing))
        order.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .bindUntilDestroyEvent(this)
            .subscribe(object : ApiObserver<OrderNo>() {
                override fun onError(e: ExceptionHandle.ApiException) {
                    hideProgressDialog()
                    Logger.e(LOG_TAG, "createOrder: " + e.message)
                    // A 401 is answered by the login prompt instead.
                    if (e.errorCode != 401) {
                        ToastUtils.showShortToast(getString(R.string.payment_failure,
                            if (TextUtils.isEmpty(e.message)) e.errorCode.toString() else e.message))
                    }
                }

                override fun onNext(t: OrderNo) {
                    hideProgressDialog()
                    if (TextUtils.isEmpty(t.orderNo)) {
                        ToastUtils.showShortToast(getString(R.string.payment_failure, "NOT_ORDERNO"))
                        return
                    }
                    if (!TextUtils.isEmpty(t.referenceNo)) {
                        model.referenceNoRn = t.referenceNo
                    }
                    model.payingOrderNo = t.orderNo
                    model.payInfo = HashMap()
                    startExpireTimer()
                    startPayment()
                }
            })
    }

    /**
     * The channel data of an order is asked for once per tool and reused when paying again.
     */
    private fun startOrRetryPayment() {
        val tool = model.payTools ?: PayTools.GOV
        val payInfo = model.payInfo?.get(tool)
        if (TextUtils.isEmpty(payInfo)) {
            startPayment()
        } else {
            payWithTool(tool, payInfo!!)
        }
    }

    private fun startPayment() {
        val orderNo = orderNo ?: return
        val tool = model.payTools ?: PayTools.GOV
        // The record number and tax type go with the order, for the payment platform to show.
        val taxNo = RequestBody.OrderItemsBody.getRecordNo(model.voucher, model.voucherList)
        val taxType = when (model.paymentType) {
            PaymentEnum.Certificate -> ""
            PaymentEnum.OthersPayment -> TaxManager.getTaxApiType(model.voucher)
            else -> TaxManager.getTaxApiType(model.voucherList?.firstOrNull())
        }
        showProgressDialog(getString(R.string.payment_processing))
        PaymentManager.getInstance()
            .startPay(tool, orderNo, getString(R.string.lang), model.phone, true, taxType, taxNo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .bindUntilDestroyEvent(this)
            .subscribe(object : ApiObserver<String>() {
                override fun onError(e: ExceptionHandle.ApiException) {
                    hideProgressDialog()
                    Logger.e(LOG_TAG, "startPay: " + e.message + " code:" + e.errorCode)
                    ToastUtils.showShortToast(getString(R.string.payment_failure, e.message))
                }

                override fun onNext(t: String) {
                    hideProgressDialog()
                    model.payChannel = tool.name
                    val payInfo = HashMap(model.payInfo ?: emptyMap())
                    payInfo[tool] = t
                    model.payInfo = payInfo
                    payWithTool(tool, t)
                }
            })
    }

    /**
     * The payment platform answers with the page to pay on: "webview" pages open in the app and
     * report back through their redirect address, others open in the browser and come back
     * through the app's scheme.
     */
    private fun payWithTool(tool: PayTools, payInfo: String) {
        model.payChannel = tool.name
        val info: HashMap<String, String?> = Gson().fromJson(payInfo, object : TypeToken<HashMap<String, String?>>() {}.type)
        val payUrl = info["payUrl"]
        if (TextUtils.isEmpty(payUrl)) {
            ToastUtils.showShortToast(getString(R.string.payment_failure, "NOT_PAYURL"))
            return
        }
        showPayingDialog()
        if (TextUtils.equals(info["mode"], "webview")) {
            WebViewActivity.startActivity(this, payUrl!!, info["redirectUrl"], getString(R.string.pay_gov), true, PAY_REQUEST_CODE)
        } else {
            IntentUtils.startBrowser(this, payUrl!!)
        }
    }

    private fun startExpireTimer() {
        timerDisposable?.dispose()
        model.isOverdue = false
        timerDisposable = Observable.timer(ORDER_EXPIRE_MINUTES, TimeUnit.MINUTES)
            .observeOn(AndroidSchedulers.mainThread())
            .bindUntilDestroyEvent(this)
            .subscribe({
                // The next confirm creates a new order.
                model.isOverdue = true
                model.payingOrderNo = null
            }, {})
    }

    /**
     * Asks the server how the open order stands after the payment page was left.
     */
    private fun queryPayResult() {
        val orderNo = orderNo ?: return
        payingDialog?.showProgressBar(getString(R.string.payment_tip_pay_result))
        taxApi.pullOrderResult(orderNo, model.payChannel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .bindUntilDestroyEvent(this)
            .subscribe(object : ApiObserver<OrderNo>() {
                override fun onError(e: ExceptionHandle.ApiException) {
                    Logger.e(LOG_TAG, "pullOrderResult: " + e.message)
                    showPayFailedTip()
                }

                override fun onNext(t: OrderNo) {
                    if (TaxManager.isOrderSuccess(t.status)) {
                        dismissPayingDialog()
                        handlePayResult(t)
                    } else {
                        showPayFailedTip()
                    }
                }
            })
    }

    private fun handlePayResult(order: OrderNo) {
        model.paymentTime = if (!TextUtils.isEmpty(order.paymentTime)) order.paymentTime else DateUtils.formatDate(Date())
        model.orderStatus = OrderStatus.values().firstOrNull { it.getStatus() == order.status } ?: OrderStatus.P
        if (!TextUtils.isEmpty(order.channel)) {
            model.govPaymentTools = order.channel
        }
        timerDisposable?.dispose()
        PayResultActivity.startActivity(this, model)
        // The paid vouchers leave the to-do list.
        TaxManager.getInstance().initPaidVoucher()
        model.payingOrderNo = null
        // Screens of this payment close with it.
        RxBus.post(EventMessage(8000))
    }

    /**
     * Gives up the open order. An order that turns out to be paid already goes to the result.
     */
    private fun cancelOrder() {
        val orderNo = orderNo ?: return
        showProgressDialog(getString(R.string.payment_delete_order))
        TaxManager.getInstance().deleteOrder(orderNo, model.payChannel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .bindUntilDestroyEvent(this)
            .subscribe(object : ApiObserver<OrderNo>() {
                override fun onError(e: ExceptionHandle.ApiException) {
                    hideProgressDialog()
                    ToastUtils.showShortToast(getString(R.string.payment_order_delete_failure,
                        if (TextUtils.isEmpty(e.message)) e.errorCode.toString() else e.message))
                }

                override fun onNext(t: OrderNo) {
                    hideProgressDialog()
                    if (TaxManager.isOrderSuccess(t.status)) {
                        handlePayResult(t)
                    } else if (TextUtils.equals(t.status, OrderStatus.E.getStatus())) {
                        timerDisposable?.dispose()
                        model.payingOrderNo = null
                        model.payInfo = HashMap()
                        dismissPayingDialog()
                        finish()
                    }
                }
            })
    }

    private fun showPayingDialog() {
        runOnHandler({
            payingDialog?.dismiss()
            payingDialog = PayingDialog.start(LOG_TAG, this)
        }, PAYING_DIALOG_DELAY)
    }

    private fun showPayFailedTip() {
        payingDialog?.hideProgressBar(getString(R.string.payment_tip_result_failure))
    }

    private fun dismissPayingDialog() {
        payingDialog?.dismiss()
        payingDialog = null
    }

    private fun dismissAlertDialog() {
        alertDialog?.dismiss()
    }

    /**
     * The paying dialog's "pay again".
     */
    override fun rePay() {
        dismissPayingDialog()
        payOrder()
    }

    /**
     * An expired or missing order is created anew; an open one is paid further.
     */
    private fun payOrder() {
        if (TextUtils.isEmpty(orderNo) || model.isOverdue) {
            createOrder()
        } else {
            startOrRetryPayment()
        }
    }

    /**
     * The paying dialog's "payment done": the server decides.
     */
    override fun completePay() {
        queryPayResult()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The in-app payment page returns the redirect's query, with the order number, when the
        // payment platform is done.
        if (requestCode == PAY_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            @Suppress("UNCHECKED_CAST")
            val result = data.getSerializableExtra("data") as? HashMap<String, String?>
            if (result != null && TextUtils.equals(result["orderNo"], orderNo)) {
                queryPayResult()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // While an order is open, leaving asks whether to give it up.
        if (TextUtils.isEmpty(orderNo)) {
            super.onBackPressed()
        } else {
            showWaiverDialog()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_PAYMENT, Gson().toJson(model))
    }

    override fun onDestroy() {
        dismissAlertDialog()
        timerDisposable?.dispose()
        super.onDestroy()
    }
}
