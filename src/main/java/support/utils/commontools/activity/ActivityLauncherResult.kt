/*
 * Receives every result from callbackResultLauncher, including cancellations and null data.
 */
package support.utils.commontools.activity

import android.content.Intent

interface ActivityLauncherResult {
     fun onResult(resultCode: Int, onActivityResult: Intent?)
}
