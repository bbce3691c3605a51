/*
 * Collects app-wide helpers that all read the process-level Application held in mApplication. They
 * cover resource lookups for colors, dimensions and strings, a status bar height query, a lazily
 * built preferences store, and two registration calls. registerActivityLifecycle keeps
 * AppManager's activity stack in step with creation and destruction, and it forces the app font
 * scale onto new activities. registerApplicationLifecycle hooks up ApplicationForegroundObserver,
 * which writes isForeground. mApplication must be assigned before any resource helper or
 * IDataStoreRx is used, because reading an unassigned lateinit property throws.
 */
package support.utils.commontools.extensions

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.rxjava3.RxPreferenceDataStoreBuilder
import androidx.datastore.rxjava3.RxDataStore
import androidx.lifecycle.ProcessLifecycleOwner

import support.utils.commontools.manager.AppManager
import support.utils.commontools.theme.FontScaleUtils
import support.utils.commontools.utils.MyLog

/**
 * Written only by ApplicationForegroundObserver, and it stays false until the process lifecycle
 * first reaches ON_START.
 */
var isForeground: Boolean = false

/**
 * 在Application中获取
 * */
lateinit var mApplication: Application

/**
 * 颜色，Id转Int
 */
fun @receiver:ColorRes Int.getColor(): Int {
    return getResource().getColor(this)
}

/**
 * 获取尺寸
 */
fun @receiver:DimenRes Int.getDimen(): Int {
    return getResource().getDimensionPixelOffset(this)
}

/**
 * 获取Application的Resources
 */
fun getResource(): Resources {
    return mApplication.resources
}

/**
 * 获取状态条高度
 */
fun Context.getStatusBarHeight(): Int {
    var statusBarHeight = 0
    // Looks the dimension up by name in the framework package. getIdentifier returns 0 when the
    // name is absent, so the method then returns 0.
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) {
        statusBarHeight = resources.getDimensionPixelSize(resourceId)
    }
    return statusBarHeight
}

/**
 * 获取String
 */
fun @receiver:StringRes Int.getString(vararg args: Any): String {
    // Prefers the current activity so that its configuration applies, and falls back to the
    // Application when AppManager has no current activity.
    return AppManager.currentActivity()?.getString(this, *args) ?: mApplication.getString(this, *args)
}

fun Application.registerActivityLifecycle() {
    this.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            MyLog.d("registerActivityLifecycle", activity.javaClass.simpleName)

            // 按应用字体模式调整Activity的字体缩放
            if (activity.javaClass.simpleName != "HomeReactActivity" && activity.javaClass.simpleName != "DeveloperReactActivity") {
                activity.resources?.apply {
                    // Rewrites the configuration only when the scale differs, so an activity
                    // already at the app scale is left alone.
                    if (configuration.fontScale !=
                        FontScaleUtils.appFontMode.scale
                    ) {
                        val config: Configuration = resources.configuration
                        config.fontScale = FontScaleUtils.appFontMode.scale
                        updateConfiguration(config, activity.resources.displayMetrics)
                    }
                }
            }
            // AppManager添加该Activity到堆栈
            AppManager.addActivity(activity)
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            // AppManager将该Activity移出堆栈
            AppManager.removeActivity(activity)
        }
    })
}

fun Application.registerApplicationLifecycle() {
    // 监听前后台
    ProcessLifecycleOwner.get().lifecycle.addObserver(ApplicationForegroundObserver)
}

/**
 * 封装存储类
 * */
val IDataStoreRx: RxDataStore<Preferences> by lazy {
    // Built on first access, so mApplication must be set by then. Every caller shares this one
    // store, backed by the preferences file named data.
    RxPreferenceDataStoreBuilder(
        mApplication,
        "data"
    ).build()
}
