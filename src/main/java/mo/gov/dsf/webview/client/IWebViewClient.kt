package mo.gov.dsf.webview.client

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Forwards the start, end and failure of page loads to the bridge. Only failures of the main
 * frame count; a missing image or script does not make the page an error.
 */
class IWebViewClient(private val bridge: IWebViewClientBridge) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        bridge.onWebViewStarted(view, url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        bridge.onWebViewFinished(view, url)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        if (request == null || error == null || !request.isForMainFrame) return
        bridge.onWebViewError(request.url.toString(), error.errorCode)
    }
}
