/*
 * Builds and shows Material Dialogs message and confirmation dialogs, all starting from the base
 * dialog that buildMaterDialog creates. The showConfirmDialog overloads differ in whether they add
 * a title, a confirm callback and a cancel button. All button labels come from this module's
 * string resources. showPermissionSettings returns the dialog it shows, and that dialog's confirm
 * button opens the system settings page for this app.
 */
package support.utils.commontools.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.afollestad.materialdialogs.MaterialDialog
import support.utils.commontools.R

object IMaterDialog {

    fun buildMaterDialog(context: Context): MaterialDialog {
        // Every dialog built here ignores taps outside its window, so the user has to use a button
        // to close it.
        return MaterialDialog(context).cancelOnTouchOutside(false)
    }


    /**
     * 信息弹出框
     */

    fun showConfirmDialog(
        context: Context,
        message: String,
        hasNegative: Boolean = true,
        click: (MaterialDialog) -> Unit
    ) {
        buildMaterDialog(context)
            .message(null, message, null)
            .positiveButton(R.string.confirm, null, click)
            .apply {
                // The cancel button is added only when hasNegative is true, and it has no callback
                // of its own.
                if (hasNegative)
                    this.negativeButton(R.string.undo, null, null)
            }.show()
    }

    fun showLoading(dialog: MaterialDialog, owner: LifecycleOwner) {
        dialog.show()
    }

    fun showPermissionSettings(context: AppCompatActivity, @StringRes message: Int): MaterialDialog {
        return buildMaterDialog(context).title(R.string.permissions_tips)
            .message(message)
            .positiveButton(R.string.confirm) {
                // This builds a "package" scheme URI from the activity's own package name. It
                // points the application-details settings screen at this app.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(
                    Uri.fromParts(
                        "package", context.packageName, null
                    )
                )
                context.startActivity(intent)

            }.negativeButton(R.string.undo) {
                it.dismiss()
            }.show {
            }
    }

    fun showConfirmDialog(
        context: Context, message: String
    ) {
        buildMaterDialog(context).message(null, message).positiveButton(R.string.confirm) {
            it.dismiss()
        }.show()

    }

    fun showConfirmDialog(
        context: Context, message: String, title: String, click: (MaterialDialog) -> Unit
    ) {

        buildMaterDialog(context).message(null, message).title(null, title)
            .positiveButton(R.string.confirm, null, click).negativeButton(
            R.string.undo,
            null,
            null
        ).show()

    }

}
