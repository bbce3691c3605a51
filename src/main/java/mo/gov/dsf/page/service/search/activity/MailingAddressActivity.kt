/*
 * Shows the signed-in user's mailing address, fetched once through AccountApi when the screen
 * opens and again when errorReload is triggered. loadData shows a progress dialog, runs the
 * request on the io scheduler and handles the result on the main thread. On success it fills the
 * address, title and as-of date, or swaps the content group for an empty view. On failure it shows
 * the error view and a toast. A bus subscription made in bindEvents closes the screen when an
 * event with code 1001 arrives.
 */
package mo.gov.dsf.page.service.search.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import api.AccountApi
import api.ApiClient

import app.account.UserSession

import logging.ApiLogTransformer

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Date

import kotlin.jvm.JvmStatic

import mo.gov.dsf.R
import mo.gov.dsf.common.api.exception.ExceptionHandle
import mo.gov.dsf.common.api.response.DataResponse
import mo.gov.dsf.common.log.LogFunType
import mo.gov.dsf.common.utils.DateUtils
import mo.gov.dsf.common.utils.ToastUtils
import mo.gov.dsf.common.widget.MemoView
import mo.gov.dsf.main.activity.base.CustomActivity
import mo.gov.dsf.room.data.EmailAddress

import support.utils.commontools.bus.RxBus
import support.utils.commontools.extensions.bindUntilDestroyEvent

import observer.ApiObserver

import event.EventMessage

/**
 *郵寄地址狀態
 */
class MailingAddressActivity : CustomActivity() {

    /**
     * Holds the view inflated from layoutEmptyData; it stays null until the first showEmptyView
     * call. A ViewStub can inflate only once, so this reference is reused afterwards.
     */
    private var emptyView: View? = null
    val tvTitle: TextView by lazy { findViewById(R.id.tv_title) }
    val tvAddress: TextView by lazy { findViewById(R.id.tv_address) }
    val tvDate: MemoView by lazy { findViewById(R.id.tv_date) }
    val layoutEmptyData: ViewStub by lazy { findViewById(R.id.layout_empty_data) }
    val group: Group by lazy { findViewById(R.id.group) }

    companion object {
        @JvmStatic
        fun makeIntent(context: Context?): Intent {
            return Intent(context, MailingAddressActivity::class.java)
        }
    }

    override fun setContentView() {
        setContentView(R.layout.activity_user_mailing_address, getString(R.string.user_mailing_address))
    }

    override fun bindEvents() {
        super.bindEvents()
        RxBus.toObservable(EventMessage::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .bindUntilDestroyEvent(this)
            .doOnNext {
                // Events with any other code are ignored.
                if (it.code == 1001) {
                    finish()
                }
            }.subscribe()
    }

    override fun initViews() {
        super.initViews()
        loadData()
    }

    override fun errorReload() {
        loadData()
    }

    /**
     * Called by initViews and errorReload, so a retry repeats the whole request and its progress
     * dialog.
     */
    private fun loadData() {
        this.showProgressDialog(this.getString(R.string.loading))
        ApiClient.getInstance().createApi(AccountApi::class.java)
            .mailingInfo(UserSession.getInstance().accessType)
            .compose(ApiLogTransformer(LogFunType.EQYIPR003))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .bindUntilDestroyEvent(this)
            .subscribe(object : ApiObserver<DataResponse<EmailAddress>>() {
                override fun onNext(t: DataResponse<EmailAddress>) {
                    hideProgressDialog()
                    hideErrorView()
                    // The as-of date is the device's current time, not a value from the response,
                    // and it is set even when data is null.
                    tvDate.setHtmlMemo(getString(R.string.user_data_as_of, DateUtils.formatDefaultDate(Date())))
                    // When data is null, neither the address nor the empty view is changed.
                    t.data?.let {
                        // Appends a newline after each line, e.g. ["A","B"] gives "A\nB\n". An
                        // empty list gives "", which leads to the empty view.
                        val strAddress = it.address.fold("") { acc, line -> "$acc$line\n" }
                        if(!TextUtils.isEmpty(strAddress)){
                            tvAddress.text=strAddress
                            hideProgressDialog()
                            hideEmptyView()
                        }else{
                            showEmptyView()
                        }
                        // The title is only replaced when cntb is non-empty; otherwise the
                        // layout's text stays.
                        if(!TextUtils.isEmpty(it.cntb)){
                            tvTitle.text= getString(R.string.user_tax_number,  it.cntb)
                        }
                    }
                }

                override fun onError(e: ExceptionHandle.ApiException) {
                    hideProgressDialog()
                    showErrorView()
                    ToastUtils.showShortToast(e.message)
                }
            })
    }

    /**
     * Inflates the stub on first use, then hides the content group and shows the empty message.
     */
    private fun showEmptyView() {
        if(emptyView==null){
            emptyView=layoutEmptyData.inflate()
        }
        group.visibility=View.GONE
        emptyView?.let {
            it.visibility=View.VISIBLE
            it.findViewById<TextView>(R.id.tv_empty_data).setText(R.string.user_empty_data)
        }
    }

    //隱藏空數據視圖，顯示內容
    private fun hideEmptyView() {
        // Does nothing to the empty view if it was never inflated.
        emptyView?.let {
            it.visibility=View.GONE
        }
        group.visibility=View.VISIBLE
    }
}
