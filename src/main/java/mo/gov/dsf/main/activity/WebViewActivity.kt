/*
 * Shows a web page in a WebView under a custom toolbar; the target URL arrives as the intent data,
 * and optional extras give a redirect prefix, an initial title, a fixed-title flag and a payment
 * flag. initViews sets up the toolbar, then configures the WebView and its two clients, then loads
 * the URL, or finishes at once when the intent has no data. Every navigation request passes
 * through interceptorWithUri. A URL that starts with the redirect prefix ends the activity and
 * returns its query parameters as the result. Non-web schemes are handed to the dialer, the mail
 * app or another app, and anything else loads in the WebView. mCurrentPageUrl is updated as pages
 * finish and feeds the overflow menu's share, open, reload and copy actions, and onDestroy tears
 * the WebView down.
 */
package mo.gov.dsf.main.activity

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.ArrayMap
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView

import logging.Logger

import app.util.ErrorReporter

import java.util.Locale

import mo.gov.dsf.R
import mo.gov.dsf.common.utils.ClipboardUtils
import mo.gov.dsf.common.utils.IntentUtils
import mo.gov.dsf.common.utils.ToastUtils
import mo.gov.dsf.main.activity.base.CustomActivity
import mo.gov.dsf.main.view.AndroidBug5497Workaround
import mo.gov.dsf.main.view.WebMenuPopWindow

class WebViewActivity : CustomActivity() {

    /**
     * Each view is looked up once, on first access, and then cached, so that first access must
     * come after the layout has been set.
     */
    val mTitleView by lazy { findViewById<TextView>(R.id.toolbar_title) }

    val mProgressBar by lazy { findViewById<ProgressBar>(R.id.progressBar) }

    val mWebView by lazy { findViewById<WebView>(R.id.webview) }

    /**
     * Seeded from the intent data in setupWebView and replaced on each finished page; the menu
     * actions that need a URL skip it while it is empty.
     */
    private var mCurrentPageUrl = ""

    /**
     * A null or empty value turns off redirect handling; otherwise any navigation URL starting
     * with this exact, case-sensitive prefix finishes the activity with a result.
     */
    private var extraRedirectUrl: String? = ""
    private var extraTitle: String? = null
    /**
     * Stays false until setupWebView reads the extra, which defaults to true; while true,
     * updateToolbarTitle ignores every call.
     */
    private var extraFixedTitle = false
    /**
     * Created on the first tap of the more icon and reused afterwards.
     */
    private var mPopWindow: WebMenuPopWindow? = null
    var alertDialog: AlertDialog? = null

    override fun setContentView() {
        setContentView(R.layout.activity_webview)
    }

    /**
     * 释放WebView中占用的内存资源
     */
    private fun destroyWebView() {
        // Loads a blank document, clears history and stops loading, then detaches the view from
        // its parent before destroy() is called; the cast assumes the WebView is still inside a
        // ViewGroup.
        mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        mWebView.clearHistory()
        mWebView.stopLoading()
        val parent = mWebView.parent as ViewGroup
        parent.removeView(mWebView)
        mWebView.destroy()
    }

    override fun initViews() {
        super.initViews()
        setupToolbar()
        setupWebView()
        AndroidBug5497Workaround(this).setListener()
    }

    override fun isShowLoginMenu(): Boolean {
        return false
    }

    override fun isShowScan(): Boolean {
        return false
    }

