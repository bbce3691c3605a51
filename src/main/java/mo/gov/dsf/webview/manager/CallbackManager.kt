/*
 * Keeps pending ResultCallback objects in an in-memory map under generated ids, so a callback can
 * be passed around as a string and looked up later. addCallback stores a callback and returns its
 * id. getCallback returns it and removes it, so each id resolves at most once, while hasCallback
 * checks without removing it. The dispatch methods build the text passed to fail or success.
 */
package mo.gov.dsf.webview.manager

import java.util.UUID

import mo.gov.dsf.webview.api.JavaScriptError
import mo.gov.dsf.webview.base.ResultCallback

import support.utils.commontools.extensions.toJSON

/*
* CallbackManager:
* 1. 作用: 管理JavaScript接口回调处理器
* 2. 使用说明: 该类用于存储JavaScript接口的回调处理器，以便在需要时调用
* */

object CallbackManager {

    private val cacheCallbacks = mutableMapOf<String, ResultCallback>()

    fun addCallback(callback: ResultCallback): String {
        val callbackId = buildCallbackId()
        setCallback(callbackId, callback)
        return callbackId
    }

    fun clear() {
        cacheCallbacks.clear()
    }

    fun dispatchError(callback: ResultCallback, error: JavaScriptError, errorMessage: String? = null) {
        // The failure payload is JSON holding the enum constant's name as code and, as message,
        // errorMessage or error.value when errorMessage is null.
        callback.fail(mapOf("code" to error.name, "message" to (errorMessage ?: error.value)).toJSON())
    }

    fun dispatchSuccess(callback: ResultCallback, data: String? = null) {
        // A null data becomes the empty JSON object "{}".
        callback.success(data ?: "{}")
    }

    fun getCallback(id: String?): ResultCallback? {
        return if (id != null) {
            val callback = cacheCallbacks[id]
            if (callback != null) {
                cacheCallbacks.remove(id)
            }
            callback
        } else null
    }

    fun hasCallback(id: String?): Boolean {
        return id != null && cacheCallbacks[id] != null
    }

    private fun buildCallbackId(): String {
        // The id is a 32-character hex string, a random UUID with its four hyphens removed.
        return UUID.randomUUID().toString().replace("-", "")
    }

    fun setCallback(id: String, callback: ResultCallback) {
        cacheCallbacks[id] = callback
    }

}
