/*
 * A compound view that inflates a layout holding a list, a progress view and an empty view, and
 * switches between them by visibility. Each show method walks the root's direct children and
 * leaves only the child with the matching id visible. autoShowView chooses the list or the empty
 * view from the adapter's item count. The adapter and layout manager accessors pass straight
 * through to the inner RecyclerView.
 */
package support.utils.commontools.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import support.utils.commontools.R
import support.utils.commontools.databinding.LayoutSuperRecyclerviewBinding

class IRecyclerView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    fun showProgress() {
        val root = binding.root
        val childCount = root.childCount
        for (i in 0..<childCount) {
            val childAt = root.getChildAt(i)
            // Only direct children of the root are checked, and every child without the progress
            // id is set to GONE.
            childAt.visibility = if (childAt.id == R.id.iShowProgress) VISIBLE else GONE
        }
    }

    fun showEmptyView() {
        val root = binding.root
        val childCount = root.childCount
        for (i in 0..<childCount) {
            val childAt = root.getChildAt(i)
            childAt.visibility = if (childAt.id == R.id.iEmptyView) VISIBLE else GONE
        }
    }

    fun showListView() {
        val root = binding.root
        val childCount = root.childCount
        for (i in 0..<childCount) {
            val childAt = root.getChildAt(i)
            childAt.visibility = if (childAt.id == R.id.iRecyclerView) VISIBLE else GONE
        }
    }

    /**
     * 根据adapter数据量展示
     */
    fun autoShowView() {
        val adapter = binding.iRecyclerView.adapter
        // With no adapter set, the current visibility is left as it is.
        if (adapter != null) {
            if (adapter.getItemCount() > 0) {
                showListView()
            } else {
                showEmptyView()
            }
        }
    }

    fun getAdapter(): RecyclerView.Adapter<*>? {
        return binding.iRecyclerView.adapter
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        binding.iRecyclerView.adapter = adapter
    }

    fun setLayoutManager(manager: RecyclerView.LayoutManager?) {
        binding.iRecyclerView.layoutManager = manager
    }

    fun getLayoutManager(): RecyclerView.LayoutManager? {
        return binding.iRecyclerView.layoutManager
    }

    private fun initView() {
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
    }

    /**
     * Set in the init block, so the binding exists before onFinishInflate and before any show
     * method runs.
     */
    val binding: LayoutSuperRecyclerviewBinding

    init {
        // Passing true attaches the inflated layout to this FrameLayout.
        binding = LayoutSuperRecyclerviewBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
