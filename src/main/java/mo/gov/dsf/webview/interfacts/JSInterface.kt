package mo.gov.dsf.webview.interfacts

import mo.gov.dsf.webview.base.ResultCallback

/**
 * What a web page may call through the JavaScript bridge. Calls with a ResultCallback answer
 * the page asynchronously; the others return at once.
 */
interface JSInterface {

    fun getAppInfo(callback: ResultCallback)

    fun getDsfToken(callback: ResultCallback)

    fun getMoProfile(callback: ResultCallback)

    fun closePage()

    fun closePrePage()

    fun openPage(msg: Any?, callback: ResultCallback)

    fun isLogin(): Boolean

    fun previewPDF(msg: Any?, callback: ResultCallback)

    fun registerBackCallback(msg: Any?)
}
