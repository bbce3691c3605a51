/*
 * Wraps a multiple-permission launcher and carries an optional map, set through chainable setData,
 * that is handed back once every permission is granted.
 */
package support.utils.commontools.extensions

import androidx.activity.result.ActivityResultLauncher

class PermissionResultLauncher(
    val launcher: ActivityResultLauncher<Array<String>>
) {

    var data: Map<String, Any>? = null
        private set

    fun launch(input: Array<String>) = launcher.launch(input)

    fun setData(data: Map<String, Any>?): PermissionResultLauncher {
        this.data = data
        return this
    }

}
