/*
 * Applies a chosen text size to every activity in the stack and remembers it in shared
 * preferences. setAppFontSize writes the mode's scale into each activity's
 * Configuration.fontScale, then saves the mode by its enum name. getPrefScaleMode reads that name
 * back, and the appFontMode getter always goes through it, so the saved preference decides the
 * current mode.
 */
package support.utils.commontools.theme

import android.content.Context
import android.text.TextUtils
import support.utils.commontools.extensions.mApplication
import support.utils.commontools.manager.AppManager

/**
 * describe:控制文本缩放
 */
object FontScaleUtils {

    /**
     * Reads ignore the backing field and reread preferences through mApplication on every access.
     */
    var appFontMode = FontScaleMode.NORMAL
        get() = getPrefScaleMode(mApplication)

    private val spSettingsKey = "app.sp_fontScale"

    fun setAppFontSize(fontScale: FontScaleMode) {
        val stack = AppManager.getActivityStack()
        for (c in stack) {
            val resources = c!!.resources
            if (resources != null) {
                val configuration = resources.configuration
                configuration.fontScale = fontScale.scale
                resources.updateConfiguration(configuration, resources.getDisplayMetrics())
                // The preference is written at most once per call: once the first activity saves
                // the new mode, later activities see equal scales and skip the write.
                if (fontScale.scale != appFontMode.scale) {
                    appFontMode = fontScale
                    setPrefScaleMode(c, fontScale)
                }
            }
        }
    }

    fun getPrefScale(context: Context): Float {
        return getPrefScaleMode(context).scale
    }

    /**
     * 获取用户喜好设置的字号
     */
    fun getPrefScaleMode(context: Context): FontScaleMode {
        val preferences =
                context.getSharedPreferences(spSettingsKey, Context.MODE_PRIVATE)
        // A missing key gives the default, which TextUtils.isEmpty treats as unset, so the result
        // is NORMAL.
        val value = preferences.getString(spSettingsKey, "")
        if (TextUtils.isEmpty(value)) {
            return FontScaleMode.NORMAL
        }
        // Compares against enum names, as written by setPrefScaleMode; unknown text also falls
        // back to NORMAL.
        if (FontScaleMode.SMALL.toString() == value) {
            return FontScaleMode.SMALL
        } else if (FontScaleMode.LARGE.toString() == value) {
            return FontScaleMode.LARGE
        } else if (FontScaleMode.XLARGE.toString() == value) {
            return FontScaleMode.XLARGE
        }
        return FontScaleMode.NORMAL
    }

    /**
     * 设置用户喜好设置的字号
     */
    fun setPrefScaleMode(context: Context, mode: FontScaleMode) {
        val preferences =
                context.getSharedPreferences(spSettingsKey, Context.MODE_PRIVATE)
        // commit writes synchronously, so a read straight after this call sees the new mode.
        preferences.edit().putString(spSettingsKey, mode.name).commit()
    }

    /**
     * Unlike getPrefScaleMode, this returns null for unrecognised text instead of NORMAL.
     */
    fun getScaleMode(value: String): FontScaleMode? {
        var mode: FontScaleMode? = null
        if (FontScaleMode.SMALL.toString() == value) {
            mode = FontScaleMode.SMALL
        } else if (FontScaleMode.NORMAL.toString() == value) {
            mode = FontScaleMode.NORMAL
        } else if (FontScaleMode.LARGE.toString() == value) {
            mode = FontScaleMode.LARGE
        } else if (FontScaleMode.XLARGE.toString() == value) {
            mode = FontScaleMode.XLARGE
        }
        return mode
    }

}
