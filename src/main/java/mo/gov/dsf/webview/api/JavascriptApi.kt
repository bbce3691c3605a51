/*
 * Exposes native calls to WebView JavaScript and forwards each one to the hosting
 * WebContainerActivity. Calls that carry a callback first pass a white-list check in a coroutine
 * on the activity's lifecycle scope. The activity method runs only when the current domain is
 * listed; otherwise the callback gets a permission-denied error. Page closing, login status and
 * back-callback registration are forwarded at once. The checked domain is whatever
 * setCurrentDomain stored last, so it must be set before pages call these methods.
 */
package mo.gov.dsf.webview.api

import android.webkit.JavascriptInterface
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mo.gov.dsf.room.IAppDatabase
import mo.gov.dsf.webview.activity.WebContainerActivity
import mo.gov.dsf.webview.base.ResultCallback
import mo.gov.dsf.webview.interfacts.JSInterface
import mo.gov.dsf.webview.manager.CallbackManager

class JavascriptApi(private val mainJS: WebContainerActivity) : JSInterface {
    /**
     * Domain that white-list checks compare against; only setCurrentDomain changes it.
     */
    private var currentDomain: String = ""

    // Checks the current domain against the stored white list; any failure counts as not listed.
    private suspend fun hasWhiteList(callback: ResultCallback): Boolean {
        // Copies the domain once, so a setCurrentDomain call during the database read cannot
        // change what this check compares.
        val targetDomain = currentDomain
        val hasWhiteList = try {
            withContext(Dispatchers.IO) {
                val queue = IAppDatabase.database.whiteListDao()
                val whiteList = queue.loadAll()
                var isListed = false
                
                for (white in whiteList) {
                    if (white.url == targetDomain) {
                        isListed = true
                    }
                }
                return@withContext isListed
            }
        } catch (e: Exception) {
            false
        }
        if (!hasWhiteList) {
            CallbackManager.dispatchError(callback, JavaScriptError.PERMISSION_DENIED)
        }
        return hasWhiteList
    }

    private fun withWhiteListCheck(callback: ResultCallback, action: suspend () -> Unit) {
        // JavaScript gets control back at once, and the outcome reaches the page later through the
        // callback.
        mainJS.lifecycleScope.launch {
            val checkResult = withContext(Dispatchers.Default) {
                hasWhiteList(callback)
            }
            if (checkResult) {
                // Runs on the lifecycle scope's main-thread dispatcher once the Default and IO
                // steps have finished.
                action()
            }
        }
    }

    fun setCurrentDomain(it: String) {
        currentDomain = it
    }

    @JavascriptInterface
    override fun getAppInfo(callback: ResultCallback) {
        withWhiteListCheck(callback) {
            mainJS.getAppInfo(callback)
        }
    }

    @JavascriptInterface
    override fun getDsfToken(callback: ResultCallback) {
        withWhiteListCheck(callback) {
            mainJS.getDsfToken(callback)
        }
    }

    @JavascriptInterface
    override fun getMoProfile(callback: ResultCallback) {
        withWhiteListCheck(callback) {
            mainJS.getMoProfile(callback)
        }
    }

    @JavascriptInterface
    override fun closePrePage() {
        // Unlike the callback methods, this method, closePage, isLogin and registerBackCallback
        // skip the white-list check.
        mainJS.closePrePage()
    }

    @JavascriptInterface
    override fun closePage() {
        mainJS.closePage()
    }

    @JavascriptInterface
    override fun openPage(msg: Any?, callback: ResultCallback) {
        withWhiteListCheck(callback) {
            mainJS.openPage(msg, callback)
        }
    }

    @JavascriptInterface
    override fun isLogin(): Boolean {
        // Answers JavaScript synchronously, without any coroutine.
        return mainJS.isLogin()
    }

    @JavascriptInterface
    override fun previewPDF(msg: Any?, callback: ResultCallback) {
        withWhiteListCheck(callback) {
            mainJS.previewPDF(msg, callback)
        }
    }

    @JavascriptInterface
    override fun registerBackCallback(msg: Any?) {
        mainJS.registerBackCallback(msg)
    }

}
