package support.utils.commontools.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

class FragmentBindingDelegate<VB : ViewBinding> {
    private lateinit var _binding: VB

    val binding: VB
        get() = _binding

    /**
     * Inflates the binding named by the fragment's generic argument, not attached to the container.
     * Call this before reading binding, because until then the lateinit field throws on access.
     */
    fun createViewWithBinding(fragment: Fragment, inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = ViewBindingUtil.inflateWithGeneric(fragment, inflater, container)
        return _binding.root
    }
}
