/*
 * Single-layout generic adapter: it holds a caller-supplied list, inflates mItemLayoutId for every
 * holder and lets the subclass's convert fill each row. The mutators change the list and then send
 * the matching notify call, so RecyclerView updates only the affected rows. Click and long-click
 * listeners are attached while binding, so a listener set later reaches only rows that are bound
 * afterwards.
 */
package mo.gov.dsf.main.view.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import mo.gov.dsf.common.widget.recyclerview.RecyclerViewHolder;

import java.util.List;

public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    protected final int mItemLayoutId;
    protected LayoutInflater mInflater;
    /**
     * The caller's list is held by reference, not copied.
     */
    protected List<T> mDatas;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnLongClickListener;

    /**
     * Constructor.
     * throw IllegalStateException if data list is null
     *
     * @param context      The context
     * @param layoutId     The layout id for the bind view
     * @param datas        data list
     */

    public RecyclerAdapter(Context context, int layoutId, List<T> datas) {
        mInflater = LayoutInflater.from(context);
        mItemLayoutId = layoutId;
        mDatas = datas;

        if (mDatas == null) {
            throw new IllegalStateException("Datas is NULL.");
        }
    }

    public void addData(int index, T item) {
        int size = getDataSize();
        // An index past the end is clamped: with 4 items, addData(10, x) inserts at position 4,
        // which appends.
        int position = index > size ? size : index;
        mDatas.add(position, item);

        this.notifyItemInserted(position);
    }

    /**
     * add items to the end of the list.
     *
     * @param data items to add
     */
    public void addData(List<T> data) {
        int currentSize = mDatas.size();

        this.mDatas.addAll(data);
        // The range starts at the old size: with 4 items, adding 3 notifies positions 4 to 6.
        this.notifyItemRangeInserted(currentSize, data.size());
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns true by default; a subclass overrides it to keep click listeners off chosen items.
     */
    public boolean clickable(T item) {
        return true;
    }

    public abstract void convert(RecyclerViewHolder holder, int pos, T item);

    /**
     * Get the data size which is ready to display list items.
     */
    private int getDataSize() {
        return mDatas.size();
    }

    /**
     * Get specific position item data.
     *
     * @param pos Position
     */
    public T getItem(int pos) {
        // Positions at or past the size give null instead of throwing.
        return getDataSize() > pos ? mDatas.get(pos) : null;
    }

    @Override
    public int getItemCount() {
        return getDataSize();
    }

    /**
     * Return a start postion for add data
     */
    public int getValidStart() {
        return this.mDatas.size();
    }

    public void onItemChanged(int index) {
        // Negative indexes, such as -1 from a failed lookup, are ignored.
        if (index >= 0) {
            this.notifyItemChanged(index);
        }
    }

    public void onItemChanged(T item) {
        // indexOf compares with equals and only the first match is refreshed.
        int index = mDatas.indexOf(item);
        if (index != -1) {
            this.notifyItemChanged(index);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // The position is read from the holder rather than from the position parameter.
        int pos = holder.getBindingAdapterPosition();
        T item = this.getItem(pos);

        // For a null item, convert is skipped and the row keeps whatever its views last showed.
        if (item != null) {
            convert(holder, pos, item);
        }

        // clickable receives the item, which may be null here.
        if (mOnItemClickListener != null && this.clickable(item)) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pos is captured at bind time, so the callback reports the position from the
                    // holder's last bind.
                    mOnItemClickListener.onItemClick(holder, pos);
                }
            });
        }
        if (mOnLongClickListener != null && this.clickable(item)) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnLongClickListener.onItemLongClick(holder, pos);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with false gives the row the parent's layout params without
        // attaching it; RecyclerView adds the view itself.
        RecyclerViewHolder holder = new RecyclerViewHolder(
                mInflater.inflate(mItemLayoutId, parent, false));
        return holder;
    }

    public void removeData(int pos) {
        int count = getDataSize();
        // Positions at or past the size are ignored, so nothing is removed or notified.
        if (pos >= count) {
            return;
        }

        mDatas.remove(pos);

        this.notifyItemRemoved(pos);
    }

    public void setOnItemClickListener(
            OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(
            OnItemLongClickListener onLongClickListener) {
        this.mOnLongClickListener = onLongClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerViewHolder holder, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(RecyclerViewHolder holder, int position);
    }
}
