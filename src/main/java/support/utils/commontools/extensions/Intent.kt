package support.utils.commontools.extensions

import android.content.Intent

import support.utils.commontools.manager.AppManager

/**
 * Starts this intent from the activity in front, or from the application as a new task when no
 * activity is there.
 */
fun Intent.startForActivity() {
    val activity = AppManager.currentActivity()
    if (activity != null) {
        activity.startActivity(this)
    } else {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mApplication.startActivity(this)
    }
}
