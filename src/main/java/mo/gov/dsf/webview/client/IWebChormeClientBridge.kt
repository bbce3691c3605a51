package mo.gov.dsf.webview.client

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient

/**
 * Progress, title and file-chooser events that IWebChormeClient hands to its screen.
 */
interface IWebChormeClientBridge {

    fun onProgressChanged(newProgress: Int)

    fun onReceivedTitle(title: String)

    fun onShowFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    )
}
