/*
 * Builds a full-screen translucent popup holding a horizontal row of four web actions (share,
 * browser, reload, copy link), each drawn as an icon and a title. The constructor passes size and
 * color to the parent, then wires the dismiss clicks and fills the list. initView reads mRootView,
 * which only onCreateView sets, so the layout must be inflated before initView runs. A tap on a
 * row dismisses the popup and hands the row's position to the registered OnItemClickedListener.
 * show anchors the popup at the bottom center of the given view's window.
 */
package mo.gov.dsf.main.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mo.gov.dsf.R;
import mo.gov.dsf.main.view.recyclerview.RecyclerAdapter;
import mo.gov.dsf.common.widget.recyclerview.RecyclerViewHolder;

/**
 * Popup window, shows action list as icon and text.
 */
public class WebMenuPopWindow extends PopupMenu implements View.OnClickListener {

    private final Context mContext;
    private View mRootView;

    private List<MenuItem> mData;
    private RecyclerAdapter<MenuItem> mAdapter;

    /**
     * Optional; while it is null, tapping an item only dismisses the popup.
     */
    private OnItemClickedListener mOnItemClickedListener;

    public interface OnItemClickedListener {
        /**
         * The argument is the row position, not a resource id: 0 share, 1 browser, 2 reload, 3
         * copy link, following the order of the adds in initRecyclerView.
         */
        void onItemClicked(int itemId);
    }

    public class MenuItem {
        String title;
        int icon;
        boolean checked = true;

        public MenuItem(String title, int icon) {
            this.title = title;
            this.icon = icon;
        }
    }

    public WebMenuPopWindow(Context context) {
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, ContextCompat.getColor(context, R.color.translucent));

        mContext = context;
        initView();
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = mRootView.findViewById(R.id.recyclerView);
        // The order of these adds fixes the positions reported to OnItemClickedListener, so
        // reordering them changes what each position means to the listener.
        mData = new ArrayList<>();
        mData.add(new MenuItem(mContext.getString(R.string.webview_action_share), R.drawable.ic_webview_share));
        mData.add(new MenuItem(mContext.getString(R.string.webview_action_browser), R.drawable.ic_webview_browser));
        mData.add(new MenuItem(mContext.getString(R.string.webview_action_reload), R.drawable.ic_webview_reload));
        mData.add(new MenuItem(mContext.getString(R.string.webview_action_copylink), R.drawable.ic_webview_copylink));

        mAdapter = new RecyclerAdapter<MenuItem>(mContext, R.layout.webview_menu_item, mData) {

            @Override
            public void convert(RecyclerViewHolder holder, int position, MenuItem item) {
                holder.setText(R.id.text1, item.title);
                holder.setImageResource(R.id.icon1, item.icon);
            }
        };
        mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerViewHolder holder, int position) {
                // The popup is dismissed first, and it is dismissed even when no listener is set.
                dismiss();
                if (mOnItemClickedListener != null) {
                    mOnItemClickedListener.onItemClicked(position);
                }
            }
        });
        // Horizontal and not reversed, so items are laid out in the order they were added.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(mAdapter);
    }


    private void initView() {
        // Tapping the container area or the cancel button closes the popup.
        setupClick(mRootView, R.id.container);
        setupClick(mRootView, R.id.btn_cancel);
        initRecyclerView();
    }

    private void setupClick(View rootView, int id) {
        // A null root or an id the layout lacks leaves that view without a listener instead of
        // throwing.
        View view = rootView != null ? rootView.findViewById(id) : null;
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.container || v.getId() == R.id.btn_cancel) {
            this.dismiss();
        } else {
            this.dismiss();
        }

    }

    @Override
    public View onCreateView(Context context) {
        // Inflated with no parent, so the root's XML layout params are not applied here; the
        // popup's size comes from the arguments passed to the parent constructor.
        mRootView = LayoutInflater.from(context).inflate(R.layout.webview_menu_pop, null);
        return mRootView;
    }

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        mOnItemClickedListener = onItemClickedListener;
    }

    /**
     * Offsets are 0, so the popup sits flush against the bottom edge.
     */
    public void show(View view) {
        // Show at the bottom, horizontally centered
        this.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
