/*
 * Shows and hides a single loading dialog for an AppCompatActivity, built lazily on first use with
 * a custom loading layout, rounded corners, a width limit and cancelling turned off. The dialog
 * and the activity are both held through WeakReference, so showLoading does nothing once either
 * has been collected.
 */
package support.utils.commontools.manager

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView

import java.lang.ref.WeakReference

import support.utils.commontools.R
import support.utils.commontools.dialog.IMaterDialog
import support.utils.commontools.dialog.IProgress
import support.utils.commontools.extensions.lifecycleOwner

class ProgressManager(context:AppCompatActivity): IProgress, DefaultLifecycleObserver {

    private val progress:WeakReference<MaterialDialog>  by lazy {
        val it = IMaterDialog.buildMaterDialog(context)
        with(it) {
            customView(R.layout.dialog_loading)
            cornerRadius(res = R.dimen.dp_8)//设置圆角属性
            maxWidth(res = R.dimen.dp_100)
            lifecycleOwner(context)
            cancelable(false)
            cancelOnTouchOutside(false)
        }
        WeakReference(it)
    }

    private val activity: WeakReference<AppCompatActivity>by lazy {
        WeakReference(context)
    }

    override fun showLoading() {
        if (progress.get()!=null && activity.get()!=null){
            IMaterDialog.showLoading(progress.get()!!,activity.get()!!)
        }
    }

    override fun hideLoading() {
        // Calling this before showLoading builds the dialog through the lazy property and then
        // dismisses it.
        progress.get()?.dismiss()
    }
}
