/*
 * Extension functions that register permission and app-settings result launchers and route each
 * permission result to a granted, rationale or denied callback. Each register function must run
 * while the caller can still register for results. It builds an app-settings launcher first, then
 * a permission launcher. The permission callback reads a local variable that is assigned that
 * launcher after registration, so the callbacks can launch the request again. A denied permission
 * that still allows a rationale goes to onShowRequestRationale with a scope that re-requests it.
 * Otherwise onDenied gets a scope that opens app settings, and returning from settings requests
 * the denied permissions again.
 */
package support.utils.commontools.extensions

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

fun Context.isPermissionGranted(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}

fun ActivityResultCaller.registerForLaunchAppSettingsResult(
    callback: ActivityResultCallback<Unit>
): ActivityResultLauncher<Unit> {
    return registerForActivityResult(LaunchAppSettingsContract(), callback)
}

fun AppCompatActivity.registerForRequestMultiplePermissionsResult(
    onAllGranted: (Map<String, Any>?) -> Unit,
    onDenied: (AppSettingsScope, deniedPermissions: List<String>) -> Unit,
    onShowRequestRationale: (PermissionsScope, permissionsToRequest: List<String>) -> Unit
): PermissionResultLauncher {
    // 注册完成后赋值，供回调中重新发起请求
    var resultLauncher: PermissionResultLauncher? = null
    // Shared with the app-settings callback, so it still holds the last denied set when the user
    // returns from settings.
    val deniedPermissions = mutableListOf<String>()
    val appSettingsLauncher = registerForLaunchAppSettingsResult {
        // Returning from settings re-requests the last denied permissions, which runs the result
        // callback below again.
        resultLauncher?.launch(deniedPermissions.toTypedArray())
    }
    val permissionsLauncher = registerForRequestMultiplePermissionsResult { permissionsStatus ->
        if (permissionsStatus.containsValue(false)) {
            deniedPermissions.clear()
            // Cleared first so entries from an earlier result do not linger; for example,
            // {CAMERA=true, RECORD_AUDIO=false} leaves only RECORD_AUDIO.
            deniedPermissions.addAll(permissionsStatus.filterValues { !it }.keys)
            // Only permissions for which the system still suggests a rationale are re-requested
            // directly; if none remain, the denial is routed to app settings.
            val permissionsToRequest = deniedPermissions.filter {
                ActivityCompat.shouldShowRequestPermissionRationale(this, it)
            }
            if (permissionsToRequest.isNotEmpty()) {
                onShowRequestRationale(PermissionsScope {
                    resultLauncher?.launch(permissionsToRequest.toTypedArray())
                }, permissionsToRequest)
            } else {
                onDenied(AppSettingsScope {
                    appSettingsLauncher.launch(Unit)
                }, deniedPermissions)
            }
        } else {
            // Passes whatever map was last given to setData; it is not reset after use.
            onAllGranted(resultLauncher?.data)
        }
    }
    // Assigned after registration; callbacks only run after a launch, and by then the variable is
    // set.
    resultLauncher = permissionsLauncher
    return permissionsLauncher
}

fun AppCompatActivity.registerForRequestPermissionResult(
    onGranted: () -> Unit,
    onDenied: (AppSettingsScope) -> Unit,
    onShowRequestRationale: (PermissionScope) -> Unit
): ActivityResultLauncher<String> {
    // 注册完成后赋值，供回调中重新发起请求
    var permissionLauncher: ActivityResultLauncher<String>? = null
    // Updated from each result, so the rationale scope and the return from settings both
    // re-request the same permission.
    var permissionToRequest: String? = null
    val appSettingsLauncher = registerForLaunchAppSettingsResult {
        permissionLauncher?.launch(permissionToRequest)
    }
    val launcher = registerForActivityResult(RequestPermissionContract()) { pair ->
        permissionToRequest = pair.first
        if (pair.second) {
            onGranted()
        } else {
            // A null or empty permission skips the rationale check and goes straight to onDenied.
            if (!permissionToRequest.isNullOrEmpty()
                && ActivityCompat.shouldShowRequestPermissionRationale(this, permissionToRequest!!)) {
                onShowRequestRationale(PermissionScope {
                    permissionLauncher?.launch(permissionToRequest)
                })
            } else {
                onDenied(AppSettingsScope {
                    appSettingsLauncher.launch(Unit)
                })
            }
        }
    }
    permissionLauncher = launcher
    return launcher
}

/**
 * Plain registration that hands the raw result map to the callback, wrapped so callers can attach
 * data before launching.
 */
fun ActivityResultCaller.registerForRequestMultiplePermissionsResult(
    callback: ActivityResultCallback<Map<String, Boolean>>
): PermissionResultLauncher {
    val activityLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), callback)
    return PermissionResultLauncher(activityLauncher)
}
