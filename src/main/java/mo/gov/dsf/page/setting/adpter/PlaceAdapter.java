/*
 * Shows an expandable list of places in a RecyclerView by flattening each PlaceInfo into a run of
 * typed rows. notifyData builds the rows for each place: a MAIN row, then per sub-department an
 * optional sub-title row, a work-time title and one row per work time, and finally a LINE divider.
 * All rows of a place share its name as key. Tapping a MAIN row calls toggleItems, which flips
 * expanded on every row with that key and asks for a rebind. getItemViewType and
 * onCreateViewHolder pick a layout per row type, and convert binds each row, hiding collapsed
 * non-MAIN rows.
 */
package mo.gov.dsf.page.setting.adpter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import mo.gov.dsf.R;
import mo.gov.dsf.common.utils.IntentUtils;
import mo.gov.dsf.common.utils.ViewUtils;
import mo.gov.dsf.common.widget.recyclerview.CustomWrapRecyclerAdapter;
import mo.gov.dsf.common.widget.recyclerview.RecyclerViewHolder;
import mo.gov.dsf.main.activity.WebViewActivity;

import place.PlaceInfo;

public class PlaceAdapter extends CustomWrapRecyclerAdapter<PlaceAdapter.Item> {
    /**
     * Used by bound rows for string resources, phone calls and starting the web view activity.
     */
    public final Context context;

    public PlaceAdapter(Context context) {
        // Starts with an empty row list, which only notifyData and addHeader fill.
        super(context, R.layout.item_setting_place_main, new ArrayList<PlaceAdapter.Item>());
        this.context = context;
    }

    public static Context getContext(PlaceAdapter adapter) {
        return adapter.context;
    }

    /**
     * Static entry point used by the MAIN row click lambda in convert to toggle one place's rows.
     */
    public static void toggleGroup(PlaceAdapter adapter, String key) {
        adapter.toggleItems(key);
    }

    @Override
    public int getItemViewType(int position) {
        // When the base class reports 13 for a position, the row's own Item.type is returned
        // instead, so each row kind gets its own view type. Any other base type is passed through
        // unchanged.
        int type = super.getItemViewType(position);
        if (type == 13) {
            Item itemData = getValidItem(position);
            return itemData.type;

        }
        return type;
    }

    /**
     * Appends a LINE divider row keyed by title, so it collapses and expands with that place's
     * other rows. It does not notify the view; notifyData does that after all rows are built.
     */
    public final void addHeader(String title) {
        Item item = new Item(Constants.DepType.LINE, "", title);
        mDatas.add(item);

    }

    /**
     * Setting height to 0 as well as GONE makes a collapsed row take no space. showView restores
     * WRAP_CONTENT, which matters because holders are recycled between expanded and collapsed
     * rows.
     */
    public final void hideView(View view) {
        view.setVisibility(View.GONE);
        view.getLayoutParams().height = 0;
    }

