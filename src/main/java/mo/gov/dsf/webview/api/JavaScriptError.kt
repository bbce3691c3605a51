/*
 * Error kinds for the JavaScript bridge, each holding a fixed message text in value.
 */
package mo.gov.dsf.webview.api

enum class JavaScriptError(val value: String) {
    PERMISSION_DENIED("該域名无操作权限"),                // 权限拒绝
    NOT_AUTHENTICATED("用户未登录或登录状态已失效"),           // 未登录
    NETWORK_ERROR("网络请求失败（如连接超时、服务器无响应等）"),
    UNKNOWN_ERROR("未预期的未知错误"),                  // 兜底错误
    INVALID_PARAMETERS("参数格式错误或缺失必填参数")        // 参数错误
}