    override fun onBackPressed() {
        // Back walks the WebView's own history first and only leaves the activity when no earlier
        // page remains.
        if (mWebView.canGoBack()) {
            mWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        destroyWebView()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each JavaScript dialog callback reports the dialog as handled while the activity is
     * finishing, so no dialog is raised on a closing window; otherwise the default behaviour
     * applies.
     */
    inner class CustomWebChromeClient : WebChromeClient() {
        override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
            return if (isFinishing) true else super.onJsAlert(view, url, message, result)
        }

        override fun onJsBeforeUnload(
            view: WebView,
            url: String,
            message: String,
            result: JsResult
        ): Boolean {
            return if (isFinishing) true else super.onJsBeforeUnload(view, url, message, result)
        }

        override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
            return if (isFinishing) true else super.onJsConfirm(view, url, message, result)
        }

        override fun onJsPrompt(
            view: WebView,
            url: String,
            message: String,
            defaultValue: String,
            result: JsPromptResult
        ): Boolean {
            return if (isFinishing) true else super.onJsPrompt(view, url, message, defaultValue, result)
        }

        override fun onProgressChanged(view: WebView, progress: Int) {
            setProgressVisible(progress)
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            // A title containing this marker text is treated as a failed load, and the error page
            // is shown instead of taking that text as the title.
            if (title.contains("网页无法打开")) {
                showErrorPage()
            } else {
                updateToolbarTitle(title)
            }
        }
    }

