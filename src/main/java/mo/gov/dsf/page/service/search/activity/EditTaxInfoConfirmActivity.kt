/*
 * Shows a confirmation screen for a change to tax contact details, then submits the change and
 * turns the same screen into a result view. makeIntent packs the request body and address lines
 * into extras. initViews builds the adapter with a header view, then notifyData reads the extras
 * into body and addressList and fills the shared list with preview rows. The submit button calls
 * submit after an app-period check. On success, submit posts event 3005 on RxBus, and loadSuccess
 * clears and refills the same list and header with the server's result. An RxBus event with code
 * 1001 closes the screen.
 */
package mo.gov.dsf.page.service.search.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import logging.AnalyticsLogger
import logging.Logger

import com.google.gson.Gson

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

import api.AccountApi
import api.ApiClient

import app.account.UserSession

import event.EventMessage

import mo.gov.dsf.R
import mo.gov.dsf.common.api.exception.ExceptionHandle
import mo.gov.dsf.common.api.request.RequestBody
import mo.gov.dsf.common.api.response.DataResponse
import mo.gov.dsf.common.log.LogFunType
import mo.gov.dsf.common.utils.DateUtils
import mo.gov.dsf.common.utils.LocaleUtils
import mo.gov.dsf.common.utils.ToastUtils
import mo.gov.dsf.common.widget.MemoView
import mo.gov.dsf.common.widget.recyclerview.CustomWrapRecyclerAdapter
import mo.gov.dsf.common.widget.recyclerview.RecyclerViewHolder
import mo.gov.dsf.main.activity.base.CustomActivity
import mo.gov.dsf.page.setting.manager.AppInfoManager
import mo.gov.dsf.room.data.TaxAddressResult

import support.utils.commontools.bus.RxBus
import support.utils.commontools.extensions.bindUntilDestroyEvent
import support.utils.commontools.extensions.doOnDebouncingClick

import observer.ApiObserver

class EditTaxInfoConfirmActivity : CustomActivity() {
    companion object {

        /**
         * The extra keys written by makeIntent and read back by notifyData; the two must match or
         * notifyData finds nothing.
         */
        private const val EXTRA_BODY = "BODY"
        private const val EXTRA_ADDRESS = "ADDRESS"

        /**
         * putSerializable requires the body to be Serializable. The address lines travel as a
         * string list and are later joined into one row by getAddress.
         */
        fun makeIntent(context: Context?, info: RequestBody.SubmitTaxInfo?, address: ArrayList<String>): Intent {
            val intent = Intent(context, EditTaxInfoConfirmActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_BODY, info)
            bundle.putStringArrayList(EXTRA_ADDRESS, address)
            intent.putExtras(bundle)
            return intent
        }


    }

    val recyclerView: RecyclerView by lazy { findViewById(R.id.recycler_view) }

    val btnReturn: View by lazy { findViewById(R.id.btn_return) }

    val btnSubmit: View by lazy { findViewById(R.id.btn_submit) }

    val memoView: MemoView by lazy { findViewById(R.id.memoView) }

    /**
     * Shown while previewing; loadSuccess hides it once the server confirms the change.
     */
    val previewGroup: Group by lazy { findViewById(R.id.preview_group) }

    var adapter: CustomWrapRecyclerAdapter<TableItem>? = null

    /**
     * initRecyclerView assigns a fresh list and hands it to the adapter. notifyData and
     * loadSuccess then only clear and add to this field before calling notifyDataSetChanged.
     */
    var list = mutableListOf<TableItem>()

    var addressList = mutableListOf<String>()

    /**
     * Stays null until notifyData reads the BODY extra; submit returns early and loadSuccess does
     * nothing while it is null.
     */
    var body: RequestBody.SubmitTaxInfo? = null

    // Pads the sequence number with leading zeros to 8 digits
    private fun appendEsseq(esano: String, esseq: String): String {
        // Joins the two parts with a dash and left-pads the sequence to 8 characters. For example,
        // esano "A1" and esseq "123" give diff 5, producing "A1-00000123". A sequence longer than
        // 8 gives a negative diff, so the loop adds nothing, and an empty sequence yields just
        // "A1-".
        val buffer = StringBuffer()
        buffer.append(esano).append("-")
        if (!TextUtils.isEmpty(esseq)) {
            val diff: Int = 8 - esseq.length
            for (i in 0 until diff) {
                buffer.append("0")
            }
        }
        buffer.append(esseq)
        return buffer.toString()
    }

    /**
     * One label/value row of the list; the adapter shows key always and value only when non-empty.
     */
    inner class TableItem(var key: String, var value: String) {

        var itemType: Int = 0

        /**
         * The one-argument form copies key into value, so the row shows the same text twice.
         */
        constructor(key: String) : this(key, key)

    }

