/*
 * Renders a list of TableItem rows in a RecyclerView with several row kinds: section titles,
 * key-value rows, address rows, and solid or dashed separator lines. getItemViewType takes the row
 * kind from each item's itemType, onCreateViewHolder inflates the matching layout, and convert
 * fills in only the kinds that carry data. Any view type not handled here is left to the base
 * CustomWrapRecyclerAdapter.
 */
package mo.gov.dsf.page.tax_payment.tax.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import mo.gov.dsf.R;
import mo.gov.dsf.common.widget.recyclerview.CustomWrapRecyclerAdapter;
import mo.gov.dsf.common.widget.recyclerview.RecyclerViewHolder;

public class TableAdapter extends CustomWrapRecyclerAdapter<TableItem> {

    /**
     * View type codes stored in TableItem.itemType and matched in both onCreateViewHolder and
     * convert, so a new row kind needs a case in each.
     */
    public static final int SOLID_LINE_TYPE = 1110;
    public static final int LINE_TYPE = 1111;
    public static final int TITLE_TYPE = 1112;
    public static final int CHILDREN_TYPE = 1113;
    public static final int ADDRESS_TYPE = 1114;
    public static final int ADDRESS_TITLE_TYPE = 1115;

    public TableAdapter(Context context, List<TableItem> data) {
        // The key-value row layout is passed as the base adapter's default layout.
        super(context, R.layout.item_payment_chirdren_item, data);
    }

    @Override
    public int getItemViewType(int position) {
        int baseValue = super.getItemViewType(position);
        if (baseValue == 13) {
            TableItem item = getValidItem(position);
            return item.itemType;
        } else {
            return baseValue;
        }
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, TableItem item) {
        switch (item.itemType) {
            case TITLE_TYPE:
                // A null or empty value is turned into "" before it reaches setText.
                String title = TextUtils.isEmpty(item.value) ? "" : item.value;
                holder.setText(R.id.tv_title, title);
                ImageView v = holder.getImageView(R.id.iv_icon);
                // An icon of 0 means no resource, so the icon view is hidden.
                if (item.icon != 0) {
                    v.setImageResource(item.icon);
                    v.setVisibility(View.VISIBLE);
                } else {
                    v.setVisibility(View.GONE);
                }

                break;
            case CHILDREN_TYPE:
                TextView textView = holder.getView(R.id.tv_key);
                TextView textView1 = holder.getView(R.id.tv_value);
                // Both branches set the typeface because row views are recycled; without the
                // NORMAL branch, a view that once showed a bold row would stay bold.
                if (item.toBold) {
                    textView.setTypeface(null, Typeface.BOLD);
                    textView1.setTypeface(null, Typeface.BOLD);
                } else {
                    textView.setTypeface(null, Typeface.NORMAL);
                    textView1.setTypeface(null, Typeface.NORMAL);
                }
                holder.setText(R.id.tv_key, item.key);
                holder.setText(R.id.tv_value, item.value);
                ImageView view = holder.getView(R.id.icon);

                // A non-empty iconURL takes priority over the icon resource, and with neither the
                // icon is hidden. Example: with iconURL set and icon also non-zero, only the URL
                // is loaded.
                if (!TextUtils.isEmpty(item.iconURL)) {
                    Glide.with(view).load(item.iconURL).into(view);
                    view.setVisibility(View.VISIBLE);
                } else if (item.icon != 0) {
                    Glide.with(view).load(item.icon).into(view);
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
                break;
            case ADDRESS_TYPE:
            // Both address kinds show only the key, and separator rows bind nothing.
            case ADDRESS_TITLE_TYPE:
                holder.setText(R.id.tv_key, item.key);
                break;
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case SOLID_LINE_TYPE:
                return new RecyclerViewHolder(mInflater.inflate(R.layout.item_personal_search_solid_line, parent, false));
            case LINE_TYPE:
                View dashView = mInflater.inflate(R.layout.item_personal_search_dash_line, parent, false);
                // Only the dashed separator view gets a software layer; all other rows keep their
                // default layer type.
                dashView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                return new RecyclerViewHolder(dashView);
            case TITLE_TYPE:
                return new RecyclerViewHolder(mInflater.inflate(R.layout.item_personal_search_title, parent, false));
            case CHILDREN_TYPE:
                return new RecyclerViewHolder(mInflater.inflate(R.layout.item_payment_chirdren_item, parent, false));
            case ADDRESS_TYPE:
                return new RecyclerViewHolder(mInflater.inflate(R.layout.item_personal_search_address_item, parent, false));
            case ADDRESS_TITLE_TYPE:
                return new RecyclerViewHolder(mInflater.inflate(R.layout.item_personal_search_address_title, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }
}
