package support.utils.commontools.extensions

import android.app.Activity
import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * An activity whose content view is the root of a view binding of type VB.
 */
interface ActivityBinding<VB : ViewBinding> {
    val binding: VB

    fun Activity.setContentViewWithBinding(): View
}
