/*
 * Runs at app startup through androidx.startup with no dependencies: create hands the context to
 * register, which installs MyLog, stores the context as the shared mApplication, then registers
 * activity and application lifecycle hooks on it.
 */
package support.utils.commontools.init

import android.app.Application
import android.content.Context

import androidx.startup.Initializer

import support.utils.commontools.extensions.mApplication
import support.utils.commontools.extensions.registerActivityLifecycle
import support.utils.commontools.extensions.registerApplicationLifecycle
import support.utils.commontools.utils.MyLog

class AppInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        register(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    private fun register(context: Context) {
        MyLog.install(false)
        MyLog.d("AppInitializer", ">>>>>>>>>>>>>>>register")
        // The cast throws if the context isn't an Application; it must come before the two
        // registrations, which are called on mApplication.
        mApplication = context as Application
        mApplication.registerActivityLifecycle()
        mApplication.registerApplicationLifecycle()
    }
}