    private fun buildTableItem(key: String, value: String) : TableItem {
        return TableItem(key, value)
    }

    private fun buildTableItem(key: String) : TableItem {
        return TableItem(key)
    }

    /**
     * Joins address lines with newlines, e.g. ["Rua A", "1F"] becomes "Rua A\n1F". An empty list
     * returns "", which makes convert hide the value view for that row.
     */
    private fun getAddress(): String {
        if (addressList.isNotEmpty()) {
            Logger.d(LOG_TAG,addressList.toString())
            val buffer = StringBuffer()
            addressList.forEachIndexed { index, address ->
                if (index != 0) {
                    buffer.append("\n")
                }
                buffer.append(address)
            }
            return buffer.toString()
        }
        return ""
    }


    private var headView: View? = null
    /**
     * Must run before notifyData, which fills list and notifies the adapter created here.
     */
    private fun initRecyclerView() {

        this.list = mutableListOf()
        this.adapter = object : CustomWrapRecyclerAdapter<TableItem>(
            this.mContext,
            R.layout.item_user_edit_tax_address_result, this.list
        ) {
            override fun convert(holder: RecyclerViewHolder, position: Int, item: TableItem) {
                holder.setText(R.id.tv_key, item.key)

                // Rows with an empty value, such as the memo row, collapse to the key text alone.
                if (!TextUtils.isEmpty(item.value)) {
                    holder.setText(R.id.tv_value, item.value)
                    holder.setVisibility(R.id.tv_value, View.VISIBLE)
                } else {
                    holder.setVisibility(R.id.tv_value, View.GONE)
                }
            }
        }


        this.recyclerView.layoutManager = LinearLayoutManager(this)
        // Inflated without a parent and kept in headView so loadSuccess can later rewrite the same
        // message, container and logo.
        this.headView = View.inflate(this.mContext, R.layout.item_user_submit_tax_success_header, null)


        val messageView = headView!!.findViewById<TextView>(R.id.tv_message)
        messageView.setText(R.string.user_please_confirm_info)

        adapter?.addHeaderView(headView)

        recyclerView.adapter = adapter

    }