    public final void showView(View view) {

        view.setVisibility(View.VISIBLE);
        view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public final void setViewVisible(View view, boolean isShow) {
        if (isShow) {
            showView(view);
        } else {
            hideView(view);
        }

    }

    /**
     * Flips expanded on every row whose key matches, with startPos ending as the first match and
     * endPos as the last. For matches at indices 4 to 9 the call made is notifyItemRangeChanged(4,
     * 10). Keys are place names, so two places with the same name toggle together.
     */
    public final void toggleItems(String key) {
        if (mDatas == null)
            return;
        final int host = mDatas.size();
        int startPos = -1;
        int endPos = -1;
        for (int i = 0; i < host; i++) {
            Item item = mDatas.get(i);
            if (item.key.equals(key)) {
                item.expanded = !item.expanded;
                if (endPos < i) {
                    if (startPos < 0) {
                        startPos = i;
                        endPos = i;
                    } else {
                        endPos = i;
                    }
                }
            }
        }
        notifyItemRangeChanged(startPos, endPos + 1);
    }

    /**
     * notify data to recyclerView
     *
     * @param data places
     */
    public void notifyData(List<PlaceInfo> data) {
        // A null list leaves the current rows and view untouched; any other list replaces all
        // rows.
        if (data == null) return;
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        mDatas.clear();
        for (PlaceInfo da : data) {
            // Every row of this place, including the divider added below, uses da.name as key,
            // which is what toggleItems groups on. Rows start with expanded false, so at first
            // only MAIN rows are visible.
            Item a = new Item(Constants.DepType.MAIN, da, da.name);
            mDatas.add(a);
            List<PlaceInfo.SubDepartment> subDepartment = da.subDepartment;
            //子部门
            if (subDepartment != null) {
                for (PlaceInfo.SubDepartment sd : subDepartment) {
                    // A sub-department with an empty subName gets no title row, but its work times
                    // are still added.
                    if (!TextUtils.isEmpty(sd.subName)) {
                        Item b = new Item(Constants.DepType.SUB_TITLE, sd.subName, da.name);
                        mDatas.add(b);
                    }
                    List<PlaceInfo.SubDepartment.WorkTime> period = sd.period;
                    // The work-time title row is added whenever period is non-null, even when the
                    // list is empty.
                    if (period != null) {
                        Item e = new Item(Constants.DepType.WORKTIME_TITLE, "", da.name);
                        mDatas.add(e);
                        for (PlaceInfo.SubDepartment.WorkTime workTime : period) {

                            Item f = new Item(Constants.DepType.WORKTIME_CONTENT, workTime, da.name);
                            mDatas.add(f);
                        }

                    }
                }
            }
            /*
             *   add a divider for separate different department
             */
            addHeader(da.name);

        }
        // Full rebind, since the whole row list was replaced.
        notifyDataSetChanged();
    }

    /**
     * Turns a comma-separated number list into HTML anchors joined by ",\t", with each href
     * prefixed by +853. For "111,222" the result is <a href="+853111">111 </a>,\t<a
     * href="+853222">222 </a>. Parts are not trimmed, so a space after a comma ends up inside the
     * href.
     */
    public final String buildPhoneLinks(String phones) {
        String[] phoneNumbers = phones.split(",");
        StringBuffer sb = new StringBuffer();
        for (String phoneNumber : phoneNumbers) {
            if (sb.length() != 0) {
                sb.append(",\t");
            }
            sb.append("<a href=").append("\"")
                    .append("+853")
                    .append(phoneNumber)
                    .append("\"").append(">")
                    .append(phoneNumber).append(" </a>");
        }
        return sb.toString();
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, Item item) {
        switch (item.type) {
            case Constants.DepType.MAIN:
                final Item mainItem = item;
                PlaceInfo place = ((PlaceInfo) item.data);
                holder.setText(R.id.tv_name, place.name);
                TextView phoneView = (TextView) holder.getView(R.id.tv_phone);
                if (!TextUtils.isEmpty(place.tel)) {
                    Logger.d("-------", buildPhoneLinks(place.tel));
                    // The format resource receives telName and the anchor HTML. Html.fromHtml
                    // turns the anchors into links, and the listener dials the clicked href, which
                    // is the number with +853 in front.
                    String content = context.getString(R.string.setting_phone_parameter, place.telName, buildPhoneLinks(place.tel));
                    phoneView.setText(Html.fromHtml(content));
                    ViewUtils.setTextLinkClickListener(phoneView, R.color.blue, new ViewUtils.OnLinkClickListener() {
                        @Override
                        public void onClick(String link) {
                            Logger.d("-----------", link);
                            IntentUtils.callPhone(context, link);
                        }
                    });
                } else {
                    // Clears the text so a recycled holder does not keep a previous place's phone
                    // links.
                    holder.setText(R.id.tv_phone, "");
                }

                holder.setText(R.id.tv_address, place.address);
                // A click anywhere on the MAIN row toggles every row that shares its key.
                holder.itemView.setOnClickListener((v) -> toggleGroup(PlaceAdapter.this, item.key));
                holder.getImageView(R.id.iv_address).setOnClickListener(v -> {
                    // The map icon does nothing when mapURL is empty.
                    if (!TextUtils.isEmpty(place.mapURL)) {
                        context.startActivity(WebViewActivity.makeIntent(context, place.mapURL));
                    }
                });
                // The arrow follows the MAIN row's own expanded flag, which toggleItems flips
                // together with the child rows.
                if (mainItem.expanded) {
                    holder.getImageView(R.id.iv_arrow).setImageResource(R.drawable.ic_arrow_up);
                } else {
                    holder.getImageView(R.id.iv_arrow).setImageResource(R.drawable.ic_arrow_down);
                }
                break;
            case Constants.DepType.SUB_TITLE:
                String subTitle = ((String) item.data);
                holder.setText(R.id.tv_title, subTitle);
                // Non-MAIN rows call setViewVisible on every bind, so a recycled view always
                // matches the expanded state of the row it now shows.
                setViewVisible(holder.itemView, item.expanded);
                break;
            case Constants.DepType.SUB:
                PlaceInfo.SubDepartment.Office office = ((PlaceInfo.SubDepartment.Office) item.data);
                holder.setText(R.id.tv_department, office.name);
                holder.setText(R.id.tv_pos, office.location);
                // The description view is hidden when desc is empty, rather than left showing old
                // text.
                if (!TextUtils.isEmpty(office.desc)) {
                    holder.setText(R.id.tv_dec, office.desc);
                    holder.setVisibility(R.id.tv_dec, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.tv_dec, View.GONE);
                }
                setViewVisible(holder.itemView, item.expanded);
                break;

            case Constants.DepType.WORKTIME_TITLE:
                setViewVisible(holder.itemView, item.expanded);
                break;
            case Constants.DepType.WORKTIME_CONTENT:
                setViewVisible(holder.itemView, item.expanded);
                PlaceInfo.SubDepartment.WorkTime data = ((PlaceInfo.SubDepartment.WorkTime) item.data);
                holder.setText(R.id.tv_time, data.date);
                // Joins the slot hours with newlines. Two slots 09:00-13:00 and 14:30-17:45 give
                // "09:00-13:00\n14:30-17:45", and a null timelist gives an empty string.
                String content = "";
                if (data.timelist != null) {
                    boolean isFirst = true;
                    for (PlaceInfo.SubDepartment.WorkTime.TimeSlot timeslot : data.timelist) {
                        if (isFirst) {
                            content = timeslot.hour;
                            isFirst = false;
                        } else {
                            content += "\n" + timeslot.hour;
                        }
                    }
                }
                holder.setText(R.id.tv_desc, content);
                break;
            case Constants.DepType.LINE:
                // The divider collapses with its place, so a fully collapsed list shows MAIN rows
                // without separators.
                setViewVisible(holder.itemView, item.expanded);
                Logger.d(" item.isShow", "Line:" + item.expanded);
                break;
        }

    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder holder = null;
        // Chooses a layout for each row type returned by getItemViewType; any other view type is
        // left to the base adapter.
        switch (viewType) {
            case Constants.DepType.MAIN:
                holder = new RecyclerViewHolder(mInflater.inflate(R.layout.item_setting_place_main, parent, false));
                break;
            case Constants.DepType.SUB_TITLE:
                holder = new RecyclerViewHolder(mInflater.inflate(R.layout.item_setting_place_department_title, parent, false));
                break;
            case Constants.DepType.SUB:
                holder = new RecyclerViewHolder(mInflater.inflate(R.layout.item_setting_place_department, parent, false));

                break;
            case Constants.DepType.WORKTIME_TITLE:
                holder = new RecyclerViewHolder(mInflater.inflate(R.layout.item_setting_place_worktime_title, parent, false));
                break;
            case Constants.DepType.WORKTIME_CONTENT:
                holder = new RecyclerViewHolder(mInflater.inflate(R.layout.item_setting_place_worktime, parent, false));
                break;
            case Constants.DepType.LINE:
                holder = new RecyclerViewHolder(mInflater.inflate(R.layout.item_setting_place_line, parent, false));
                break;
            default:
                holder = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return holder;
    }

    /**
     * One flattened row. type picks the layout and binding. data holds the payload: a PlaceInfo, a
     * sub name string, a WorkTime or an empty string. key groups a place's rows, and expanded
     * controls visibility.
     */
    public static class Item {
        public int type;
        public Object data;
        public String key;
        public boolean expanded = false;

        public Item(int type, Object data, String key) {
            this.type = type;
            this.data = data;
            this.key = key;
        }
    }

    /**
     * These values serve both as the view types returned by getItemViewType and as the cases in
     * convert and onCreateViewHolder, so each must stay distinct.
     */
    static class Constants {
        static class DepType {
            public final static int MAIN = 1;
            public final static int SUB_TITLE = 2;
            public final static int SUB = 3;
            public final static int WORKTIME_TITLE = 4;
            public final static int WORKTIME_CONTENT = 5;
            public static final int LINE = 6;
        }
    }
}
