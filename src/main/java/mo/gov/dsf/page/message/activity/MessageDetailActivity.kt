/*
 * Shows one message's title, date and HTML body. initViews reads the Message, its type and a cache
 * flag from the extras written by makeIntent, and draws the passed message at once. If the message
 * id is non-empty, it then fetches the full detail from the personal or the general endpoint. On
 * success the body goes into the WebView, a read event may be posted, and the cached content is
 * updated when the cache flag is set. On an API error it falls back to the locally stored message
 * for the same language, id and type.
 */
package mo.gov.dsf.page.message.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebView
import android.widget.TextView
import logging.Logger
import api.ApiClient
import api.MessageApi
import event.EventMessage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import mo.gov.dsf.R
import mo.gov.dsf.common.api.exception.ExceptionHandle
import mo.gov.dsf.common.api.request.RequestBody
import mo.gov.dsf.common.api.response.DataResponse
import mo.gov.dsf.common.utils.DateUtils
import mo.gov.dsf.common.utils.DisplayUtils
import mo.gov.dsf.common.utils.ToastUtils
import mo.gov.dsf.main.activity.base.CustomActivity
import mo.gov.dsf.page.message.domain.Message
import mo.gov.dsf.page.message.manager.MessageDaoManager
import support.utils.commontools.bus.RxBus
import observer.ApiObserver

class MessageDetailActivity : CustomActivity() {

    /**
     * When true, a body fetched from the server is written back through updateMessageContent for
     * the current language and type.
     */
    private var isCache: Boolean = false

    private var type: MessageDaoManager.MessageType? = null
    /**
     * This is the publish time from the intent's message; refreshLayout prefers it, so the date
     * shown does not change when fetched data arrives.
     */
    private var time: String? = null
    private var messageId: String? = null

    val tvTitle: TextView by lazy {
        findViewById<TextView>(R.id.tv_title)
    }

    val tvDate: TextView by lazy {
        findViewById<TextView>(R.id.tv_date)
    }

    val webview: WebView by lazy {
        findViewById<WebView>(R.id.webview)
    }

    override fun initViews() {
        super.initViews()
        webview.getSettings().setDefaultTextEncodingName("utf-8")
        // Converts the sp_15 dimension from pixels to dip, because the WebView's default font size
        // takes that unit.
        webview.getSettings().setDefaultFontSize(DisplayUtils.px2dip(mContext, resources.getDimensionPixelOffset(R.dimen.sp_15)))

        // The fields must be set before refreshLayout and loadData, since both read type, time and
        // messageId. The "data" extra must hold a Message for the cast to succeed.
        if (intent != null && intent!!.extras != null) {
            val extras = intent!!.extras
            val message = extras!!.getSerializable("data") as Message
            messageId = message.id
            time = message.publishDatetime
            isCache = extras.getBoolean("IS_CACHE")
            type = extras.getSerializable("TYPE") as MessageDaoManager.MessageType?
            refreshLayout(message)
            if (!TextUtils.isEmpty(messageId)) {
                loadData()
            }
        }
    }

