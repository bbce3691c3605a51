/*
 * Generic list adapter base: it keeps a caller-supplied list, inflates one item layout for every
 * row, and leaves row binding to subclasses through `convert`. The `addData`, `removeData` and
 * `clearData` methods change the list and send the matching RecyclerView notification, so the
 * display stays in step with the data.
 */
package mo.gov.dsf.common.widget.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    public LayoutInflater inflater;
    public final int itemLayoutId;
    public List<T> datas;

    /**
     * The list is stored by reference rather than copied. Changes the caller makes to it show up
     * here, but only after one of the notify methods runs.
     */
    public BaseRecyclerAdapter(Context context, int itemLayoutId, List<T> datas) {
        this.inflater = LayoutInflater.from(context);
        this.itemLayoutId = itemLayoutId;
        this.datas = datas;
        if (this.datas == null) {
            throw new IllegalStateException("Datas is NULL.");
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(inflater.inflate(itemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        // `getItem` returns null past the end of the list, and null entries are skipped rather
        // than passed to `convert`.
        final T item = getItem(position);
        if (item != null) {
            convert(holder, position, item);
        }
    }

    public int getValidStart() {
        return datas.size();
    }

    public T getItem(int i) {
        return getDataSize() > i ? datas.get(i) : null;
    }

    public abstract void convert(RecyclerViewHolder holder, final int position, T item);

    public boolean clickable(T item) {
        return true;
    }

    public void setOnItemClickListener(OnItemClickListener l) {

    }

    public void setOnItemLongClickListener(OnItemLongClickListener l) {

    }

    @Override
    public int getItemCount() {
        return getDataSize();
    }

    public final int getDataSize() {
        return datas.size();
    }

    public void addData(List<T> data) {
        int oldSize = this.datas.size();
        this.datas.addAll(data);
        // Notifies the range starting at the old end, e.g. 5 items plus 3 new ones reports
        // positions 5 to 7 as inserted.
        notifyItemRangeInserted(oldSize, data.size());
    }

    public void addData(int index, T data) {
        int length = getDataSize();
        // An index beyond the end is clamped to an append, e.g. size 3 and index 10 inserts at 3.
        int position = index <= length ? index : length;
        datas.add(position, data);
        notifyItemInserted(position);
    }

    public void removeData(int index) {
        // An index at or past the end is ignored instead of throwing.
        if (index >= getDataSize()) {
            return;
        }
        datas.remove(index);
        notifyItemRemoved(index);
    }

    public void clearData() {
        datas.clear();
        notifyDataSetChanged();
    }

    public void onItemChanged(T item) {
        // `indexOf` uses `equals` and finds only the first match. An item not in the list triggers
        // no update.
        int p = datas.indexOf(item);
        if (p != -1) {
            notifyItemChanged(p);
        }
    }

    public void onItemChanged(int position) {
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    public static interface OnItemClickListener {
    }

    public static interface OnItemLongClickListener {
    }

}
