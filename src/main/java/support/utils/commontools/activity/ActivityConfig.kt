/*
 * Per-screen options IBaseActivity reads once: full screen, title, back button.
 */
package support.utils.commontools.activity

class ActivityConfig {
    var fullScreen: Boolean = false

    var title: String? = null

    //默认有返回按钮
    var naviBack: Boolean = true
}
