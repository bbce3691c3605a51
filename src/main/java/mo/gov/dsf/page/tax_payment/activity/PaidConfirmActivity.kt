/*
 * Shows a confirmation screen for one tax voucher or a list of vouchers, then hands that data and
 * the rounded total to the payment flow. A caller starts it through one of the two companion
 * starters. One puts a serializable voucher into the intent and the other puts a JSON-encoded
 * list. initViews builds the adapter over mData, then initData runs notifyData. notifyData reads
 * the intent, fills mData with table rows, sums the total into moneyBigDecimal and sets the status
 * texts and visibilities. The confirm button leads to toPay, which checks that payment is
 * available before passing voucher or inquiry along with amount.
 */
package mo.gov.dsf.page.tax_payment.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.payment.PaymentManager
import logging.Logger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import event.EventMessage
import java.lang.reflect.Type
import java.math.BigDecimal
import mo.gov.dsf.R
import mo.gov.dsf.common.api.exception.ExceptionHandle
import mo.gov.dsf.common.utils.LocaleUtils
import mo.gov.dsf.common.utils.TextFormatUtils
import mo.gov.dsf.common.utils.ToastUtils
import mo.gov.dsf.common.widget.MemoView
import mo.gov.dsf.main.activity.base.CustomActivity
import mo.gov.dsf.page.setting.manager.AppInfoManager
import mo.gov.dsf.page.tax_payment.tax.TaxStatus
import mo.gov.dsf.page.tax_payment.tax.TaxType
import mo.gov.dsf.page.tax_payment.tax.adapter.TableAdapter
import mo.gov.dsf.page.tax_payment.tax.adapter.TableItem
import mo.gov.dsf.page.tax_payment.tax.adapter.Voucher
import mo.gov.dsf.page.tax_payment.tax.adapter.VoucherTableFactory
import support.utils.commontools.extensions.doOnDebouncingClick
import observer.ApiObserver

class PaidConfirmActivity : CustomActivity() {

    val recyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    /**
     * Row list shared with the adapter by reference; notifyData clears and refills it in place, so
     * the adapter shows the new rows after notifyDataSetChanged.
     */
    private var mData: MutableList<TableItem>? = null
    private var adapter: TableAdapter? = null
    val memoView by lazy { findViewById<MemoView>(R.id.memoview) }
    val btnConfirm by lazy { findViewById<View>(R.id.btn_confirm) }
    val tvMoney by lazy { findViewById<TextView>(R.id.tv_money) }
    val tvStatus by lazy { findViewById<TextView>(R.id.tv_status) }
    val tvStatusTag by lazy { findViewById<TextView>(R.id.tv_status_tag) }
    val mIvLogo by lazy { findViewById<ImageView>(R.id.iv_logo) }

    /**
     * Total as text with two decimals, written by notifyData and passed to the payment flow by
     * toPay.
     */
    private var amount = "0"
    var status = ""
    /**
     * Running total; notifyData resets it to zero each time, then accumulates voucher amounts into
     * it.
     */
    var moneyBigDecimal = BigDecimal("0")

    /**
     * Only one of inquiry and voucher is set, depending on which extra started the screen; toPay
     * checks voucher first.
     */
    private var inquiry: List<Voucher>? = null
    private var voucher: Voucher? = null

    companion object {
        private const val EXTRA_TAXRETURNINQUIRY = "EXTRA_TAXRETURNINQUIRY"
        private const val EXTRA_VOUCHER = "EXTRA_VOUCHER"
        fun startActivity(context: Context, voucher: Voucher?) {
            val intent = Intent(context, PaidConfirmActivity::class.java)
            intent.putExtra(EXTRA_VOUCHER, voucher)
            context.startActivity(intent)
        }
        /**
         * The list travels as a JSON string and is read back with Gson and a TypeToken in
         * notifyData.
         */
        fun startActivity(context: Context, inquiry: List<Voucher>) {
            val intent = Intent(context, PaidConfirmActivity::class.java)
            intent.putExtra(EXTRA_TAXRETURNINQUIRY, Gson().toJson(inquiry))
            context.startActivity(intent)
        }
    }

