/*
 * Hosts a web page in a WebView and passes WebView client and chrome callbacks into WebViewModel
 * LiveData, whose observers then update the toolbar title, the progress bar, the error layout and
 * the domain held by the JS API. Data flows one way: IWebViewClient and IWebChormeClient call this
 * activity's bridge methods, those write to webViewModel, and the observers set up in
 * initViewModel change the views. webViewModel is assigned in initViewModel, and initView and the
 * back callback both read it, so initViewModel must run before them. Login and logout events from
 * RxBus are sent on to the page. Back presses either go to the page as onBackCallback or finish
 * the activity.
 */
package mo.gov.dsf.webview.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.activity.OnBackPressedCallback
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider

import event.EventMessage

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import mo.gov.dsf.R
import mo.gov.dsf.common.utils.ScreenUtils
import mo.gov.dsf.databinding.ActivityWebBinding
import mo.gov.dsf.main.activity.MainActivity
import mo.gov.dsf.main.view.AndroidBug5497Workaround
import mo.gov.dsf.webview.api.JavascriptApi
import mo.gov.dsf.webview.base.MetaWebView
import mo.gov.dsf.webview.client.IWebChormeClient
import mo.gov.dsf.webview.client.IWebChormeClientBridge
import mo.gov.dsf.webview.client.IWebViewClient
import mo.gov.dsf.webview.client.IWebViewClientBridge
import mo.gov.dsf.webview.manager.IDownloadManager
import mo.gov.dsf.webview.viewmodel.WebViewModel
import mo.gov.dsf.webview.viewmodel.WebViewStatus

import support.utils.commontools.activity.ActivityConfig
import support.utils.commontools.bus.RxBus
import support.utils.commontools.dialog.IMaterDialog
import support.utils.commontools.extensions.doOnDebouncingClick
import support.utils.commontools.extensions.LOG_TAG
import support.utils.commontools.extensions.hide
import support.utils.commontools.extensions.initBottomBar
import support.utils.commontools.extensions.bindUntilDestroyEvent
import support.utils.commontools.extensions.show
import support.utils.commontools.extensions.startForActivity
import support.utils.commontools.utils.MyLog

/**
 * Implements both bridge interfaces so the clients built with `this` in initView can report page
 * events back here.
 */
class WebContainerActivity : JavaScriptActivity(), IWebViewClientBridge, IWebChormeClientBridge {

    /**
     * Read by initView, the back callback and every bridge method, so any access before
     * initViewModel throws UninitializedPropertyAccessException.
     */
    private lateinit var webViewModel: WebViewModel
    /**
     * Created on first use; the currentDomain observer keeps its domain set to the host of the
     * last finished page.
     */
    private val jsApi: JavascriptApi by lazy { JavascriptApi(this) }
    val mProgressBar: ProgressBar by lazy { (binding as ActivityWebBinding).progressBar }

    companion object {
        /**
         * 打開網頁容器頁面
         */
        fun startWebView(context: Context, url: String) {
            // Stores the URL under the key "url"; this class never reads that key directly and
            // only loads webViewModel.initWebUrl.
            val bundle = bundleOf("url" to url)
            Intent(context, WebContainerActivity::class.java).putExtras(bundle).startForActivity()
        }
    }

    /**
     * Detaches the view, stops it and blanks it with empty HTML before destroy(), because the
     * WebView cannot be used once destroyed.
     */
    private fun destroyWebView() = (binding as ActivityWebBinding).webview.apply {
        (parent as? ViewGroup)?.removeView(this)
        stopLoading()
        clearHistory()
        loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        removeAllViews()
        destroy()
    }

    private fun loadWebUrl(url: String) {
        (binding as ActivityWebBinding).webview.loadUrl(url)
    }

