package mo.gov.dsf.common.widget.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * CustomRecyclerAdapter with header and footer views around the data rows. Positions are
 * adapter positions: the headers come first, so getValidItem(position) maps a position back to
 * its data item. Data rows report the view type ITEM_TYPE (13).
 */
public abstract class CustomWrapRecyclerAdapter<T> extends CustomRecyclerAdapter<T> {
    public static final int ITEM_TYPE = 13;
    private static final int HEADER_TYPE_BASE = 100000;
    private static final int FOOTER_TYPE_BASE = 200000;

    private final SparseArray<View> mHeaderViews = new SparseArray<>();
    private final SparseArray<View> mFooterViews = new SparseArray<>();

    public CustomWrapRecyclerAdapter(Context context, int itemLayoutId, List<T> datas) {
        super(context, itemLayoutId, datas);
    }

    public void addHeaderView(View view) {
        if (mHeaderViews.indexOfValue(view) < 0) {
            mHeaderViews.put(HEADER_TYPE_BASE + mHeaderViews.size(), view);
            notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        if (mFooterViews.indexOfValue(view) < 0) {
            mFooterViews.put(FOOTER_TYPE_BASE + mFooterViews.size(), view);
            notifyDataSetChanged();
        }
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public int getFootersCount() {
        return mFooterViews.size();
    }

    private boolean isHeader(int position) {
        return position < getHeadersCount();
    }

    private boolean isFooter(int position) {
        return position >= getHeadersCount() + mDatas.size();
    }

    /**
     * The data item shown at an adapter position.
     */
    public T getValidItem(int position) {
        return mDatas.get(position - getHeadersCount());
    }

    /**
     * The data item at an adapter position, or null on a header or footer.
     */
    @Override
    public T getItem(int position) {
        if (isHeader(position) || isFooter(position)) {
            return null;
        }
        return getValidItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return mHeaderViews.keyAt(position);
        }
        if (isFooter(position)) {
            return mFooterViews.keyAt(position - getHeadersCount() - mDatas.size());
        }
        return ITEM_TYPE;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View header = mHeaderViews.get(viewType);
        if (header != null) {
            return new RecyclerViewHolder(fullWidth(header));
        }
        View footer = mFooterViews.get(viewType);
        if (footer != null) {
            return new RecyclerViewHolder(fullWidth(footer));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * A header or footer inflated without a parent has no layout params: it takes the list's
     * width, as the rows do.
     */
    private static View fullWidth(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        if (isHeader(position) || isFooter(position)) {
            return;
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + mDatas.size() + getFootersCount();
    }

    @Override
    public void onItemChanged(T item) {
        int p = mDatas.indexOf(item);
        if (p != -1) {
            notifyItemChanged(p + getHeadersCount());
        }
    }
}
