/*
 * Fetches the user's rebate plans, grouped by year, and shows the plans for the year picked in a
 * spinner as a flat list of typed rows. loadRebatePlans stores the year-to-plans map, refills the
 * spinner's years and picks a default year, then calls buildRows. buildRows groups that year's
 * plans by refund amount and rebuilds the shared rows list in place, and the adapter renders it by
 * row type. A spinner pick sets selectedYear and rebuilds the rows the same way. initViews must
 * run initRecyclerView and initYearSpinner before the first load, because rows, years and both
 * adapters are created there.
 */
package mo.gov.dsf.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.core.common.api.ApiClient;
import lib.core.common.api.ApiService2;
import lib.core.common.api.observer.ApiObserver;
import lib.core.common.log.Logger;
import lib.core.common.event.bus.RxBus;
import lib.core.common.event.model.BusEvent;
import lib.core.common.util.AmountFormatter;
import lib.core.common.util.DateUtils;
import lib.core.common.util.LanguageUtils;
import lib.core.common.util.ToastUtils;
import lib.core.common.ui.adapter.AdapterViewHolder;
import lib.core.common.ui.adapter.MultiTypeAdapter;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.api.response.DataResponse;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.user.model.RebatePlan;

public class RebatePlanInfoActivity extends CustomActivity {


