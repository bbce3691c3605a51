package mo.gov.dsf.webview.client

import android.webkit.WebView

/**
 * Page load events that IWebViewClient hands to its screen.
 */
interface IWebViewClientBridge {

    fun onWebViewStarted(webView: WebView?, url: String?)

    fun onWebViewFinished(webView: WebView?, url: String?)

    fun onWebViewError(url: String, errorCode: Int)
}
