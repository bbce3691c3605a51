/*
 * Exception that carries its message by overriding message, not through super.
 */
package mo.gov.dsf.webview

class WebOpenException(override val message: String?) : Exception()
