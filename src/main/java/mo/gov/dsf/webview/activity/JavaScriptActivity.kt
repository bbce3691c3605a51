/*
 * Implements the web page's JavaScript bridge calls: each method reads its argument, checks login
 * state or parameters, then answers the page through ResultCallback, either via
 * CallbackManager.dispatchSuccess and dispatchError or via callback.success with a JSON object
 * whose success flag is true. initSavedInstanceState sets backViewModel and mChooseFileObserver
 * before handing off to the subclass's initBackCallback, and registerBackCallback depends on that
 * setup having run. previewPDF is the one path that runs in a coroutine: it downloads on the IO
 * dispatcher, writes the body to the app's download folder, then opens PDFActivity back on the
 * main thread.
 */
package mo.gov.dsf.webview.activity

import android.os.Bundle
import android.webkit.ValueCallback
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mo.gov.dsf.R
import mo.gov.dsf.common.utils.FileIOUtils2
import mo.gov.dsf.common.utils.LocaleUtils
import mo.gov.dsf.common.utils.MapReader
import mo.gov.dsf.databinding.ActivityWebBinding
import mo.gov.dsf.main.activity.PDFActivity
import mo.gov.dsf.react.AppVersionManager
import mo.gov.dsf.webview.api.FileAPI
import mo.gov.dsf.webview.api.IApiFactory
import mo.gov.dsf.webview.api.JavaScriptError
import mo.gov.dsf.webview.base.ResultCallback
import mo.gov.dsf.webview.interfacts.JSInterface
import mo.gov.dsf.webview.manager.CallbackManager
import mo.gov.dsf.webview.manager.JSInterfaceManager
import mo.gov.dsf.webview.utils.JSFileUtils
import mo.gov.dsf.webview.viewmodel.BackControlViewModel
import app.account.UserSession
import retrofit2.HttpException
import support.utils.commontools.activity.IBaseActivity
import support.utils.commontools.extensions.toJSON
import support.utils.commontools.manager.AppManager
import support.utils.commontools.utils.MyLog
import java.io.File
import java.util.Date

abstract class JavaScriptActivity : IBaseActivity<ActivityWebBinding>(), JSInterface {

    /**
     * registerBackCallback writes the page's back-button choice into this view model's
     * isDisableBack; reading it before initViewModel runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var backViewModel: BackControlViewModel
    lateinit var mChooseFileObserver: JSInterfaceManager.ChooseFileObserver


    /**
     * 注册文件选择
     */
    private fun initChooseFileObserver() {
        val registry: ActivityResultRegistry = activityResultRegistry
        // The observer is built on this activity's result registry and added to its lifecycle, so
        // it receives this activity's lifecycle events.
        mChooseFileObserver = JSInterfaceManager.ChooseFileObserver(registry)
        lifecycle.addObserver(mChooseFileObserver)
    }


    /**
     * 关闭当前页面
     */
    override fun closePage() {
        finish()
    }

    /**
     * 关闭前一个页面
     */
    override fun closePrePage() {
        // Looks up the WebContainerActivity before this one through AppManager; if there is none,
        // the safe call does nothing and no error is reported.
        val activity = AppManager.findPreviousActivity(WebContainerActivity::class.java)
        activity?.finish()
    }

    fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?) {
        MyLog.d("evaluateJavascript", script)
        // The script is logged first and sent with a "javascript:" prefix; resultCallback may be
        // null when the page result is not needed.
        binding.webview.evaluateJavascript("javascript:$script", resultCallback)
    }


    /**
     * 获取应用信息
     */
    override fun getAppInfo(callback: ResultCallback) {
        try {
            // Any exception while collecting or serialising the system info is returned to the
            // page as UNKNOWN_ERROR with its message.
            CallbackManager.dispatchSuccess(callback, JSInterfaceManager.getSystemInfo().toJSON())
        } catch (e: Exception) {
            CallbackManager.dispatchError(callback, JavaScriptError.UNKNOWN_ERROR, e.message)
        }
    }

    override fun getDsfToken(callback: ResultCallback) {
        // Being logged in is not enough: a null or empty token or an empty atype also yields
        // NOT_AUTHENTICATED, for example a session that reports login but holds an empty token.
        if (!UserSession.getInstance().isLogin()) {
            CallbackManager.dispatchError(callback, JavaScriptError.NOT_AUTHENTICATED)
            return
        }
        val token = UserSession.getInstance().authToken
        val atype = UserSession.getInstance().profile.atype
        if (token.isNullOrEmpty() || atype.isEmpty()) {
            CallbackManager.dispatchError(callback, JavaScriptError.NOT_AUTHENTICATED)
            return
        }
        // The success payload is a JSON object with dsfToken, atype and aaid.
        CallbackManager.dispatchSuccess(callback, mapOf(
                "dsfToken" to token,
                "atype" to atype,
                "aaid" to UserSession.getInstance().profile.aaid
        ).toJSON())
    }

    /**
     * 获取JSON字符串
     */
    override fun getMoProfile(callback: ResultCallback) {
        if (!UserSession.getInstance().isLogin()) {
            CallbackManager.dispatchError(callback, JavaScriptError.NOT_AUTHENTICATED)
            return
        }
        // govProfile is passed to dispatchSuccess as it is, without toJSON; an empty profile is
        // reported as UNKNOWN_ERROR instead.
        val profile = UserSession.getInstance().profile.govProfile
        if (profile.isEmpty()) {
            CallbackManager.dispatchError(callback, JavaScriptError.UNKNOWN_ERROR, "個人資料為空")
            return
        } else {
            CallbackManager.dispatchSuccess(callback, profile)
        }
    }

    override fun initSavedInstanceState(savedInstanceState: Bundle?) {
        super.initSavedInstanceState(savedInstanceState)
        // Order matters: the view model and file observer are created before the subclass hook,
        // which may rely on backViewModel.
        initViewModel()
        initChooseFileObserver()
        initBackCallback()
    }

    abstract fun initBackCallback()

    open fun initViewModel() {
        backViewModel = ViewModelProvider(this)[BackControlViewModel::class.java]
    }

    override fun isLogin(): Boolean {
        return UserSession.getInstance().isLogin()
    }

    override fun openPage(data: Any?, callback: ResultCallback) {
        if (data == null) {
            CallbackManager.dispatchError(callback, JavaScriptError.INVALID_PARAMETERS)
            return
        }
        // url takes priority over name: for {url: a, name: b} only page a is opened and b is
        // ignored.
        val reader = MapReader.readMap(data.toString())
        val url = reader.getString("url", "")
        val appName = reader.getString("name", "")
        if (url.isNotEmpty()) {
            WebContainerActivity.startWebView(this, url)
            callback.success(getCallbackSuccess(mapOf()))
            return
        }
        if (appName.isNotEmpty()) {
            val appVersion = AppVersionManager.getInstance().findByAppName(appName)
            if (appVersion == null) {
                CallbackManager.dispatchError(callback, JavaScriptError.UNKNOWN_ERROR, "未找到${appName}服務")
                return
            }
            // A Chinese locale picks webUrlZh and any other locale picks webUrlPt; if the chosen
            // URL is null, run reports an error and returns from openPage itself.
            val serviceUrl = (if (LocaleUtils.isZH(mActivity)) {
                appVersion.webUrlZh
            } else {
                appVersion.webUrlPt
            }) ?: run {
                CallbackManager.dispatchError(callback, JavaScriptError.UNKNOWN_ERROR, "未找到${appName}服務")
                return
            }
            WebContainerActivity.startWebView(this, serviceUrl)
            callback.success(getCallbackSuccess(mapOf()))
            return
        }
        // Reached only when both url and name are missing or empty.
        CallbackManager.dispatchError(callback, JavaScriptError.INVALID_PARAMETERS)
    }

    /**
     * PDF预览
     */
    override fun previewPDF(msg: Any?, callback: ResultCallback) {
        if (msg == null) {
            CallbackManager.dispatchError(callback, JavaScriptError.INVALID_PARAMETERS)
            return
        }
        val reader = MapReader.readMap(msg.toString())
        val url = reader.getString("url")
        val method = reader.getString("method", "GET")
        val headers = reader.getMap("headers") ?: emptyMap()
        // A missing fileName becomes an empty string, so the name is then taken from the response
        // headers.
        val customFileName = reader.getString("fileName") ?: ""

        val title = reader.getString("title", "")
        val downloadText = reader.getString("downloadText", getString(R.string.download)) // 可自定义按钮文本
        val withDownload = reader.getBoolean("withDownload", false)

        // The method check is case-sensitive, so "get" is rejected; a missing url is rejected as
        // well.
        if (url == null || !listOf("GET", "POST").contains(method)) {
            CallbackManager.dispatchError(callback, JavaScriptError.INVALID_PARAMETERS)
            return
        }

        // showLoading runs before the download, and the finally block hides it on success, on HTTP
        // error and on any other failure.
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                showLoading()
                val api = IApiFactory.createApi(apiClass = FileAPI::class.java)
                val file = withContext(Dispatchers.IO) {
                    // Header values from the page may be of any type and are turned into strings
                    // with toString.
                    val map = headers.mapValues { it.value.toString() }
                    val response = when (method) {
                        "GET" -> api.downloadFileByGetCoroutine(url, map)
                        else -> api.downloadFileByPostCoroutine(url, map)
                    }
                    // A Response return type leaves HTTP errors to the caller: they go to the NETWORK_ERROR catch below.
                    if (!response.isSuccessful) throw HttpException(response)

                    // 确定文件名
                    val fileName = when {
                        // A non-blank custom name wins; otherwise the name comes from the response
                        // headers, and failing that the current time in milliseconds followed by
                        // .pdf.
                        customFileName.isNotBlank() -> customFileName
                        else -> {
                            JSFileUtils.getFileNameFromHeaders(response.headers())
                                ?: "${Date().time}.pdf"
                        }
                    }

                    // 只取文件名部分，防止路径穿越到下载目录之外
                    val file = File(getExternalFilesDir("download"), File(fileName).name)
                    // A null response body is passed on as a null stream.
                    FileIOUtils2.writeFileFromIS(file, response.body()?.byteStream())
                    file
                }

                // The file is checked after writing, so a write that produced no file is reported
                // as UNKNOWN_ERROR with the expected path.
                if (file.exists()) {
                    PDFActivity.start(mActivity, file.path, title, downloadText, withDownload)
                    callback.success(getCallbackSuccess(mapOf("path" to file.path)))
                } else {
                    CallbackManager.dispatchError(
                        callback,
                        JavaScriptError.UNKNOWN_ERROR,
                        "无法找到文件：${file.path}"
                    )
                }
            } catch (e: HttpException) {
                // The message is the status code and error body joined by a colon, for example
                // "404:" when there is no error body.
                CallbackManager.dispatchError(
                    callback,
                    JavaScriptError.NETWORK_ERROR,
                    "${e.code()}:${e.response()?.errorBody()?.string() ?: ""}"
                )
            } catch (e: Exception) {
                // Any other failure, such as an IO error while writing, becomes UNKNOWN_ERROR; a
                // null exception message turns into the text "null".
                CallbackManager.dispatchError(
                    callback,
                    JavaScriptError.UNKNOWN_ERROR,
                    e.message.toString()
                )
            } finally {
                hideLoading()
            }
        }
    }

    override fun registerBackCallback(msg: Any?) {
        // isRegister defaults to true, so an argument without that key disables the back action.
        val reader = MapReader.readMap(msg.toString())
        val isRegister = reader.getBoolean("isRegister", true)
        backViewModel.isDisableBack = isRegister
    }

    private fun getCallbackSuccess(map: Map<String, Any>): String {
        // Map addition keeps the right side on key clashes, so mapOf("path" to p) gives
        // {"success":true,"path":p}, and a "success" key in map would replace the true.
        return (mapOf("success" to true) + map).toJSON()
    }

    /**
     * Builds the failure object with success set to false plus the given code and message.
     */
    private fun getCallbackFailure(code: String, message: String): String {
        return mapOf(
                "success" to false,
                "code" to code,
                "message" to message).toJSON()
    }
}
