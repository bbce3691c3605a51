/*
 * Wraps one RecyclerView row and caches its child views by id, so each typed setter finds a child
 * once and reuses it on later binds. Every setter returns the holder, so calls can be chained.
 */
package mo.gov.dsf.common.widget.recyclerview;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Keys are view ids; a value is filled in on the first lookup of that id.
     */
    private final SparseArray<View> mViews;

    public RecyclerViewHolder(View view) {
        super(view);
        mViews = new SparseArray<>();
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    /**
     * Get an entity item view by the specific view id.
     *
     * @param viewId The entity view id
     * @return The available view.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // If the row lacks the id, findViewById gives null, which is stored and read back as a
        // miss, so the search runs again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result.
        return (T) view;
    }

    public RecyclerViewHolder setBackgroundResource(int viewId, int resId) {
        View view = getView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    public RecyclerViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public RecyclerViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public RecyclerViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public RecyclerViewHolder setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public RecyclerViewHolder showView(int viewId, boolean show) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        return setVisibility(viewId, show ? View.VISIBLE : View.GONE);
    }
}