    inner class CustomWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            this@WebViewActivity.onPageFinished(view, url ?: "")
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            this@WebViewActivity.onPageStared(view, url)
            // Making the view visible on every page start undoes the INVISIBLE state set by
            // showErrorPage.
            view?.visibility = View.VISIBLE
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // With a null request, the nullable URL's toString() yields the text "null". Errors
            // are only logged and reported here, and nothing is shown to the user.
            this@WebViewActivity.onPageError(
                request?.url.toString(),
                error?.description?.toString()
            )
        }

        /**
         * This overload serves requests on Lollipop and later; its super call, in the platform
         * WebViewClient, forwards to the string overload below, which runs the interceptor again
         * before loading.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            request?.url?.let {
                if (this@WebViewActivity.interceptorWithUri(it)) {
                    return true
                }
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            when {
                interceptorWithUri(Uri.parse(url)) -> return true
                else -> {
                    val hitTestResult: WebView.HitTestResult = view.hitTestResult
                    TextUtils.isEmpty(url)
                    val extraHeaders: MutableMap<String, String> = ArrayMap()
                    // For URLs containing this host string, the client loads the page itself with
                    // a Referer header and returns true, so the WebView does not also load it
                    // without the header.
                    if (url.contains("ibanking.taifungbank.com")) {
                        extraHeaders["Referer"] = "https://cuaas.bocmacau.com/"
                        view.loadUrl(url, extraHeaders)
                        return true
                    }
                    return super.shouldOverrideUrlLoading(view, url)
                }
            }
        }
    }

    /**
     * @return true if the url was handled here and must not be loaded by the WebView
     */
    private fun interceptorWithUri(uri: Uri): Boolean {
        val url = uri.toString()
        Logger.d(LOG_TAG, "url:$url")
        if (!TextUtils.isEmpty(extraRedirectUrl) && uri.toString().startsWith(extraRedirectUrl!!)) {
            processRedirectUrl(uri)
            return true
        } else if (!TextUtils.isEmpty(url)) {
            if (!TextUtils.equals(url, "about:blank") && !url.lowercase(Locale.getDefault())
                    .startsWith("http://") && !url.lowercase(Locale.getDefault())
                    .startsWith("https://")
            ) {
                if (url.startsWith("tel:")) {
                    IntentUtils.callPhone(this, uri)
                    return true
                } else if (url.startsWith("mailto:")) {
                    IntentUtils.sendEmail(this, uri)
                    return true
                } else {
                    if (!IntentUtils.startBrowser(this, uri)) {
                        // The toast appears only when the launch failed and the payment flag was
                        // set, which startActivity always does.
                        if (intent.getBooleanExtra(EXTRA_WEBVIEW_GOV_PAY, false)) {
                            ToastUtils.showShortToast(getString(R.string.payment_install_app))
                        }
                    }
                    return true
                }
            }
        }
        return false
    }

    private fun onPageError(url: String?, description: String?) {
        Logger.d(LOG_TAG, "onPageError: $url")
        ErrorReporter.logWebException(url, description)
    }

    fun onPageFinished(webView: WebView?, url: String) {
        Logger.d(LOG_TAG, "页面加载结束:$url")
        // mCurrentPageUrl is set only when a page finishes, so the menu acts on the last completed
        // page and not on one still loading.
        mCurrentPageUrl = url
    }

    private fun onPageStared(webView: WebView?, url: String?) {
        Logger.d(LOG_TAG, "開始加載url:$url")
    }

    private fun processRedirectUrl(uri: Uri) {
        // Copies each query parameter into the map. For "?code=1&state=a" this gives {code=1,
        // state=a}, and a repeated key keeps only the value getQueryParameter returns for it.
        val queryParams = HashMap<String, String?>()
        val queryParameterNames = uri.queryParameterNames
        for (key in queryParameterNames) queryParams[key] = uri.getQueryParameter(key)

        val intent = Intent()
        // The map travels as a serializable extra named "data" to the caller that used
        // startActivityForResult, and finish() then closes the page.
        intent.putExtra("data", queryParams)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun reloadWebView() {
        if (mWebView != null) {
            mWebView.reload()
        }
    }

    private fun setProgressVisible(progress: Int) {
        // At 40 the bar is shown (if hidden) with progress 40; at 100 or more it is hidden, and it
        // reappears when the next load reports less than 100.
        mProgressBar.progress = progress
        if (progress < 100 && mProgressBar.visibility != View.VISIBLE) {
            mProgressBar.visibility = View.VISIBLE
        } else if (progress >= 100) {
            mProgressBar.visibility = View.GONE
        }
    }

    private fun setupToolbar() {
        mToolbar = findViewById(R.id.toolbar)
        setSupportActionBar(mToolbar)
        // The navigation icon closes the whole activity at once, unlike the back key, which first
        // steps back through page history.
        mToolbar?.setNavigationIcon(R.drawable.ic_close_white_24dp)
        mToolbar?.setNavigationOnClickListener {
            finish()
        }
        mToolbar!!.findViewById<AppCompatImageView>(R.id.more_icon).let {
            // The flag defaults to true, so the more icon only shows when a caller passes false
            // explicitly; INVISIBLE keeps its space in the toolbar layout.
            if (intent.getBooleanExtra(EXTRA_WEBVIEW_ISFIXED_TITLE, true))
                it.visibility = View.INVISIBLE
            it.setOnClickListener { view ->
                showWebMenuPopupWindow(view)
            }
        }
        setNaviIconGravity()
        adapterStatusBar()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        with(mWebView.settings) {
            // Caching is turned off and JavaScript plus DOM storage are turned on; the suffix
            // added to the user agent lets pages recognise this app.
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            loadWithOverviewMode = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            javaScriptEnabled = true
            useWideViewPort = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            cacheMode = WebSettings.LOAD_NO_CACHE
            domStorageEnabled = true // 打开 DOM Storage 缓存
            userAgentString = "$userAgentString Android/Portal-APP"
        }

        mWebView.apply {
            scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
        }

        // Remote debugging of web content is on only when the app is built as debuggable.
        WebView.setWebContentsDebuggingEnabled(
            (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )
        mWebView.webChromeClient = CustomWebChromeClient()
        mWebView.webViewClient = CustomWebViewClient()

        // Without a data URI the activity finishes and nothing is loaded; the toolbar has already
        // been set up by then.
        if (intent.data == null) {
            finish()
            return
        }

        mCurrentPageUrl = intent.data.toString()
        val url = mCurrentPageUrl
        extraRedirectUrl = intent.getStringExtra(EXTRA_WEBVIEW_REDIRECT_URL)
        extraTitle = intent.getStringExtra(EXTRA_WEBVIEW_TITLE)
        // This runs while extraFixedTitle is still false, so the caller's title is always shown
        // first; once the flag is read, later page titles are ignored when it is true.
        updateToolbarTitle(extraTitle)
        extraFixedTitle =
            intent.getBooleanExtra(EXTRA_WEBVIEW_ISFIXED_TITLE, true)

        val headerContents: MutableMap<String, String> = HashMap()
        mWebView.loadUrl(url, headerContents)
    }

    private fun showErrorAlertDialog() {
        // The dialog is built once and reused, and the isShowing check keeps repeated errors from
        // stacking dialogs.
        if (alertDialog == null) {
            alertDialog =
                AlertDialog.Builder(mContext)
                    .setMessage(getString(R.string.webview_page_error))
                    .setPositiveButton(R.string.confirm) { dialog, which -> dialog.dismiss() }
                    .create()
        }
        if (alertDialog!!.isShowing) return
        alertDialog!!.show()
    }

    private fun showErrorPage() {
        // Blanks the current body through JavaScript, sets the error text as the title (ignored
        // when the title is fixed), and hides the WebView until the next page start shows it
        // again.
        mWebView.loadUrl("javascript:document.body.innerHTML=\"" + " " + "\"")
        updateToolbarTitle(getString(R.string.webview_page_error))
        mWebView.visibility = View.INVISIBLE
        showErrorAlertDialog()
    }

    private fun showWebMenuPopupWindow(view: View) {
        if (mPopWindow == null) {
            mPopWindow = WebMenuPopWindow(mContext)
            mPopWindow!!.setOnItemClickedListener(object : WebMenuPopWindow.OnItemClickedListener {
                override fun onItemClicked(position: Int) {
                    // Position 0 shares the URL, 1 opens it in an external browser, 2 reloads and
                    // 3 copies it; all except reload do nothing while mCurrentPageUrl is empty.
                    when (position) {
                        0 -> {
                            if (!TextUtils.isEmpty(mCurrentPageUrl)) {
                                IntentUtils.shareLink(mContext, mCurrentPageUrl)
                            }
                        }
                        1 -> if (!TextUtils.isEmpty(mCurrentPageUrl)) {
                            IntentUtils.startBrowser(mContext, mCurrentPageUrl)
                        }
                        2 -> reloadWebView()
                        3 -> if (!TextUtils.isEmpty(mCurrentPageUrl)) {
                            ClipboardUtils.copyText(mCurrentPageUrl, mContext)
                        }
                    }
                }
            })
        }
        mPopWindow?.show(view)
    }

    private fun updateToolbarTitle(title: String?) {
        // A fixed title blocks every update, including the error title from showErrorPage.
        if (extraFixedTitle) return
        mTitleView.text = title
    }

    companion object {
        fun makeIntent(context: Context?, uri: Uri?): Intent =
            Intent(context, WebViewActivity::class.java).setData(uri)

        @JvmStatic
        fun makeIntent(context: Context?, url: String): Intent {
            val uri = if (url.lowercase(Locale.getDefault()).startsWith("http://") ||
                url.lowercase(Locale.getDefault()).startsWith("https://")
            ) Uri.parse(url) else Uri.parse("http://$url")

            return makeIntent(context, uri)
        }

        @JvmStatic
        fun startActivity(
            activity: Activity,
            url: String,
            redirectUrl: String?,
            title: String?,
            isFixedTitle: Boolean,
            requestCode: Int
        ) {
            // The payment flag is always set, so failed app launches from this entry point show a
            // toast; the redirect result comes back to the caller's onActivityResult under
            // requestCode.
            val intent = makeIntent(activity, url)
            intent.putExtra(EXTRA_WEBVIEW_REDIRECT_URL, redirectUrl)
            intent.putExtra(EXTRA_WEBVIEW_TITLE, title)
            intent.putExtra(EXTRA_WEBVIEW_ISFIXED_TITLE, isFixedTitle)
            intent.putExtra(EXTRA_WEBVIEW_HideMore, true)
            intent.putExtra(EXTRA_WEBVIEW_GOV_PAY, true)
            activity.startActivityForResult(intent, requestCode)
        }

        const val EXTRA_WEBVIEW_REDIRECT_URL = "extra_webview_RedirectUrl"
        const val EXTRA_WEBVIEW_TITLE = "extra_webview_title"
        const val EXTRA_WEBVIEW_ISFIXED_TITLE = "extra_webview_isFixedTitle"
        const val EXTRA_WEBVIEW_HideMore = "extra_webview_HideMore"
        const val EXTRA_WEBVIEW_GOV_PAY = "extra_webview_gov_pay"
    }
}
