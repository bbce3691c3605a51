/*
 * Builds and starts Android intents for dialing, mail, sharing and the browser, and sends deep
 * links to in-app screens. interceptorWithUrl is the routing entry point. It checks URL prefixes
 * and hands app-scheme links to the pay, page or default web-view handling, and some http links to
 * the pay handling or a web view. It reads query values through MapReader and returns true only
 * when it took the link. The launch helpers catch start failures and return false or print the
 * stack trace instead of throwing.
 */
package mo.gov.dsf.common.utils

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.ralletix.react.activity.RxBaseActivity
import java.net.URLDecoder
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mo.gov.dsf.R
import mo.gov.dsf.main.activity.MainActivity
import mo.gov.dsf.main.activity.SchemeActivity
import mo.gov.dsf.main.activity.WebViewActivity
import mo.gov.dsf.page.setting.manager.AppInfoManager
import mo.gov.dsf.webview.WebUtils
import event.EventMessage
import support.utils.commontools.bus.RxBus
import tax.payment.TaxManager

/**
 * @ClassName : IntentUtils
 * @Description : Intent跳转工具类
 */
object IntentUtils {

    /**
     * These are the query keys read from a page link. JUMP_ACTION_SEARCH is the pageName value
     * that opens MainActivity and posts the bus event.
     */
    private const val JUMP_KEY_PAGE_NAME = "pageName"
    private const val JUMP_KEY_CLASS_NAME = "className"
    private const val JUMP_KEY_PACKAGE_NAME = "packageName"
    private const val JUMP_ACTION_SEARCH = "TaxQuery"

    /**
     * 调用电话
     */
    @JvmStatic
    fun callPhone(context: Context, phoneNumber: String): Boolean {
        // A bare number such as 12345 becomes tel:12345. A value that already starts with tel: is
        // passed on unchanged.
        val phoneTrim = if (!phoneNumber.startsWith("tel:")) "tel:$phoneNumber" else phoneNumber
        return callPhone(context, Uri.parse(phoneTrim))
    }

    private fun containHttp(result: String): Boolean {
        // This is a plain substring test on the whole string, so the text matches wherever either
        // host appears, even inside a query value.
        return result.contains("www.vendor.example") || result.contains("www.taxoffice.example/app")
    }

