/*
 * Gives each grid cell left, right, top and bottom insets so that columns end up with even gaps.
 * Each column's left and right insets share one spacing, split according to the column index, so
 * two neighbouring cells together leave about one spacing between them. With includeEdge, the
 * outer left, right, top and bottom edges get spacing as well; without it, they get none.
 */
package mo.gov.dsf.main.view.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int spacing;
    public boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing) {
        this(spanCount, spacing, true);
    }

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The position comes from the adapter position of the child, and the column is that
        // position modulo spanCount.
        int position = getValidPosition(parent, view); // item position
        int column = position % spanCount; // item column

        if (includeEdge) {
            // Example with 3 spans and spacing 30: left/right come out as 30/10, 20/20 and 10/30,
            // so each inner gap is 30 and both outer edges get 30. Integer division rounds down
            // when spacing is not a multiple of spanCount.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            // Only the first row gets top spacing; later rows are separated by the bottom spacing
            // of the row above.
            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // Same 3 spans and spacing 30: left/right are 0/20, 10/10 and 20/0, so inner gaps are
            // 30 and the outer edges are 0.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            if (position >= spanCount) outRect.top = spacing; // item top
        }
    }

    public int getValidPosition(RecyclerView parent, View view) {
        return parent.getChildAdapterPosition(view);
    }
}
