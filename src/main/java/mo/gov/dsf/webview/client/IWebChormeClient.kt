/*
 * Adapts WebView's chrome events to IWebChormeClientBridge: progress and title keep
 * WebChromeClient's default handling through super before being forwarded, while file choosing
 * goes straight to the bridge.
 */
package mo.gov.dsf.webview.client

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Forwards loading progress, page titles and file-chooser requests to the bridge.
 */
class IWebChormeClient(private val bridge: IWebChormeClientBridge) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        bridge.onProgressChanged(newProgress)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        // The bridge takes a non-null title, so a missing title arrives as an empty string.
        bridge.onReceivedTitle(title ?: "")
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        bridge.onShowFileChooser(filePathCallback, fileChooserParams)
        // True tells WebView the app handles the request; the bridge then owns filePathCallback
        // and answers it, with null meaning cancel.
        return true
    }
}
