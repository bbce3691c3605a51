/*
 * Languages the app can switch to, each with its display name.
 */
package support.utils.commontools.extensions

enum class Lang(val langName:String) {
    zh_TW("繁體中文"),
    zh_CN("簡體中文"),
    pt("Português"),
    en("English")
}
