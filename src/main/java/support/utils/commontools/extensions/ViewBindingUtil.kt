package support.utils.commontools.extensions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

object ViewBindingUtil {

    /**
     * Inflates the ViewBinding class that owner's class (or one of its superclasses) gives as a
     * generic argument, through the binding's static inflate(LayoutInflater).
     */
    fun <VB : ViewBinding> inflateWithGeneric(owner: Any, layoutInflater: LayoutInflater): VB {
        @Suppress("UNCHECKED_CAST")
        return bindingClass(owner).getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
    }

    /**
     * As above, through inflate(LayoutInflater, ViewGroup, boolean), not attached to the parent.
     */
    fun <VB : ViewBinding> inflateWithGeneric(owner: Any, layoutInflater: LayoutInflater, parent: ViewGroup?): VB {
        @Suppress("UNCHECKED_CAST")
        return bindingClass(owner)
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, layoutInflater, parent, false) as VB
    }

    private fun bindingClass(owner: Any): Class<*> {
        var type: Class<*>? = owner.javaClass
        while (type != null) {
            val superType = type.genericSuperclass
            if (superType is ParameterizedType) {
                superType.actualTypeArguments.forEach {
                    if (it is Class<*> && ViewBinding::class.java.isAssignableFrom(it)) {
                        return it
                    }
                }
            }
            type = type.superclass
        }
        throw IllegalArgumentException("No ViewBinding type argument on ${owner.javaClass.name}")
    }
}
