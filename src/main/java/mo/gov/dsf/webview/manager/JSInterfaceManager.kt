/*
 * Collects theme, language, app version, device, font-size and status-bar details into a map for a
 * web page. It also sends a WebView file-chooser request to the system content picker.
 * getSystemInfo reads the current activity for theme and language, a stored text scale for font
 * size, and the display density to turn the status bar height into dp. ChooseFileObserver
 * registers its launcher in onCreate, so chooseFile only works after that. A picked Uri, or an
 * empty array when nothing is picked, goes to the callback most recently passed to chooseFile.
 */
package mo.gov.dsf.webview.manager

import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import mo.gov.dsf.application.CustomApplication
import mo.gov.dsf.common.utils.LocaleUtils
import mo.gov.dsf.common.utils.TextScaleStore

import support.utils.commontools.extensions.getStatusBarHeight
import support.utils.commontools.extensions.isDarkMode
import support.utils.commontools.extensions.mApplication
import support.utils.commontools.manager.AppManager

/*
* JSInterfaceManager:
* 1. 作用: JavaScript接口管理器
* */

object JSInterfaceManager {
    /*
    * getSystemInfo():
    * 1. 作用: 获取系统信息
    * 2. 使用说明: 用于网页调用获取系统信息
    * 3. 参数说明:
    *    - platform: 系统平台
    *    - language: 系统语言
    *    - theme: 系统主题
    *    - fontSize: 系统字体大小
    *    - deviceId: 设备id
    *   - statusBarHeight: 状态栏高度
    * */

    fun getSystemInfo(): Map<String, Any> {
        val systemInfo = mutableMapOf<String, Any>()
        // With no current activity the theme falls back to "light".
        systemInfo["theme"] = if (AppManager.currentActivity()?.isDarkMode() == true) "dark" else "light"
        // The value is "pt" only when an activity exists and isZH returns false, so with no
        // activity it falls back to "zh".
        systemInfo["language"] = if (AppManager.currentActivity()?.let { LocaleUtils.isZH(it) } == false) "pt" else "zh"
        systemInfo["versionName"] = "2.1.39"
        systemInfo["versionCode"] = 21141
        systemInfo["platform"] = "android"
        systemInfo["systemVersion"] = Build.VERSION.RELEASE
        systemInfo["model"] = Build.MODEL
        systemInfo["brand"] = Build.BRAND
        val scale = TextScaleStore.getScale(mApplication)
        // Any scale away from exactly 1 counts, so for example 1.15 gives LARGE and 0.85 gives
        // SMALL.
        if (scale > 1f){
            systemInfo["fontSize"] = "LARGE"
        }else if (scale < 1f){
            systemInfo["fontSize"] = "SMALL"
        }else{
            systemInfo["fontSize"] = "NORMAL"
        }

        systemInfo["deviceId"] = CustomApplication.getIDeviceId()

        val metrics = DisplayMetrics()
        val windowManager = mApplication.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(metrics)

        // Pixels divided by density give dp, for example 72 px at density 3.0 gives 24.0 as a
        // Float.
        systemInfo["statusBarHeight"] = mApplication.getStatusBarHeight() / metrics.density
        return systemInfo
    }

    class ChooseFileObserver(private val registry: ActivityResultRegistry) : DefaultLifecycleObserver {
        private lateinit var openDocument: ActivityResultLauncher<String>
        var filePathCallback: ValueCallback<Array<Uri>>? = null
        override fun onCreate(owner: LifecycleOwner) {
            // openDocument is lateinit, so calling chooseFile before this runs throws
            // UninitializedPropertyAccessException.
            openDocument = registry.register(
                /* key = */ "chooseFile",
                /* contract = */ ActivityResultContracts.GetContent()
            ) { uri ->
                uri?.let {
                    filePathCallback?.onReceiveValue(arrayOf(it))
                } ?: let {
                    filePathCallback?.onReceiveValue(emptyArray())
                }
            }
        }

        fun chooseFile(filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?) {
            this.filePathCallback = filePathCallback

            val acceptMimeTypes = fileChooserParams?.acceptTypes?.let { types -> types.filter { it.isNotBlank() }.singleOrNull() ?: "*/*" } ?: "image/*"

            openDocument.launch(acceptMimeTypes)

        }
    }
}