    @BindView(R.id.tv_tax_number)
    public TextView tvTaxNumber;
    @BindView(R.id.iv_year)
    public AppCompatImageView ivYear;
    @BindView(R.id.spinner_year)
    public AppCompatSpinner spinnerYear;
    @BindView(R.id.layout_empty_data)
    public ViewStub layoutEmptyData;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_memo)
    public TextView tvMemo;
    @BindView(R.id.total_container)
    public View totalContainer;

    //RecyclerView
    public RebateAdapter adapter;
    /**
     * Stays null until showEmptyState first inflates the ViewStub; it is cached because a ViewStub
     * can only be inflated once.
     */
    public View emptyView;
    /**
     * The same list object is handed to the adapter, so buildRows clears and refills it in place;
     * replacing the reference would leave the adapter showing the old list.
     */
    public List<RowItem> rows;

    /**
     * Backs yearAdapter and is likewise changed in place, then the adapter is notified.
     */
    public List<String> years;
    public ArrayAdapter<String> yearAdapter;
    /**
     * Survives reloads: loadRebatePlans only picks a default when this is empty, so a year chosen
     * earlier stays chosen if the new data still has it.
     */
    public String selectedYear;
    public Map<String, List<RebatePlan>> rebatePlansByYear;

    /**
     * Shown in grey in place of an empty value on key/value rows.
     */
    public static String emptyValue = "---";

    //类RowItem
    public class RowItem {
        /**
         * One of the view types 1111 to 1115; it selects both the layout in onCreateViewHolder and
         * the binding in convert.
         */
        public int type;
        public String key;
        public String value;

        public RowItem(int type, String key, String value) {
            this.type = type;
            this.key = key;
            this.value = value;
        }
    }

    /**
     * TextUtils.isEmpty is true for null, so a null value is stored as "" and convert never sees
     * null here.
     */
    public final RowItem newRow(int type, String key, String value) {
        return new RowItem(type, key, TextUtils.isEmpty(value) ? "" : value);
    }






    public static Intent newIntent(Context context) {
        return new Intent(context, RebatePlanInfoActivity.class);
    }

    /*@设置布局*/
    @Override
    public void initContentView() {
        setContentViewWithTitle(R.layout.activity_user_rebate_plan_info, getString(R.string.user_tax_rebate_plan));
    }

    /*@数据加载器*/
    @Override
    public void onReload() {
        //获取数据
        loadRebatePlans();
    }

    /*@接收通知消息*/
    @Override
    public void registerEvents() {
        super.registerEvents();
        // Events are delivered on the main thread and the subscription ends at DESTROY; only code
        // 1001 is acted on, by closing the screen.
        RxBus.getInstance().toObservable(BusEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnNext(new Consumer<BusEvent>() {
                    @Override
                    public void accept(BusEvent event) throws Exception {
                        if (event.getCode() == 1001) {
                            finish();
                        }
                    }
                }).subscribe();
    }


    /*@初始化视图*/
    @Override
    public void initViews() {
        super.initViews();
        initRecyclerView();
        initYearSpinner();
        // Runs after both init methods because loadRebatePlans writes into years and rows.
        loadRebatePlans();
    }

    //数据适配器
    public class RebateAdapter extends MultiTypeAdapter<RowItem> {

        public RebateAdapter() {
            // rows must already be non-null here; initRecyclerView assigns it before building this
            // adapter.
            super(RebatePlanInfoActivity.this.context, R.layout.item_personal_search_item, rows);
        }

        @Override
        public AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 1111 is a dashed separator, 1112 an amount title, 1113 a key/value line, 1114 a
            // remark body and 1115 a remark heading.
            switch (viewType) {
                case 1111:
                    return new AdapterViewHolder(inflater.inflate(R.layout.item_personal_search_dash_line, parent, false));
                case 1112:
                    return new AdapterViewHolder(inflater.inflate(R.layout.item_personal_search_title, parent, false));
                case 1113:
                    return new AdapterViewHolder(inflater.inflate(R.layout.item_personal_search_item, parent, false));
                case 1114:
                    return new AdapterViewHolder(inflater.inflate(R.layout.item_personal_search_address_item, parent, false));
                case 1115:
                    return new AdapterViewHolder(inflater.inflate(R.layout.item_personal_search_address_title, parent, false));
                default:
                    // Any other type is left to the base class.
                    return super.onCreateViewHolder(parent, viewType);
            }
        }

        @Override
        public int getItemViewType(int position) {
            int superType = super.getItemViewType(position);
            //基类返回13时按数据决定类型
            if (superType == 13) {
                return getItem(position).type;
            }
            return superType;
        }

        @Override
        public void convert(AdapterViewHolder holder, int position, RowItem item) {
            // Type 1111 needs no data, so separators get no binding.
            switch (item.type) {
                case 1112:
                    holder.setText(R.id.tv_title, TextUtils.isEmpty(item.value) ? "" : item.value);
                    ((TextView) holder.getView(R.id.tv_title)).setTextColor(Color.BLACK);
                    holder.getImageView(R.id.iv_icon).setImageResource(R.drawable.ic_user_money_yellow);
                    holder.itemView.setBackgroundColor(ContextCompat.getColor(RebatePlanInfoActivity.this.context, R.color.yellow_background));
                    break;
                case 1113:
                    holder.setText(R.id.tv_key, item.key);
                    TextView valueTextView = ((TextView) holder.getView(R.id.tv_value));
                    TextView keyTextView = ((TextView) holder.getView(R.id.tv_key));

                    //判断是否为空
                    if (TextUtils.isEmpty(item.value)) {
                        // Colors are set in both branches because holders are recycled; if this
                        // branch set grey and the other branch set nothing, a reused holder would
                        // keep the grey on a filled row.
                        keyTextView.setTextColor(ContextCompat.getColor(RebatePlanInfoActivity.this.context, R.color.grey_text));
                        valueTextView.setTextColor(ContextCompat.getColor(RebatePlanInfoActivity.this.context, R.color.grey_text));
                        valueTextView.setText(emptyValue);
                    } else {
                        keyTextView.setTextColor(ContextCompat.getColor(RebatePlanInfoActivity.this.context, R.color.default_text));
                        valueTextView.setTextColor(ContextCompat.getColor(RebatePlanInfoActivity.this.context, R.color.default_text));
                        valueTextView.setText(item.value);
                    }
                    break;
                // A 1114 row carries its remark text in key and has an empty value, so only tv_key
                // is filled, the same as for its heading.
                case 1114:
                case 1115:
                    holder.setText(R.id.tv_key, item.key);
                    break;
            }

        }
    }

    public final void initRecyclerView() {

        rows = new ArrayList<>();
        adapter = new RebateAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    public final void initYearSpinner() {

        years = new ArrayList<>();
        yearAdapter = new ArrayAdapter<>(context, R.layout.simple_spinner_item, R.id.tv_title, years);
        yearAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinnerYear.setAdapter(yearAdapter);
        spinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Rebuilds the list for the picked year. Setting the selection from
                // loadRebatePlans can also trigger this, so buildRows may run more than once per
                // load.
                selectedYear = years.get(position);
                buildRows();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public final void loadRebatePlans() {

        // Hidden again in onNext or, on failure, in showError.
        showLoading(getString(R.string.loading));
        ApiService2 apiService = ApiClient.getInstance().create(ApiService2.class);
        // The request runs on the io scheduler, results arrive on the main thread, and the stream
        // is dropped when the activity is destroyed.
        apiService.getRebatePlans()
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(ApiClient.responseTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DataResponse<Map<String, List<RebatePlan>>>>() {
                    @Override
                    public void onApiError(ExceptionHandle.ApiException e) {
                        Logger.error(tag, "error", e);
                        showError(e.getMessage());
                    }

                    @Override
                    public void onNext(DataResponse<Map<String, List<RebatePlan>>> response) {

                        hideLoading();
                        showContent();

                        // Replaces the whole map, so buildRows only ever reads the latest
                        // response.
                        rebatePlansByYear = response.data;
                        if (rebatePlansByYear == null || rebatePlansByYear.isEmpty()) {
                            showEmptyState();
                        } else {
                            //重置年份数据
                            years.clear();
                            // The spinner order is the map's key iteration order, which depends on
                            // the Map implementation the response produced.
                            years.addAll(rebatePlansByYear.keySet());
                            // Example: on the first load with years [2022, 2023], 2022 is picked;
                            // on a reload where 2023 was chosen, it stays chosen.
                            if (TextUtils.isEmpty(selectedYear) && !years.isEmpty()) {
                                selectedYear = years.get(0);
                            }
                            //刷新年份数据
                            yearAdapter.notifyDataSetChanged();
                            // If the kept year is missing from the new data, the spinner is not
                            // moved and buildRows shows the empty state.
                            if (years.contains(selectedYear)) {
                                spinnerYear.setSelection(years.indexOf(selectedYear));
                            }
                            // Posted so that the spinner has been measured; the dropdown then
                            // opens below the spinner with an 8dp gap.
                            spinnerYear.post(() -> spinnerYear.setDropDownVerticalOffset(spinnerYear.getMeasuredHeight() + getResources().getDimensionPixelOffset(R.dimen.dp_8)));
                            //刷新退税数据
                            buildRows();
                        }
                    }
                });

    }

    /**
     * Ends the loading state, swaps in the error view and shows the API message as a toast.
     */
    public final void showError(String message) {

        hideLoading();
        showErrorView();
        ToastUtils.show(message);
    }

    public final void showEmptyState() {

        if (emptyView == null) {
            emptyView = layoutEmptyData.inflate();
        }

        emptyView.setVisibility(View.VISIBLE);
        // Hides the tax number and total block while nothing is shown.
        totalContainer.setVisibility(View.GONE);
        ((TextView) emptyView.findViewById(R.id.tv_empty_data)).setText(R.string.user_empty_refund);
    }

    /**
     * The reverse of showEmptyState; emptyView may still be null if it was never inflated.
     */
    public final void showTotalContainer() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        totalContainer.setVisibility(View.VISIBLE);
    }

    /*动态构造数据*/
    public final void buildRows() {

        // Nothing to build yet: either no response has arrived or no year has been chosen.
        if (rebatePlansByYear == null || TextUtils.isEmpty(selectedYear)) {
            return;
        }
        if (!rebatePlansByYear.containsKey(selectedYear)) {
            showEmptyState();//没有选择的年份数据
            return;
        }

        String taxNumber = "";
        //获取税号，从任何一个有税号的数据中
        for (Map.Entry<String, List<RebatePlan>> yearEntry : rebatePlansByYear.entrySet()) {
            List<RebatePlan> planList = yearEntry.getValue();
            for (RebatePlan plan : planList) {
                if (!TextUtils.isEmpty(plan.getTaxNo())) {
                    taxNumber = plan.getTaxNo();
                    break;
                }
            }
            if (!TextUtils.isEmpty(taxNumber)) {
                break;
            }
        }

        //获取对应年份的退税记录
        List<RebatePlan> yearRebatePlans = rebatePlansByYear.get(selectedYear);
        //把同一金额的退税记录归类到一起
        Map<String, List<RebatePlan>> rebatePlansByAmount = new HashMap<>();
        // Plans with equal refund_amount strings share a group. For example, amounts "100", "200"
        // and "100" give two groups, one holding two plans. The HashMap gives the groups no fixed
        // order.
        for (RebatePlan rebatePlan : yearRebatePlans) {
            if (rebatePlansByAmount.containsKey(rebatePlan.refund_amount)) {
                rebatePlansByAmount.get(rebatePlan.refund_amount).add(rebatePlan);
            } else {
                List<RebatePlan> rebatePlans = new ArrayList<>();
                rebatePlans.add(rebatePlan);
                rebatePlansByAmount.put(rebatePlan.refund_amount, rebatePlans);
            }
        }

        // Clears the shared list only after the early returns, so a failed guard leaves the
        // previous rows on screen.
        rows.clear();

        //按金额区分退税数据
        for (Map.Entry<String, List<RebatePlan>> amountEntry : rebatePlansByAmount.entrySet()) {

            String refundAmount = amountEntry.getKey();
            List<RebatePlan> amountRebatePlans = amountEntry.getValue();
            //金额标题
            rows.add(new RowItem(1112, "", getString(R.string.user_refund_amount, AmountFormatter.formatAmount(refundAmount))));

            //每个金额下的退税数据
            for (RebatePlan rebatePlan : amountRebatePlans) {

                //分发方式
                rows.add(newRow(1113, getString(R.string.user_distribution_method), LanguageUtils.isChinese(context) ? rebatePlan.post_chn : rebatePlan.post_por));
                //寄出金额
                rows.add(newRow(1113, getString(R.string.user_send_amount), AmountFormatter.formatDecimal(rebatePlan.sender_amount, true)));
                //发出日期
                rows.add(newRow(1113, getString(R.string.user_issue_date), DateUtils.formatDate(rebatePlan.sent_date)));
                //收件日期
                rows.add(newRow(1113, getString(R.string.user_date_of_receipt), DateUtils.formatDate(rebatePlan.received_date)));
                //兑现或转账日期
                rows.add(newRow(1113, getString(R.string.user_cashing_or_transfer_date), DateUtils.formatDate(rebatePlan.paid_date)));
                //领款期限
                rows.add(newRow(1113, getString(R.string.user_redemption_period), DateUtils.formatDate(rebatePlan.claim_period)));
                //注销或过期日期
                rows.add(newRow(1113, getString(R.string.user_logout_or_expiration_date), DateUtils.formatDate(rebatePlan.cancelled_date)));
                //备注，非空时标题与内容分行显示
                if (LanguageUtils.isChinese(context)) {
                    // An empty remark still gets a 1113 row, so it shows as a grey "---" like the
                    // other empty fields.
                    if (TextUtils.isEmpty(rebatePlan.remark_chn)) {
                        rows.add(newRow(1113, getString(R.string.user_description), rebatePlan.remark_chn));
                    } else {
                        //先大标题，在小标题下面放内容
                        rows.add(newRow(1115, getString(R.string.user_description), ""));
                        rows.add(newRow(1114, rebatePlan.remark_chn, ""));
                    }
                } else {
                    if (TextUtils.isEmpty(rebatePlan.remark_por)) {
                        rows.add(newRow(1113, getString(R.string.user_description), rebatePlan.remark_por));
                    } else {
                        //先大标题，在小标题下面放内容
                        rows.add(newRow(1115, getString(R.string.user_description), ""));
                        rows.add(newRow(1114, rebatePlan.remark_por, ""));
                    }
                }
                // Every plan ends with a separator, and the last one in each group is removed
                // after the loop. A group of two plans therefore has one separator, placed between
                // them.
                rows.add(new RowItem(1111, "", ""));
            }
            //最后一行是虚线，可以删除
            rows.remove(rows.size() - 1);
        }

        //设置总的退税数据
        tvTaxNumber.setText(getString(R.string.user_tax_number, TextUtils.isEmpty(taxNumber) ? "" : taxNumber));
        // rows can only be empty when the selected year's plan list is empty, because every group
        // adds at least a title row.
        if (rows.isEmpty()) {
            showEmptyState();
            tvMemo.setText(getString(R.string.user_total_amount_of_tax_refund, ""));
        } else {
            // The year's total is read from the first plan only.
            tvMemo.setText(getString(R.string.user_total_amount_of_tax_refund, AmountFormatter.formatAmount(yearRebatePlans.get(0).total_amount)));
            showTotalContainer();
        }
        // A full refresh is used because the list was rebuilt from scratch.
        adapter.notifyDataSetChanged();
    }


}
