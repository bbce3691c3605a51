/*
 * Three load states for a web page, and WebViewModel starts at START.
 */
package mo.gov.dsf.webview.viewmodel

enum class WebViewStatus {
    START, ERROR, FINISH
}
