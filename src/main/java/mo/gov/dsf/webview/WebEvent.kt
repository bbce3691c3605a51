/*
 * Three web event constants; each name() string matches its lowerCamel spelling.
 */
package mo.gov.dsf.webview

enum class WebEvent {
    onLoginEvent,
    onLogoutEvent,
    onBackCallback
}
