/*
 * Inflates an activity's view binding from the binding's generic type and makes the binding's root
 * view the activity's content view.
 */
package support.utils.commontools.extensions

import android.app.Activity
import android.view.View
import androidx.viewbinding.ViewBinding

class ActivityBindingDelegate<VB : ViewBinding>: ActivityBinding<VB> {
    /**
     * This is lateinit, so reading binding before setContentViewWithBinding has run throws an
     * exception.
     */
    private lateinit var _binding: VB

    override val binding: VB
        get() = _binding

    override fun Activity.setContentViewWithBinding(): View {
        _binding = ViewBindingUtil.inflateWithGeneric(this, layoutInflater)
        setContentView(_binding.root);
        return _binding.root
    }
}
