package support.utils.commontools.extensions

import androidx.lifecycle.LifecycleOwner
import com.afollestad.materialdialogs.MaterialDialog
import support.utils.commontools.dialog.DialogLifecycleObserver

/**
 * Ties the dialog to owner's lifecycle: it is dismissed when owner is destroyed. Without an owner the
 * dialog's own context must be a LifecycleOwner.
 */
fun MaterialDialog.lifecycleOwner(owner: LifecycleOwner? = null): MaterialDialog {
    val lifecycleOwner = owner ?: (windowContext as? LifecycleOwner
        ?: throw IllegalStateException("$windowContext is not a LifecycleOwner."))
    lifecycleOwner.lifecycle.addObserver(DialogLifecycleObserver(::dismiss))
    return this
}