    private fun loadData() {
        // With no type, no request is made and no progress dialog is shown, so the layout from the
        // intent stays. errorReload also goes through this check.
        if (type == null) return
        showProgressDialog(getString(R.string.loading))
        val messageApi = ApiClient.getInstance().createApi(MessageApi::class.java)
        val msgDetail = RequestBody.IdRequest().apply {
            id = messageId
            lang = getString(R.string.lang)
        }
        Logger.d(LOG_TAG, " msgDetail.id:" + msgDetail.id)
        // PERSONAL uses the personal-detail endpoint; GLOBAL or any other non-null type uses the
        // general one.
        val observable = when (type) {
            MessageDaoManager.MessageType.PERSONAL -> {
                messageApi.loadPersonalMessageDetail(msgDetail)
            }
            else -> {
                messageApi.loadMessageDetail(msgDetail)
            }
        }

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : ApiObserver<DataResponse<Message>>() {

            // API errors go to the cache fallback, which also hides the progress dialog, instead
            // of showing the error view.
            override fun onError(e: ExceptionHandle.ApiException) {
                loadCache(e.message ?: "")
            }

            // If the fetched content is empty, only the date, toolbar and title are refreshed; the
            // WebView, the read event and the cache are left untouched.
            override fun onNext(response: DataResponse<Message>) {
                hideErrorView()
                val message = response.data
                hideErrorView()
                refreshLayout(message)
                if (!TextUtils.isEmpty(message.content)) {
                    loadWebView(message.content!!)
                    postMessageRead(message)
                    if (isCache) {
                        MessageDaoManager.getInstance().updateMessageContent(
                                getString(R.string.lang), message.id, message.content, type)
                    }
                }
            }

            // The dialog is hidden here only on the success path; on errors loadCache hides it.
            override fun onComplete() {
                super.onComplete()
                hideProgressDialog()
            }
        })
    }

    private fun loadFailure(errorMsg: String) {
        hideProgressDialog()
        showErrorView()
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showShortToast(errorMsg)
        }
    }

    /**
     * Looks up the stored message by language, id and type. If its content is non-empty, it is
     * drawn like a fetched one; otherwise the error text is toasted.
     */
    private fun loadCache(errorMsg: String) {
        hideProgressDialog()
        val message = MessageDaoManager.getInstance().getUniqueMessageById(
                getString(R.string.lang), messageId, type)

        if (!TextUtils.isEmpty(message.content)) {
            refreshLayout(message)
            loadWebView(message.content!!)
            postMessageRead(message)
        } else {
            ToastUtils.showShortToast(errorMsg)
        }
    }

    /**
     * For example, a body containing "50% #1" is passed as "50%25 %231".
     */
    private fun loadWebView(htmlData: String) {
        // Without an encoding the data is read as a URL, so '%' and '#' are escaped.
        webview.loadData(getHtmlData(htmlData).replace("%", "%25").replace("#", "%23"), "text/html; charset=UTF-8", null)
    }

    private fun postMessageRead(message: Message) {
        // Messages that already carry a read time post no event. Otherwise event 2002 is sent,
        // with the message's type set to the enum name, or "" when type is null.
        if (TextUtils.isEmpty(message.readDatetime)) {
            message.type = type?.name ?: ""
            RxBus.post(EventMessage(2002, message))
        }
    }

    private fun refreshLayout(message: Message) {
        // If both the intent time and the message's own publish time are empty, tvDate keeps its
        // previous text.
        if (!TextUtils.isEmpty(time)) {
            tvDate.setText(DateUtils.formatDefaultDate(DateUtils.parseDate(time!!)))
        } else if (!TextUtils.isEmpty(message.publishDatetime)) {
            tvDate.setText(DateUtils.formatDefaultDate(DateUtils.parseDate(message.publishDatetime!!)))
        }

        // For a null type or any type other than PERSONAL and GLOBAL, the toolbar keeps the
        // single-space title set in setContentView.
        when (type) {
            MessageDaoManager.MessageType.PERSONAL -> supportToolbar(getString(R.string.menu_message))
            MessageDaoManager.MessageType.GLOBAL -> supportToolbar(getString(R.string.message_tax_title))
            else -> {
            }
        }

        if (!TextUtils.isEmpty(message.title)) {
            tvTitle!!.setText(message.title)
        }
    }

    override fun errorReload() = loadData()

    override fun setContentView() = setContentView(R.layout.activity_user_message_detail, " ")

    /**
     * Wraps the fragment in a full page with UTF-8 meta tags, images scaled to fit the width, word
     * wrapping and 20px body padding. For example, "<p>Hi</p>" becomes "<html><head>…</head><body
     * style='margin:0;padding:20px'><p>Hi</p></body></html>".
     */
    fun getHtmlData(bodyHTML: String?): String {
        val padding = 20
        val head = "<head>" + "<meta name=\"content-type\" content=\"text/html; charset=utf-8\">" +
            "<meta http-equlv=\"Content-Type\" content=\"text/html;charset=utf-8\">" +
            "<style>img{max-width: 100%; width:auto; height: auto;}body{word-wrap:break-word;}</style>" + "</head>"
        return "<html>" + head + "<body style='margin:0;padding:" + padding + "px" + "'>" + bodyHTML + "</body>" + "</html>"
    }


    companion object {

        /**
         * The keys "data", "TYPE" and "IS_CACHE" must match those read in initViews. A null
         * message here makes the cast to Message there fail.
         */
        fun makeIntent(context: Context?, message: Message?, type: MessageDaoManager.MessageType?, isCache: Boolean): Intent {
            val intent = Intent(context, MessageDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("data", message)
            bundle.putSerializable("TYPE", type)
            bundle.putBoolean("IS_CACHE", isCache)
            intent.putExtras(bundle)
            return intent
        }
    }
}