    private fun requestDownload(
        url: String,
        userAgent: String,
        contentDisposition: String,
        mimetype: String,
        contentLength: Long
    ) {
        // The download starts only from the positive button; cancel just dismisses the dialog.
        IMaterDialog.buildMaterDialog(mActivity)
            .title(text = getString(R.string.message_tips))
            .message(text = getString(R.string.download))
            .positiveButton(R.string.confirm) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    IDownloadManager.doDownload(
                        url,
                        userAgent,
                        contentDisposition,
                        mimetype,
                        contentLength
                    )
                } else {
                    IDownloadManager.doDownload(
                        url,
                        userAgent,
                        contentDisposition,
                        mimetype,
                        contentLength
                    )
                }
            }
            .negativeButton(R.string.cancel)
            .show()
    }

    /**
     * 透明状态栏，状态栏适配
     */
    fun adapterStatusBar() {
        // Height is the status bar height plus the actionbarHeight dimension: for example 63px +
        // 147px gives 210px. That lets the toolbar extend under the status bar in full-screen
        // mode. If the view is absent, this step is skipped.
        findViewById<View>(R.id.toolbar_layout)?.let {
            it.layoutParams.height =
                ScreenUtils.getStatusBarHeight(mActivity) + resources.getDimensionPixelOffset(R.dimen.actionbarHeight)
        }
        this.initBottomBar(MainActivity::class)
        AndroidBug5497Workaround(this).setListener()
    }

    override fun bindClickEvent() {
        super.bindClickEvent()
        (binding as ActivityWebBinding).layoutError.btnReload.doOnDebouncingClick(this).subscribe({
            (binding as ActivityWebBinding).webview.reload()
        }, {})
        // Delivery is on the main thread because send() touches the WebView. bindUntilDestroyEvent
        // ends the subscription at destroy, and the empty error handler swallows stream errors.
        RxBus.toObservable(EventMessage::class.java).observeOn(AndroidSchedulers.mainThread())
            .bindUntilDestroyEvent(this).subscribe({ event ->
                // 1000: 登入事件, 1001: 登出事件
                when (event.code) {
                    1000 -> (binding as ActivityWebBinding).webview.send("onLoginEvent", "{}")
                    1001 -> (binding as ActivityWebBinding).webview.send("onLogoutEvent", "{}")
                    else -> {}
                }
            }, {})
    }

    override val activityConfig: ActivityConfig
        get() = super.activityConfig.apply {
        // Full screen means content draws under the status bar, which adapterStatusBar compensates
        // for.
        fullScreen = true
    }

    override fun initBackCallback() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // When back is disabled, the page handles it through onBackCallback. While the
                // error layout is showing, the page cannot respond, so the activity finishes
                // instead. A null isWebError counts as no error.
                if (backViewModel.isDisableBack && webViewModel.isWebError.value != true) {
                    (binding as ActivityWebBinding).webview.send("onBackCallback", "{}")
                } else finish()
            }
        })
    }

    override fun initView() {
        adapterStatusBar()
        val toolbar = (binding as ActivityWebBinding).toolbarLayout.toolbar
        toolbar.setNavigationIcon(R.drawable.ic_back_white_24dp)
        toolbar.setNavigationOnClickListener { onBack() }
        val webView = (binding as ActivityWebBinding).webview
        webView.webViewClient = IWebViewClient(this)
        webView.webChromeClient = IWebChormeClient(this)
        webView.setJavaScriptInterface(jsApi)
        val settings = webView.settings
        // Pages see the default user agent with ";app/dsf" appended.
        settings.userAgentString = settings.userAgentString + ";app/dsf"
        webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            requestDownload(url, userAgent, contentDisposition, mimetype, contentLength)
        }
        // Set before the first load below.
        MetaWebView.setWebJavaScriptBridgeObject("DSFJsApi")
        // A null initial URL loads an empty string.
        loadWebUrl(webViewModel.initWebUrl.value ?: "")
    }

    override fun initViewModel() {
        super.initViewModel()
        // Scoped to this activity, so the model survives configuration changes.
        webViewModel = ViewModelProvider(this)[WebViewModel::class.java]
        webViewModel.title.observe(this) {
            (binding as ActivityWebBinding).toolbarLayout.toolbarTitle.text = it
        }
        webViewModel.currentDomain.observe(this) {
            // A null host becomes an empty domain string.
            jsApi.setCurrentDomain(it ?: "")
        }
        webViewModel.progress.observe(this) {
            // The bar shows below 100 and hides at 100 or more: 45 makes it visible, 100 hides it.
            mProgressBar.progress = it!!
            if (it < 100 && mProgressBar.visibility != View.VISIBLE) {
                mProgressBar.visibility = View.VISIBLE
            } else if (it >= 100) {
                mProgressBar.visibility = View.GONE
            }
        }
        // START shows the bar. FINISH hides it and shows either the page or the error layout,
        // depending on isWebError at that moment.
        webViewModel.webStatus.observe(this) {
            when (it) {
                WebViewStatus.START -> {
                    mProgressBar.show()
                }
                WebViewStatus.FINISH -> {
                    mProgressBar.hide()
                    val errorLayout = (binding as ActivityWebBinding).layoutError.root
                    if (webViewModel.isWebError.value == true) {
                        (binding as ActivityWebBinding).webview.visibility = View.GONE
                        errorLayout.visibility = View.VISIBLE
                    } else {
                        (binding as ActivityWebBinding).webview.visibility = View.VISIBLE
                        errorLayout.visibility = View.GONE
                    }
                }
                WebViewStatus.ERROR -> {

                }
            }
        }
        // Also switches views as soon as the flag changes, for example when onWebViewError sets
        // it, without waiting for FINISH.
        webViewModel.isWebError.observe(this) {
            val errorLayout = (binding as ActivityWebBinding).layoutError.root
            errorLayout.visibility = if (it!!) View.VISIBLE else View.GONE
            (binding as ActivityWebBinding).webview.visibility = if (!it) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroy() {
        destroyWebView()
        super.onDestroy()
    }

    override fun onProgressChanged(newProgress: Int) {
        // LiveData.setValue must be called on the main thread, so these bridge methods are
        // expected there.
        webViewModel.progress.value = newProgress
    }

    override fun onReceivedTitle(title: String) {
        webViewModel.title.value = title
    }

    override fun onShowFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ) {
        mChooseFileObserver.chooseFile(filePathCallback, fileChooserParams)
    }

    override fun onWebViewError(url: String, errorCode: Int) {
        MyLog.d(LOG_TAG, "出錯了${url} ---->>${errorCode}")
        // Only these connection and network codes switch to the error layout. Any other code is
        // logged only and leaves the page visible.
        when (errorCode) {
            WebViewClient.ERROR_BAD_URL,//url格式错误
            WebViewClient.ERROR_FAILED_SSL_HANDSHAKE,//ssl认证失败
            WebViewClient.ERROR_REDIRECT_LOOP,//重定向太多
            WebViewClient.ERROR_TIMEOUT,//超时
            WebViewClient.ERROR_IO,//IO异常
            WebViewClient.ERROR_CONNECT,//连接错误
            WebViewClient.ERROR_PROXY_AUTHENTICATION,//需要代理认证
            WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME,//不支持的认证方式
            WebViewClient.ERROR_HOST_LOOKUP -> {//域名解析失败
                webViewModel.webStatus.value = WebViewStatus.ERROR
                webViewModel.isWebError.value = true
            }
            else -> {}
        }
    }

    override fun onWebViewFinished(webView: WebView?, url: String?) {
        webViewModel.webStatus.value = WebViewStatus.FINISH
        webViewModel.currentDomain.value = url?.toUri()?.host
    }

    override fun onWebViewStarted(webView: WebView?, url: String?) {
        // Clearing the error flag at every start means a reload from the error layout brings the
        // page back into view when the new load begins.
        webViewModel.isWebError.value = false
        webViewModel.webStatus.value = WebViewStatus.START
    }

}
