/*
 * Opens a named app's localized web page in WebContainerActivity, optionally demanding login and
 * appending query parameters. openWeb checks the session first, then looks up the app version on
 * Dispatchers.Default. It picks the Chinese or Portuguese URL by locale and merges queryData
 * through appendQueryParamsWithUri. Finally it logs the URL and launches the activity. Failures
 * surface as WebOpenException carrying a localized string resource.
 */
package mo.gov.dsf.webview

import android.content.Context
import android.net.Uri

import logging.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import mo.gov.dsf.R
import mo.gov.dsf.common.utils.LocaleUtils
import mo.gov.dsf.react.AppVersionManager
import mo.gov.dsf.webview.activity.WebContainerActivity

import app.account.UserSession

object WebUtils {

    /**
     * Rebuilds the URI from scheme, authority and path, re-adds the first value of each existing
     * key, appends the new pairs, then the fragment; e.g. /p?x=1#f with y=2 becomes /p?x=1&y=2#f.
     */
    private fun appendQueryParamsWithUri(originalUrl: String, queryData: Map<String, String>): String {
        if (queryData.isEmpty()) return originalUrl

        val originalUri = Uri.parse(originalUrl)
        val builder = Uri.Builder()
            .scheme(originalUri.scheme)
            .authority(originalUri.authority)
            .encodedPath(originalUri.encodedPath)

        // 保留原始的 query 參數（如果有）
        originalUri.queryParameterNames.forEach { key ->
            originalUri.getQueryParameter(key)?.let { value ->
                builder.appendQueryParameter(key, value)
            }
        }

        // 追加新的 query 參數（會自動處理 &、=、%、中文等編碼）
        queryData.forEach { (key, value) ->
            builder.appendQueryParameter(key, value)
        }

        // 如果有 fragment，要保留在最後
        originalUri.fragment?.let { fragment ->
            builder.fragment(fragment)
        }

        return builder.build().toString()
    }

    @Throws(WebOpenException::class)
    suspend fun openWeb(
        context: Context,
        requiredLogin: Boolean = false,
        appName: String,
        queryData: Map<String, String> = emptyMap()
    ) {
        // The login check runs before any lookup, so a logged-out user gets the login message even
        // for an unknown appName.
        if (requiredLogin && !UserSession.getInstance().isLogin) throw WebOpenException(context.getString(R.string.setting_go_to_login))

        // 1. look up the app's web URL off the main thread
        var webUrl = withContext(Dispatchers.Default) {
            // When no version matches appName, the chain ends in the status_no_data exception.
            AppVersionManager.getInstance().findByAppName(appName)
        }?.let { version ->
            if (LocaleUtils.isZH(context)) version.webUrlZh else version.webUrlPt
        } ?: throw WebOpenException(context.getString(R.string.status_no_data))

        // 2. append query data
        webUrl = appendQueryParamsWithUri(webUrl, queryData)

        Logger.d("打開的URL", webUrl)

        WebContainerActivity.startWebView(context, webUrl)
    }
}
