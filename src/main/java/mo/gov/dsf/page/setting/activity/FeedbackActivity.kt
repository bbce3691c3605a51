/*
 * Collects a name, an optional phone, an email and a message, checks them, and posts them as a
 * FeedbackBody to one of two endpoints. The TYPE extra picks the endpoint. makeIntent stores that
 * mode, setContentView reads it to choose the title, and send reads it again to choose sendEmail
 * or sendOpinions. The send button is enabled only while name, email and content are all
 * non-empty. send then repeats stricter checks on the trimmed text, shows a progress dialog, runs
 * the request on the io scheduler and handles the result on the main thread. On success it closes
 * the screen.
 */
package mo.gov.dsf.page.setting.activity

import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.jakewharton.rxbinding4.widget.textChanges

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import mehdi.sakout.fancybuttons.FancyButton

import mo.gov.dsf.R
import mo.gov.dsf.common.api.exception.ExceptionHandle
import mo.gov.dsf.common.api.request.RequestBody
import mo.gov.dsf.common.api.response.DataResponse
import mo.gov.dsf.common.api.response.EmptyData
import mo.gov.dsf.common.utils.TextFormatUtils
import mo.gov.dsf.common.utils.ToastUtils
import mo.gov.dsf.main.activity.base.CustomActivity

import support.utils.commontools.extensions.bindUntilDestroyEvent
import support.utils.commontools.extensions.doOnDebouncingClick

import api.ApiClient
import api.AppInfoApi

import observer.ApiObserver

class FeedbackActivity : CustomActivity() {

    val etName by lazy {
        findViewById<EditText>(R.id.et_name)
    }

    val etPhone by lazy {
        findViewById<EditText>(R.id.et_phone)
    }

    val etEmail by lazy {
        findViewById<EditText>(R.id.et_email)
    }

    val etContent by lazy {
        findViewById<EditText>(R.id.et_content)
    }

    val tvName by lazy {
        findViewById<TextView>(R.id.tv_name)
    }

    val tvPhone by lazy {
        findViewById<TextView>(R.id.tv_phone)
    }

    val tvEmail by lazy {
        findViewById<AppCompatTextView>(R.id.tv_email)
    }

    val tvContent by lazy {
        findViewById<TextView>(R.id.tv_content)
    }

    val btnSend by lazy {
        findViewById<FancyButton>(R.id.btn_send)
    }

    /**
     * 0- 发送邮箱
     * 1- 发送意见
     */
    private var type = 0


    override fun setContentView() {
        val intent = intent
        // If the extra is missing, the mode falls back to TYPE_EMAIL. It is read here, before the
        // layout is set, because the title depends on it.
        type = intent.getIntExtra("TYPE", TYPE_EMAIL)
        setContentView(
            R.layout.activity_setting_feedback,
            getString(if (type == TYPE_OPINIONS) R.string.setting_give_opinions else R.string.setting_email)
        )
    }

    override fun initViews() {
        super.initViews()
        tvEmail.text = Html.fromHtml(getString(R.string.setting_email_html))
        tvName.text = Html.fromHtml(getString(R.string.setting_name_html))
        tvContent.text = Html.fromHtml(getString(R.string.setting_content_html))
    }


    override fun bindEvents() {
        super.bindEvents()
        btnSend.doOnDebouncingClick(this).subscribe {
            send()
        }
        // combineLatest recomputes on every edit to any of the three fields, and the button state
        // follows the latest result. Phone is left out because it is optional. Whitespace counts
        // as text here, so a name of "  " enables the button, but send trims it and rejects it.
        Observable.combineLatest(
            etName.textChanges(),
            etEmail.textChanges(),
            etContent.textChanges()
        ) { name, email, content ->
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(email) || TextUtils.isEmpty(content)) {
                return@combineLatest false
            }
            return@combineLatest true
        }.subscribe {
            btnSend.isEnabled = it
        }
    }

    private fun send() {
        val email = etEmail.text.toString().trim { it <= ' ' }
        val name = etName.text.toString().trim { it <= ' ' }
        val content = etContent.text.toString().trim { it <= ' ' }
        val phone = etPhone.text.toString().trim { it <= ' ' }

        // The checks run in this order: name, email present, email format, phone only if one was
        // entered, content, then emoji across all four. The first failure shows a toast and
        // returns. Every check except the emoji one also focuses the offending field.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortToast(getString(R.string.setting_please_enter_a_name))
            etName.requestFocus()
            return
        }

        if (TextUtils.isEmpty(email)) {
            ToastUtils.showShortToast(getString(R.string.setting_please_enter_email))
            etEmail.requestFocus()
            return
        }

        if(!TextFormatUtils.checkEmail(email)){
            ToastUtils.showShortToast(getString(R.string.user_please_enter_correct_email))
            etEmail.requestFocus()
            return
        }

        if (!TextUtils.isEmpty(phone) && !TextFormatUtils.checkPhone(phone)) {
            ToastUtils.showShortToast(getString(R.string.login_local_phone_required_1))
            etPhone.requestFocus()
            return
        }


        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast(getString(R.string.setting_please_enter_content))
            etContent.requestFocus()
            return
        }
        if(TextFormatUtils.containsEmoji(email, name, content, phone)){
            ToastUtils.showShortToast(getString(R.string.user_no_contain_emoji))
            return
        }


        showProgressDialog(getString(R.string.processing));

        val api = ApiClient.getInstance().createApi(AppInfoApi::class.java)

        val body = RequestBody.FeedbackBody()
        body.content = content
        body.email = email;
        body.name = name
        body.phone = if (TextUtils.isEmpty(phone)) "" else phone

        // The request is only built here; nothing is sent until the subscribe below.
        val observable = if (TYPE_EMAIL == type) api.sendEmail(body) else
            api.sendOpinions(body)
        val observable1 = observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // The subscription is bound to this activity's destroy event. Both callbacks hide the
        // progress dialog.
        observable1.bindUntilDestroyEvent(this)
            .subscribe(object : ApiObserver<DataResponse<EmptyData>>(){

                override fun onError(e: ExceptionHandle.ApiException) {
                    hideProgressDialog()
                    ToastUtils.showShortToast(e.message)
                }

                override fun onNext(t: DataResponse<EmptyData>) {
                    hideProgressDialog()
                    ToastUtils.showShortToast(getString(R.string.setting_send_sunccess))
                    // The activity closes only on success. After an error the form stays filled so
                    // the user can retry.
                    finish()
                }
            })
    }


    companion object {
        const val TYPE_EMAIL = 0
        const val TYPE_OPINIONS = 1

        /**
         * The type is stored under "TYPE", the key setContentView reads.
         */
        fun makeIntent(context: Context?, type: Int): Intent {
            val intent = Intent(context, FeedbackActivity::class.java)
            intent.putExtra("TYPE", type)
            return intent
        }
    }
}