    /**
     * For each voucher it appends a tax-type title the first time that type appears, then a
     * separator line (skipped for the first voucher), then the voucher's table rows, and adds each
     * non-empty totalAmount to moneyBigDecimal. For types [X, Y, X] the rows come out as title X,
     * rows 0, title Y, line, rows 1, line, rows 2.
     */
    private fun addItem(isZH: Boolean, inquiryList: List<Voucher>?) {
        if (inquiryList != null && inquiryList.isNotEmpty()) {
            // 装入分类数据,避免重复出现类型
            val categoryMap = HashMap<TaxType, String>()
            for (i in inquiryList.indices) {
                val voucher = inquiryList[i]
                val taxType = voucher.taxType
                if (!categoryMap.containsKey(taxType)) {
                    mData!!.add(VoucherTableFactory.createTaxTitle(taxType))
                    categoryMap[taxType] = taxType.name
                }
                // Empty amounts are skipped; any other text is parsed by BigDecimal and must be a
                // decimal number.
                if (!TextUtils.isEmpty(voucher.totalAmount)) {
                    moneyBigDecimal = moneyBigDecimal.add(BigDecimal(voucher.totalAmount))
                }
                if (i != 0) {
                    mData!!.add(VoucherTableFactory.createLine(taxType.type))
                }
                mData!!.addAll(
                    VoucherTableFactory.createTableList(
                        voucher,
                        taxType,
                        false,
                        false,
                        true
                    )
                )
            }
        }
    }


    override fun initViews() {
        super.initViews()
        initRecyclerView()
    }

    /**
     * Must run before notifyData, since notifyData dereferences mData with !!.
     */
    private fun initRecyclerView() {
        mData = ArrayList()
        adapter = TableAdapter(mContext, mData!!)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }




    /**
     * Rebuilds the screen from the intent; it clears the rows, resets the total and hides the memo
     * first, so a repeated call starts from a clean state.
     */
    private fun notifyData() {
        mData!!.clear()
        val intent = intent
        moneyBigDecimal = BigDecimal("0")
        memoView.visibility = View.GONE

        val isZH = LocaleUtils.isZH(mContext)
        if (intent.hasExtra(EXTRA_VOUCHER)) {
            voucher = intent.getSerializableExtra(EXTRA_VOUCHER) as Voucher?
            status = voucher?.getStatusText(isZH) ?: ""
            if (voucher?.isNotPayStatus() == true) {
                mIvLogo.visibility = View.VISIBLE
                mIvLogo.setOnClickListener { ToastUtils.showShortToast(getString(R.string.tag_action_pay_confirm)) }
                tvStatus.setOnClickListener { ToastUtils.showShortToast(getString(R.string.tag_action_pay_confirm)) }
            }
            // 逾期且第二张凭证状态为 B06 或 A 时显示备注
            if (voucher?.isOverdue() == true) {
                if (voucher?.secondVoucher != null) {
                    val secondVoucher = voucher?.secondVoucher
                    if (secondVoucher?.status != TaxStatus.B06.status) {
                        if (voucher?.secondVoucher?.status == TaxStatus.A.status) {
                            memoView.visibility = View.VISIBLE
                        }
                    } else {
                        memoView.visibility = View.VISIBLE
                    }
                }
            }
            // Only a voucher in status A keeps the confirm button visible.
            if (!TextUtils.equals(voucher?.status, TaxStatus.A.status)) {
                btnConfirm.visibility = View.GONE
            }
            // B02 and B03 each show their own tag text; any other status leaves the tag as the
            // layout set it.
            if (TextUtils.equals(voucher?.status, TaxStatus.B02.status)) {
                tvStatusTag.visibility = View.VISIBLE
                tvStatusTag.setText(R.string.payment_tag_1)
            }

            if (TextUtils.equals(voucher?.status, TaxStatus.B03.status)) {
                tvStatusTag.visibility = View.VISIBLE
                tvStatusTag.setText(R.string.payment_tag_2)
            }

            if (!TextUtils.equals(voucher?.status, TaxStatus.A.status)) {
                if (voucher?.isNotPayStatus() == true) {
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red_text))
                } else if (TextUtils.equals(voucher?.status, TaxStatus.I.status)) {
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                } else if (TextUtils.equals(voucher?.status, TaxStatus.P.status)) {
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                } else {
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.black))
                }
            } else {
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red_text))
            }
            if (voucher != null) {
                // The single-voucher total comes from totalAmountWithSecond rather than
                // totalAmount.
                val totalAmountWithSecond = voucher?.totalAmountWithSecond
                if (totalAmountWithSecond != null) {
                    moneyBigDecimal = moneyBigDecimal.add(BigDecimal(totalAmountWithSecond))
                }
            }
            mData!!.addAll(
                VoucherTableFactory.createTableList(
                    voucher,
                    voucher?.taxType,
                    true,
                    false,
                    false
                )
            )
        } else if (intent.hasExtra(EXTRA_TAXRETURNINQUIRY)) {
            // TypeToken keeps the List<Voucher> element type, which Gson cannot recover from the
            // erased List class.
            val myType: Type = object : TypeToken<List<Voucher>?>() {}.type
            inquiry = Gson().fromJson(intent.getStringExtra(EXTRA_TAXRETURNINQUIRY), myType)
            if (inquiry?.isNotEmpty() == true) {
                // The status text shown for a list comes from its first voucher only.
                status = inquiry!![0].getStatusText(isZH)
            }
            addItem(isZH, inquiry)
        } else {
            // With neither extra there is nothing to show, so the screen closes and skips the UI
            // update below.
            finish()
            return
        }
        // Rounding mode 0 is BigDecimal.ROUND_UP, which rounds away from zero: 12.341 becomes
        // 12.35 and 12.3 becomes 12.30.
        amount = moneyBigDecimal.setScale(2, 0).toString()
        tvMoney.text = TextFormatUtils.formatMoney(amount, false)
        tvStatus.text = status
        // A zero total hides the confirm button, even for a voucher in status A.
        if (moneyBigDecimal.toDouble() == 0.0) {
            btnConfirm.visibility = View.GONE
        }
        adapter?.notifyDataSetChanged()
    }

    override fun initData() {
        super.initData()
        notifyData()
    }

    /**
     * Asks AppInfoManager whether payment is allowed and shows a progress dialog until either
     * callback runs. Only a true answer opens the payment tool, with the single voucher if set,
     * else the list, plus the rounded amount.
     */
    private fun toPay() {
        showProgressDialog(" ")
        AppInfoManager.getInstance().checkPayment().subscribe(object : ApiObserver<Boolean>() {
            public override fun onError(e: ExceptionHandle.ApiException) {
                Logger.e(LOG_TAG, "Check", e)
                hideProgressDialog()
                // Falls back to a generic error text carrying the error code when the exception
                // has no message.
                ToastUtils.showShortToast(
                    if (TextUtils.isEmpty(e.message)) getString(
                        R.string.error_Error, "" + e.errorCode
                    ) else e.message
                )
            }

            override fun onNext(isPayment: Boolean) {
                hideProgressDialog()
                if (isPayment) {
                    if (voucher != null) {
                        PaymentManager.getInstance().toPayToolPager(mContext, null, null, voucher, amount)
                    } else if (inquiry != null) {
                        PaymentManager.getInstance().toPayToolPager(mContext, null, inquiry, null, amount)
                    }
                }
            }
        })
    }

    override fun bindEvents() {
        super.bindEvents()
        btnConfirm.doOnDebouncingClick(this).subscribe { toPay() }
    }

    /**
     * Event 1001 closes the screen only when it was opened with a voucher list; event 8000 closes
     * it in either case.
     */
    override fun onEvent(event: EventMessage) {
        super.onEvent(event)
        when (event.code) {
            1001 -> {
                if (inquiry != null) {
                    finish()
                }
            }

            8000 -> finish()
        }
    }

    override fun setContentView() {
        // Uses the base-class overload that takes a layout and a title string.
        setContentView(R.layout.activity_payment_paid_confirm, getString(R.string.payment_voucher));
    }





}
