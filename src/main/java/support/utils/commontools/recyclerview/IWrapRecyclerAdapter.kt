/*
 * Adapts a list of items plus any number of extra header and footer views into one RecyclerView
 * position space: headers fill positions from 0 up to the header count, items follow, and footers
 * come last. getItemViewType sorts each position into one of three view types. onCreateViewHolder
 * gives headers and footers an empty FrameLayout holder and gives items a holder with an inflated
 * ViewBinding. onBindViewHolder either moves the stored view into that frame or passes the binding
 * and list item to the subclass's onBindViewItemHolder. The header list, footer list, items and
 * notify calls must stay in step, because getItemCount and every position check read the current
 * list sizes.
 */
package support.utils.commontools.recyclerview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType
import support.utils.commontools.extensions.hide
import support.utils.commontools.extensions.show

/**
 * VB is resolved at runtime from the subclass's generic superclass, so a subclass must extend this
 * class directly with a concrete ViewBinding class as the second type argument.
 */
abstract class IWrapRecyclerAdapter<T, VB : ViewBinding>(val context: Context?, var items: List<T>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the item index with headers already subtracted, so 0 is the first list item
     * whatever the header count.
     */
    abstract fun onBindViewItemHolder(binding: VB, item: T, position: Int)

    companion object {
        // Headers and footers get different type values but the same kind of FrameLayout holder,
        // so the values only keep their recycled holders in separate pools.
        private const val viewTypeHeader = 10001
        private const val viewTypeFooter = 10002
        private const val viewTypeItem = 10003
    }

    /**
     * Both lists are in display order, and a view appears at most once because the add methods
     * skip duplicates.
     */
    val mHeaders: MutableList<View> = mutableListOf()
    val mFooters: MutableList<View> = mutableListOf()


    open fun addHeaderView(header: View) {
        if (!mHeaders.contains(header)) {
            mHeaders.add(header)
            // The new header is the last header, so its adapter position is the old header count.
            notifyItemInserted(mHeaders.size - 1)
        }
    }


    open fun addFooterView(footer: View?) {
        if (!mFooters.contains(footer)) {
            mFooters.add(footer!!)
            // The new footer is the last row overall; for example, 2 headers, 3 items and a second
            // footer give position 2 + 3 + 2 - 1 = 6.
            notifyItemInserted(mHeaders.size + items.size + mFooters.size - 1)
        }
    }

    open fun removeHeaderView(header: View) {
        if (mHeaders.contains(header)) {
            // The position is read before the view leaves the list, since indexOf returns -1 once
            // it is gone.
            notifyItemRemoved(mHeaders.indexOf(header))
            mHeaders.remove(header)
        }
    }

    open fun removeFooterView(footer: View?) {
        if (mFooters.contains(footer)) {
            notifyItemRemoved(mHeaders.size + items.size + mFooters.indexOf(footer))
            mFooters.remove(footer)
        }
    }


    /**
     * 支持泛型的ViewHolder
     */
    @Suppress("UNCHECKED_CAST")
    private fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): IViewHolder<VB> {
        // Takes the second type argument of the direct superclass, which is VB as the subclass
        // declared it; if that argument is not a concrete class, the cast below throws.
        val type =
            (this::class.java.genericSuperclass as ParameterizedType).actualTypeArguments[1]
        // Looks up the static inflate(LayoutInflater, ViewGroup, boolean) that generated
        // ViewBinding classes provide; Boolean::class.java is the primitive boolean class, which
        // matches that signature.
        val inflater = (type as Class<*>).getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )
        // inflate is static, so the receiver is null; false leaves attaching the view to
        // RecyclerView.
        val binding = inflater.invoke(null, LayoutInflater.from(context), parent, false) as VB
        return IViewHolder(binding)
    }


    /**
     * Headers are tested first; with 2 headers, 3 items and 1 footer, positions 0-1 are headers,
     * 2-4 are items and 5 is a footer.
     */
    override fun getItemViewType(position: Int): Int {
        return if (validHeader(position)) {
            viewTypeHeader
        } else if (validFooter(position)) {
            viewTypeFooter
        } else {
            viewTypeItem
        }
    }


    open fun validHeader(position: Int): Boolean {
        return position < mHeaders.size
    }

    /**
     * Only a lower bound is checked, so every position from headers plus items upward counts as a
     * footer.
     */
    open fun validFooter(position: Int): Boolean {
        return position >= items.size + mHeaders.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == viewTypeItem) return onCreateItemViewHolder(parent, viewType)
        // Each header or footer holder starts as an empty full-width frame, and the real view is
        // put in at bind time.
        val frameLayout = FrameLayout(parent.context)
        frameLayout.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return HeaderFootViewHolder(frameLayout)
    }


    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (validHeader(position) || validFooter(position)) {
            val view: View = if (validHeader(position)) {
                mHeaders[position]
            } else {
                // In the 2/3/1 example, position 5 maps to mFooters[5 - 3 - 2] = mFooters[0].
                mFooters[position - items.size - mHeaders.size]
            }
            val frameLayout = (holder as HeaderFootViewHolder).root
            // A view that still has a parent cannot be added again, and it may still sit in
            // another recycled frame, so it is detached first; the frame is also cleared of its
            // previous view.
            val parent = view.parent
            if (parent != null) {
                val parent1 = parent as ViewGroup
                parent1.removeView(view)
            }
            frameLayout.removeAllViews()
            frameLayout.addView(view)
            return
        }
        // For example, position 3 with 2 headers reads items[1].
        val realPosition = position - mHeaders.size
        val item: T = items[realPosition]
        onBindViewItemHolder((holder as IViewHolder<VB>).binding, item, realPosition)
    }


    override fun getItemCount(): Int {
        return mHeaders.size + items.size + mFooters.size
    }


    /**
     * Footers are hidden while the list is empty and shown otherwise, then every row is rebound,
     * since items may have been replaced entirely.
     */
    fun withHideFootNotifyDataSetChanged() {
        if (items.size == 0) {
            hideFooters()
        } else {
            showFooters()
        }
        notifyDataSetChanged()
    }

    open fun hideFooters() {
        if (mFooters.size > 0) {
            for (footView in mFooters) {
                footView.hide()
            }
        }
    }

    open fun showFooters() {
        if (mFooters.size > 0) {
            for (footView in mFooters) {
                footView.show()
            }
        }
    }


    /**
     * The cast ties this holder to the FrameLayout built in onCreateViewHolder.
     */
    class HeaderFootViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        val root: FrameLayout = root as FrameLayout
    }
}
