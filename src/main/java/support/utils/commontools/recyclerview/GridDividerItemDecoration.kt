/*
 * Adds spacing around grid cells so that the gaps between columns stay equal. getItemOffsets takes
 * the column from the adapter position and splits the spacing between left and right, so every
 * cell in a row gives up the same width. includeEdge decides whether the outer sides and the first
 * row also get spacing. It assumes each item takes exactly one span.
 */
package support.utils.commontools.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * @param spanCount 列数
 * @param spacing 间距
 * @param includeEdge 是否包含第一行和最后一行
 * 用不同方式创建实例
 */
class GridDividerItemDecoration @JvmOverloads constructor(
    var spanCount: Int,
    var spacing: Int,
    var includeEdge: Boolean = true
) :
    RecyclerView.ItemDecoration() {

    fun getValidPosition(parent: RecyclerView, view: View?): Int {
        return parent.getChildAdapterPosition(view!!)
    }

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = getValidPosition(parent, view)
        val column = position % spanCount
        if (includeEdge) {
            // With spanCount 3 and spacing 30, columns get left/right 30/10, 20/20 and 10/30, so
            // every inner gap is 30 and each cell gives up 40.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) { // top edge
                outRect.top = spacing
            }
            outRect.bottom = spacing // item bottom
        } else {
            // With spanCount 3 and spacing 30, columns get 0/20, 10/10 and 20/0, so inner gaps are
            // 30 and the outer edges get none.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing // item top
            }
        }
    }


}
