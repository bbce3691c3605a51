/*
 * Routes the text read from a QR code. Text starting with dsftest: opens in WebContainerActivity
 * with that prefix removed. Other text is parsed as a Uri and handed to IntentUtils, and when that
 * does not handle it an alert shows the payment failure message.
 */
package mo.gov.dsf.main.qrcode

import android.net.Uri
import android.text.TextUtils

import logging.Logger

import com.ralletix.react.activity.RxBaseActivity

import mo.gov.dsf.R
import mo.gov.dsf.common.utils.DialogUtils
import mo.gov.dsf.common.utils.IntentUtils
import mo.gov.dsf.webview.activity.WebContainerActivity

/**
 * 二维码里面的地址跳转
 *
 */
object QrCodeHelper {
    
    const val LOG_TAG = "QrCodeHelper"

    @JvmStatic
    fun processQRcode(activity: RxBaseActivity, result: String?) {
        Logger.d(LOG_TAG, "result:$result")
        // A null or empty result does nothing.
        if (!TextUtils.isEmpty(result)) {
            // test
            if (result!!.startsWith("dsftest:")) {
                // replace removes every occurrence of the prefix in the text, not only the leading
                // one.
                WebContainerActivity.startWebView(activity, result.replace("dsftest:", ""))
                return
            }
            val uri = Uri.parse(result)
            if (uri != null && !IntentUtils.interceptorWithUrl(activity, uri)) {
                DialogUtils.showAlertDialog(
                    activity,
                    activity.getString(R.string.payment_failure_qrcode)
                )
            }
        }
    }
}
