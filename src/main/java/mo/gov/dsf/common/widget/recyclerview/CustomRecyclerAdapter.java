/*
 * Generic list adapter that keeps a caller-supplied list, inflates one item layout per row and
 * delegates binding to `convert`. When a click listener is set, `onBindViewHolder` attaches it to
 * each clickable row and reports the row's live position. The mutator methods change the list and
 * then send the matching RecyclerView notification. `PhoneNumberView`'s country popup uses it with
 * a list it clears and refills in place.
 */
package mo.gov.dsf.common.widget.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class CustomRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected LayoutInflater mInflater;
    protected final int mItemLayoutId;
    protected List<T> mDatas;
    /**
     * Set through `setOnItemClickListener` and read at bind time, so it must be set before rows
     * are bound to reach them.
     */
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnLongClickListener;

    /**
     * The list is stored by reference and must not be null. Callers that edit it directly must
     * notify the adapter themselves.
     */
    public CustomRecyclerAdapter(Context context, int itemLayoutId, List<T> datas) {
        this.mInflater = LayoutInflater.from(context);
        this.mItemLayoutId = itemLayoutId;
        this.mDatas = datas;
        if (this.mDatas == null) {
            throw new IllegalStateException("Datas is NULL.");
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(mInflater.inflate(mItemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        final T item = getItem(position);
        if (item != null) {
            convert(holder, position, item);
        }

        // A row is wired only when a listener exists and `clickable` allows it. `clickable` may
        // receive null for a position past the end of the list.
        if (mOnItemClickListener != null && clickable(item)) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the holder's current adapter position, so shifted items resolve correctly.
                    int current = holder.getAdapterPosition();
                    // `NO_POSITION` means the holder is no longer tied to a data position, e.g.
                    // during removal, so that click is dropped.
                    if (current != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(holder, current);
                    }
                }
            });
        }
    }

    public int getValidStart() {
        return mDatas.size();
    }

    public T getItem(int i) {
        // Returns null for an index past the end instead of throwing. `onBindViewHolder` relies on
        // this.
        return getDataSize() > i ? mDatas.get(i) : null;
    }

    public abstract void convert(RecyclerViewHolder holder, final int position, T item);

    public boolean clickable(T item) {
        return true;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener l) {

    }

    @Override
    public int getItemCount() {
        return getDataSize();
    }

    private int getDataSize() {
        return mDatas.size();
    }

    public void addData(List<T> data) {
        // The notified range starts at the old size, e.g. 4 items plus 2 new ones reports
        // positions 4 to 5.
        int oldSize = this.mDatas.size();
        this.mDatas.addAll(data);
        notifyItemRangeInserted(oldSize, data.size());
    }

    public void addData(int index, T data) {
        int length = getDataSize();
        // An index past the end becomes an append, e.g. size 2 and index 7 inserts at 2.
        int position = index <= length ? index : length;
        mDatas.add(position, data);
        notifyItemInserted(position);
    }

    public void removeData(int index) {
        // An index at or past the end is ignored, so no removal is notified.
        if (index >= getDataSize()) {
            return;
        }
        mDatas.remove(index);
        notifyItemRemoved(index);
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void onItemChanged(T item) {
        // Finds the first `equals` match only. An item that is absent is ignored.
        int p = mDatas.indexOf(item);
        if (p != -1) {
            notifyItemChanged(p);
        }
    }

    public void onItemChanged(int position) {
        // Negative positions are ignored. Positions past the end are passed on unchecked.
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    public static interface OnItemLongClickListener {
    }

    /**
     * Receives the holder and its current adapter position at click time.
     */
    public static interface OnItemClickListener {
        public void onItemClick(RecyclerViewHolder holder, int position);
    }

}