    /**
     * Runs only for a logged-in user with a non-null body. It replaces the preview rows with the
     * server's result plus the phone and email from the submitted body.
     */
    private fun loadSuccess(result: TaxAddressResult) {
        val user = UserSession.instance
        if (user.isLogin()) {

            body?.let {


                // 提交申请成功
                AnalyticsLogger.log(LogFunType.DCLADR)
                headView?.let {
                    val messageView = it.findViewById<TextView>(R.id.tv_message)
                    // The cast assumes the container view is a LinearLayout, which the gravity
                    // change needs.
                    val container = it.findViewById<View>(R.id.container) as LinearLayout
                    container.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                    messageView.setText(R.string.user_successful_change)
                    it.findViewById<View>(R.id.logo).visibility = View.VISIBLE
                }

                list.clear()

                list.add(buildTableItem(
                    getString(R.string.user_username),
                    result.getName(LocaleUtils.isZH(this.mContext))
                ))

                val idType: String? = result.idtipo
                // An idtipo of "-1" labels the identifier as a taxpayer number; any other value,
                // including null, labels it as an ID number. In both branches, idno!! throws if
                // the server sent no number.
                if (TextUtils.equals(idType, "-1")) {
                    list.add(buildTableItem(
                        getString(R.string.payment_taxpayer_number),
                        result.idno!!
                    ))

                } else {
                    list.add(buildTableItem(
                        getString(R.string.user_id_number),
                        result.idno!!
                    ))
                }

                list.add(buildTableItem(
                    getString(R.string.user_communication_address),
                    getAddress()
                ))

                list.add(buildTableItem(
                    getString(R.string.user_phone),
                    body?.mob?:""
                ))

                // 电邮
                if (!TextUtils.isEmpty(body?.email)) {
                    // The email row is added only when the submitted body has a non-empty email.
                    list.add(
                        buildTableItem(
                            getString(R.string.user_email),
                            body?.email?:""
                        )
                    )
                }

                list.add(buildTableItem(
                    getString(R.string.user_application_number),
                    appendEsseq(result.esano, result.esseq)
                ))

                // epidt is parsed as yyyyMMdd and shown in the default date format. epihr is
                // parsed as HHmmss and shown as HH:mm, so "143005" becomes "14:30", with two
                // spaces between the date and time parts.
                list.add(buildTableItem(
                    getString(R.string.user_date_of_application),
                    "${DateUtils.formatDefaultDate(DateUtils.parseDate(result.epidt, "yyyyMMdd"))}  ${DateUtils.formatDate(DateUtils.parseDate(result.epihr, "HHmmss"), "HH:mm")}"
                ))

                // 备忘录
                memoView.setMemo(getString(R.string.search_tax_phone))

                // 提交成功
                previewGroup.visibility = View.GONE
                // Refreshes all rows and the rewritten header after the list has been rebuilt.
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Reads the extras into fields and builds the preview rows: address, phone, optional email and
     * a memo row. Missing address extras become an empty list.
     */
    private fun notifyData() {

        intent?.let {
            it.extras?.let { extras ->

                (extras.getSerializable(EXTRA_BODY) as RequestBody.SubmitTaxInfo).let {
                    this.body = it
                }

                val addressList = extras.getStringArrayList(EXTRA_ADDRESS)
                this.addressList = (addressList ?: listOf()).toMutableList()
                val user = UserSession.instance
                if (user.isLogin()) {

                    body?.let {

                        list.clear()

                        list.add(buildTableItem(
                            getString(R.string.user_communication_address),
                            getAddress()
                        ))
                        list.add(buildTableItem(
                            getString(R.string.user_phone),
                            body?.mob?:""
                        ))

                        // conSMS is true only when sms is exactly "S"; simpleContact is true when
                        // there is no email.
                        val conSMS = (body?.sms == "S")
                        val simpleContact = TextUtils.isEmpty(body?.email)

                        if (!simpleContact) {
                            list.add(buildTableItem(
                                getString(R.string.user_email),
                                body?.email?:""
                            ))
                        }


                        // Four cases pick the memo. With sms "S" and an email, memo_8 is shown;
                        // with "S" and no email, memo_10; with another sms value and an email,
                        // memo_11; with neither, memo_9.
                        val memo = if (conSMS && !simpleContact) {
                            getString(R.string.user_memo_8)
                        } else if (conSMS) {
                            getString(R.string.user_memo_10)
                        } else if (!simpleContact) {
                            getString(R.string.user_memo_11)
                        } else {
                            getString(R.string.user_memo_9)
                        }

                        // Added with an empty value so the memo text shows only in the key view.
                        list.add(buildTableItem(memo, ""))

                        adapter?.notifyDataSetChanged()

                    }

                }
            }
        }
    }

    /**
     * Copies body into a local so the lambda sees a non-null value, and shows a progress dialog.
     * It sends the body wrapped in SubmitTaxInfoBody, doing the network work on the io scheduler
     * and handling results on the main thread. bindUntilDestroyEvent ties the request to this
     * activity's lifetime.
     */
    private fun submit() {
        val body = body ?: return
        Logger.d(LOG_TAG, Gson().toJson(body))
        showProgressDialog(getString(R.string.processing))
        val api = ApiClient.getInstance().createApi(
            AccountApi::class.java
        ).submitAddress(
            RequestBody.SubmitTaxInfoBody(body)
        ).bindUntilDestroyEvent(this)
        api.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<DataResponse<TaxAddressResult>>() {
                override fun onNext(response: DataResponse<TaxAddressResult>) {
                    hideProgressDialog()
                    ToastUtils.showShortToast(getString(R.string.user_successful_change_tax))
                    // Code 3005 is broadcast on RxBus for other subscribers before this screen
                    // switches to its result view.
                    RxBus.post(EventMessage(3005))
                    loadSuccess(response.data)
                }

                // On failure the preview stays as it was, so the user can press submit again after
                // the toast.
                override fun onError(error: ExceptionHandle.ApiException) {
                    hideProgressDialog()
                    ToastUtils.showShortToast(error.message)
                    Logger.e(LOG_TAG, "error:" + error.code + "  " + error.errorCode)
                }
            })
    }

    /**
     * Order matters: the adapter and list must exist before notifyData fills them.
     */
    override fun initViews() {
        super.initViews()

        initRecyclerView()

        notifyData()

    }

    override fun bindEvents() {
        super.bindEvents()

        // Debounced clicks; return simply closes the screen without submitting.
        this.btnReturn.doOnDebouncingClick(this).subscribe(Consumer {
            finish()
        })

        this.btnSubmit.doOnDebouncingClick(this).subscribe(Consumer {
            // submit is passed as the callback of the APP_SRV period check rather than called
            // directly.
            AppInfoManager.doCheckAppPeriod(this, AppInfoManager.GroupType.APP_SRV) {
                submit()
            }

        })

        // Listens on the main thread for bus events until destroy; only code 1001 acts, closing
        // this screen, and every other code is ignored.
        RxBus.toObservable(EventMessage::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                when (it.code) {
                    1001 -> {
                        finish()
                    }
                    else -> {
                    }
                }
            }
            .bindUntilDestroyEvent(this)
            .subscribe()

    }

    /**
     * Sets the layout and the screen title through the base class.
     */
    override fun setContentView() {
        super.setContentView(R.layout.activity_edit_tax_info_confirm, getString(R.string.user_edit_tax_information))
    }
}