    /**
     * 通过uri  打开系统应用
     *
     * @param context  上下文
     * @param scheme   uri
     */
    @JvmStatic
    fun startScheme(context: Context, scheme: String?): Boolean {
        return try {
            // A null scheme gives an intent with no data. Only ActivityNotFoundException is
            // caught, so any other exception from startActivity reaches the caller.
            val intent = Intent(Intent.ACTION_VIEW, if (scheme != null) Uri.parse(scheme) else null)
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    /**
     * 从链接中取出 param 参数
     */
    fun getUrlParam(result: String?): String {
        if (TextUtils.isEmpty(result))
            return ""
        // Decodes once with the one-argument URLDecoder, which also turns '+' into a space. If the
        // escapes are malformed, the raw input is used instead.
        val dataStr = try { URLDecoder.decode(result) } catch (e: IllegalArgumentException) { result!! }
        val data = Uri.parse(dataStr)
        // The host test runs on the undecoded input, while the param value is read from the
        // decoded URI.
        if (containHttp(result!!)) {
            val reader = MapReader.readMap(data)
            if (reader.hasKey("param")) {
                val param = reader.getString("param")
                if (TextUtils.isEmpty(param)) {
                    return ""
                }
                return param!!
            }
        }
        return ""
    }

    /**
     * 通过动作 跳转 界面
     */
    fun interceptorWithPage(activity: RxBaseActivity, readable: MapReader): Boolean {
        // Missing keys default to an empty string. This keeps the TextUtils checks below working
        // for links that lack a key.
        val name = readable.getString(JUMP_KEY_PAGE_NAME, "")
        val className = readable.getString(JUMP_KEY_CLASS_NAME, "")
        try {
            //跳转到 首页, 缴款查询
            if (TextUtils.equals(JUMP_ACTION_SEARCH, name)) {
                val intent = Intent(activity, MainActivity::class.java)
                activity.startActivity(intent)
                // The event is posted after the activity start is requested. Observers registered
                // for code 3009 through registerEventMessage receive it.
                RxBus.post(EventMessage(3009))
                return true
            }

            //如果 有activity的类名，执行跳转
            if (!TextUtils.isEmpty(className)) {
                var intent: Intent? = null
                val packageName = readable.getString(JUMP_KEY_PACKAGE_NAME, "")

                //如果包名不为空
                if (!TextUtils.isEmpty(packageName)) {
                    // A link may only name this app's own screens, never another app's.
                    if (packageName != activity.packageName) {
                        return false
                    }
                    intent = Intent()
                    // With an explicit package, className must be the fully qualified name of an
                    // activity that the package declares.
                    val component = ComponentName(packageName!!, className!!)
                    intent.component = component
                } else {
                    // Without a package, className is loaded by reflection. An unknown name throws
                    // ClassNotFoundException, which is caught below, and the method then returns
                    // false.
                    val clazz = Class.forName(className)
                    intent = Intent(activity, clazz)
                }

                activity.startActivity(intent)
                return true
            }
        } catch (e: ClassNotFoundException) {

        } catch (e: ActivityNotFoundException) {

        }
        // This is reached when there is no matching pageName, className is empty, or a caught
        // launch failure occurred. Each of these means the link was not handled.
        return false
    }

    /**
     * 通过动作 跳转 二维码缴值啊
     */
    fun interceptorWithPay(activity: RxBaseActivity, readable: MapReader): Boolean {
        // Both act=pay and a param key are needed. A present but empty param also returns false.
        if (TextUtils.equals("pay", readable.getString("act", "")) && readable.hasKey("param")) {
            val param = readable.getString("param")
            if (TextUtils.isEmpty(param)) {
                return false
            }
            // Returns true at once and runs the search later in the activity's lifecycle scope, so
            // destroying the activity cancels the pending work. Any exception from the check or
            // the search is swallowed.
            activity.lifecycleScope.launch {
                try {
                    delay(500L)
                    withContext(Dispatchers.Main) {
                        AppInfoManager.doCheckAppPeriod(null, AppInfoManager.GroupType.APP_SRV) {
                            // Dashes are removed before the search, so 12-34-5 is searched as
                            // 12345.
                            TaxManager.getInstance()
                                .searchTaxNos(activity, param!!.replace("-", ""), null)
                        }
                    }
                } catch (e: Exception) {
                }
            }

            return true
        }
        return false
    }

    /**
     * 通过url 跳转 界面
     */
    fun interceptorWithUrl(activity: RxBaseActivity, uri: Uri): Boolean {
        var url = uri.toString()
        // Once the app-scheme prefix matches, the three sub-prefixes are tried in the order pay,
        // page, defaults. An app-scheme URL that matches none of them falls through and returns
        // false.
        if (url.startsWith(SchemeActivity.DSF_APP_SCHEME)) {
            val reader = MapReader.readMap(uri)
            if (url.startsWith(SchemeActivity.DSF_APP_PAY)) {
                return interceptorWithPay(activity, reader!!)
            } else if (url.startsWith(SchemeActivity.DSF_APP_PAGE)) {
                return interceptorWithPage(activity, reader!!)
            } else if (url.startsWith(SchemeActivity.DSF_APP_DEFAULTS)) {
                // The redirect value gets a language parameter from TextFormatUtils before it is
                // opened in WebViewActivity.
                activity.mContext.startActivity(
                    WebViewActivity.makeIntent(
                        activity.mContext,
                        TextFormatUtils.addLanguageParam(activity, reader.getString("redirect"))
                    )
                )
                return true
            }

        } else if (url.lowercase(Locale.getDefault()).startsWith("http")) {
            if (url.lowercase(Locale.getDefault()).startsWith("https://www.taxoffice.example/apps/pay.html")) {
                // The decoded url is only used by the later host test and web view. The query map
                // is still built from the original uri.
                url = try { URLDecoder.decode(url) } catch (e: IllegalArgumentException) { url }
                val params = mutableMapOf<String, String>()
                uri.queryParameterNames.forEach {
                    // Each name keeps its first value. A name with no value is stored as the
                    // string "null" by toString.
                    params[it] = uri.getQueryParameter(it).toString()
                }
                val ficode = params["ficode"]
                // Without a non-empty ficode, the link skips the payment web page and falls
                // through to the host test below.
                if (!ficode.isNullOrEmpty()) {
                    activity.lifecycleScope.launch {
                        try {
                            WebUtils.openWeb(activity, false, "taxBmlqQrCode", params)
                        } catch (ex: Exception) {
                            // A failure while opening the web page is shown as a short toast with
                            // the exception message.
                            ToastUtils.showShortToast(ex.message)
                        }

                    }
                    return true
                }
            }
            if (containHttp(url)) {
                val dataStr = try { URLDecoder.decode(url) } catch (e: IllegalArgumentException) { url }
                val reader = MapReader.readMap(Uri.parse(dataStr))
                // A matching-host link without act=pay and a param returns false here. It is not
                // opened in a web view.
                return interceptorWithPay(activity, reader!!)
            } else {
                val mapReader = MapReader.readMap(uri)
                // Other http links are opened in WebViewActivity only when mode equals app. Any
                // other value, or a missing mode, returns false.
                if (mapReader != null && mapReader.getString("mode") != null && "app" == mapReader.getString(
                        "mode"
                    )
                ) {
                    activity.mContext.startActivity(
                        WebViewActivity.makeIntent(
                            activity.mContext,
                            url
                        )
                    )
                    return true
                }
            }
        }
        return false
    }

    /**
     * 发送邮件
     */
    fun sendEmail(context: Context, email: String) {
        // The mailto prefix is checked without regard to case, so a@b becomes mailto:a@b and
        // MAILTO:a@b is kept as it is.
        sendEmail(
            context,
            Uri.parse(if (!email.lowercase(Locale.getDefault()).startsWith("mailto:")) "mailto:$email" else email)
        )
    }

    /**
     * 分享单个网页链接
     */
    fun shareLink(context: Context, link: String?) {
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, link)
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the chooser. Failures are
            // only printed.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(
                Intent.createChooser(
                    intent,
                    context.getString(R.string.webview_action_share)
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 打开浏览器网站
     */
    fun startBrowser(context: Context, url: String) = startBrowser(
        context,
        Uri.parse(
            if (!url.lowercase(Locale.getDefault()).startsWith("http://") && !url.lowercase(Locale.getDefault()).startsWith("https://"))
                "http://$url" else url
        )
    )

    /**
     * 发送邮件
     */
    fun sendEmail(context: Context, emailUri: Uri?) {
        try {
            // ACTION_SENDTO with a mailto URI limits the handlers to mail apps. Any start failure
            // is printed, not thrown.
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.data = emailUri
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 打开浏览器网站
     */
    @JvmStatic
    fun startBrowser(context: Context, uri: Uri): Boolean {
        return try {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

    }

    /**
     * 调用电话
     */
    fun callPhone(context: Context, phoneUri: Uri?): Boolean {
        return try {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            // Any exception during the start returns false.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = phoneUri
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }

    }

}
