package support.utils.commontools.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Opens this app's page in the system settings; the result only says the user came back.
 */
class LaunchAppSettingsContract : ActivityResultContract<Unit, Unit>() {
    override fun createIntent(context: Context, input: Unit?): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))

    override fun parseResult(resultCode: Int, intent: Intent?) = Unit
}

/**
 * Requests one permission; the result pairs the permission with whether it was granted.
 */
class RequestPermissionContract : ActivityResultContract<String, Pair<String, Boolean>>() {
    private var permission: String = ""

    override fun createIntent(context: Context, input: String?): Intent {
        permission = input ?: ""
        return Intent(ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS)
            .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS, arrayOf(permission))
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<String, Boolean> {
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return permission to false
        }
        val grantResults =
            intent.getIntArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS)
        return permission to (grantResults?.firstOrNull() == PackageManager.PERMISSION_GRANTED)
    }
}

/** Handed to a denial callback: opens the app's settings page, where the user can grant it. */
fun interface AppSettingsScope {
    fun launchAppSettings()
}

/** Handed to a rationale callback: asks again for the permissions that allow a rationale. */
fun interface PermissionsScope {
    fun requestPermissionsAgain()
}

/** Handed to a rationale callback: asks again for the one permission. */
fun interface PermissionScope {
    fun requestPermissionAgain()
}
