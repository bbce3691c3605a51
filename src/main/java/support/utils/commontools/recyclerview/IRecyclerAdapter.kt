/*
 * A base RecyclerView adapter that keeps a mutable list and creates a ViewBinding for every
 * holder, while subclasses fill the views in convert. The binding class is found by reflection. A
 * subclass must extend IRecyclerAdapter directly with a concrete ViewBinding class as its second
 * type argument, and that class needs a static inflate(LayoutInflater, ViewGroup, Boolean). Each
 * mutator changes items first and then calls the matching notify method, so the adapter's view of
 * the data matches the list. Click listeners are attached to holders only when they are bound.
 */
package support.utils.commontools.recyclerview

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class IRecyclerAdapter<T, VB : ViewBinding>(
    val context: Context?,
    data: MutableList<T>,
) : RecyclerView.Adapter<IViewHolder<VB>>() {
    private var mOnItemClickListener: OnItemClickListener<VB>? = null
    private var mOnLongClickListener: OnItemLongClickListener<VB>? = null
    /**
     * This is the list passed in, not a copy. Assigning a new list sends no notification.
     */
    var items: MutableList<T> = data

    private fun getDataSize(): Int {
        return items.size
    }

    /**
     * New items are appended at the current size, which is where the notified range starts.
     */
    private val validStart: Int
        get() = items.size

    /**
     * 插入数据项并刷新老数据相应范围的位置
     */
    fun addData(position: Int, item: T) {
        val dataSize = getDataSize()
        // A position past the end is clamped, so with 3 items a position of 7 inserts at index 3.
        val index = if (position > dataSize) dataSize else position
        items.add(index, item)
        notifyItemInserted(index)
    }

    /**
     * 清除所有item
     */
    fun clearData() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * It does nothing unless the context is an Activity that has a focused view.
     */
    open fun clearFocus() {
        (context as? Activity)?.currentFocus?.clearFocus()
    }

    fun getItem(position: Int): T? {
        // A position at or past the size returns null instead of throwing.
        return if (getDataSize() > position) items[position] else null
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun notifyDataWithClearFocus() {
        // Focus is cleared before every row rebinds.
        clearFocus()
        notifyDataSetChanged()
    }

    /**
     * 更新单条数据,判断obj是否已存在当前集合内
     */
    open fun onItemChanged(obj: T) {
        // indexOf compares with equals, so only the first equal element is refreshed.
        val index: Int = items.indexOf(obj)
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    /**
     * 更新单个数据项
     */
    open fun onItemChanged(index: Int) {
        if (index >= 0) {
            notifyItemChanged(index)
        }
    }

    /**
     * 删除指定数据
     */
    fun removeData(position: Int) {
        // Positions at or past the size are ignored, with no notification.
        if (position >= getDataSize()) return
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    fun setOnItemClickListener(listener: OnItemClickListener<VB>) {
        mOnItemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener<VB>) {
        mOnLongClickListener = listener
    }

    abstract fun convert(binding: VB, position: Int, item: T)

    fun addData(items: List<T>) {
        val start = validStart
        this.items.addAll(items)
        // With 4 items, adding 2 notifies an insert of 2 starting at index 4.
        notifyItemRangeInserted(start, items.size)
    }

    override fun onBindViewHolder(holder: IViewHolder<VB>, position: Int) {
        // A null item skips convert, but listeners are still attached.
        val item = getItem(position)
        if (item != null) {
            convert(holder.binding, position, item)
        }
        // Listeners are only attached while they are set, so setting one later affects only
        // holders bound after that. Each callback receives the position from that bind.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener {
                mOnItemClickListener!!.onItemClick(
                    holder,
                    position
                )
            }
        }
        if (mOnLongClickListener != null) {
            holder.itemView.setOnLongClickListener { mOnLongClickListener!!.onItemLongClick(holder, position); true }
        }
        if (mOnLongClickListener != null) {
            holder.itemView.setOnLongClickListener {
                mOnLongClickListener?.onItemLongClick(
                    holder,
                    position
                )
                true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IViewHolder<VB> {
        // The direct superclass must be parameterized, otherwise this cast fails. The binding type
        // is its second argument.
        val type = javaClass.genericSuperclass
        val claz =
            (type as ParameterizedType).actualTypeArguments[1] as Class<VB>
        // attachToParent is false because RecyclerView adds the item view itself.
        val binding = claz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, LayoutInflater.from(context), parent, false) as VB
        return IViewHolder(binding)
    }

    /**
     * 点击item
     */
    fun interface OnItemClickListener<VB : ViewBinding> {
        fun onItemClick(holder: IViewHolder<VB>, position: Int)
    }

    fun interface OnItemLongClickListener<VB : ViewBinding> {
        fun onItemLongClick(holder: IViewHolder<VB>, position: Int)
    }
}
