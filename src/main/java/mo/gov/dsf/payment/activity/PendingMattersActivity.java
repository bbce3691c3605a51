/*
 * Shows the user's outstanding tax payment records grouped by tax type, lets them tick records one
 * at a time, per group or all at once, and sends the ticked records to the paid-confirmation
 * screen. An inquiry either comes in as an intent extra or is fetched in the background, and
 * bindInquiry flattens its five lists into one shared list of title, divider and record rows that
 * backs the RecyclerView. Every checkbox handler changes the selected flags on those shared rows
 * and then calls updateTotals, which refreshes the adapter and recomputes the count and sum.
 * Confirm runs a payment check first, and only then does submitSelected copy the matching source
 * entries into a new inquiry.
 */
package mo.gov.dsf.payment.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import base.app.common.event.bus.RxBus;
import base.app.common.event.model.BusEvent;
import base.app.common.tax.payment.manager.PaymentManager;
import base.app.common.tax.payment.table.TableItemAdapter;
import base.app.common.tax.payment.table.TableItemHelper;
import base.app.common.util.AmountFormatter;
import base.app.common.util.ToastUtils;
import base.app.common.widget.adapter.AdapterViewHolder;
import base.app.common.widget.adapter.MultiTypeAdapter;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.payment.tax.TaxType;
import mo.gov.dsf.payment.tax.adapter.TableItem;
import mo.gov.dsf.setting.manager.AppInfoManager;
import mo.gov.dsf.user.model.TaxReturnInquiry;

/**
 * Serves as the select-all checkbox's listener; it is registered in setupViews and re-registered
 * by updateCheckAll after each programmatic change.
 */
public class PendingMattersActivity extends CustomActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(R.id.checkbox)
    public CheckBox checkbox;

    @BindView(R.id.btn_confirm)
    public FancyButton btnConfirm;

    @BindView(R.id.tv_select_number)
    public TextView tvSelectNumber;

    @BindView(R.id.bottom_container)
    public View bottomContainer;

    @BindView(R.id.tv_total_amount)
    public TextView tvTotalAmount;

    /**
     * Flat row list shared with the adapter; initRecyclerView creates it once, and bindInquiry
     * clears and refills the same instance, so the adapter sees changes after
     * notifyDataSetChanged.
     */
    public List<PendingItem> items;
    public MultiTypeAdapter<PendingItem> adapter;

    /**
     * Last bound inquiry, used as the source by submitSelected; a null bind leaves it null, so
     * submitting then shows the network error toast.
     */
    public TaxReturnInquiry inquiry;
    /**
     * Optional tax number from the intent; bindInquiry uses it once to preselect matching records
     * and then clears it, so a later refetch does not reselect.
     */
    public String taxNo;

    /**
     * Lazily inflated from the ViewStub on the first showEmpty; it stays null until then, and
     * showContent does nothing while it is null.
     */
    public View emptyView;

    public static void start(Context c) {
        Intent i = new Intent(c, PendingMattersActivity.class);
        c.startActivity(i);
    }

    /**
     * The passed tax number makes bindInquiry pre-tick the record rows whose formatted record
     * number equals it.
     */
    public static void startWithTaxNo(Context c, String taxNo) {
        Intent i = new Intent(c, PendingMattersActivity.class);
        i.putExtra("TaxNoExtra", taxNo);
        c.startActivity(i);
    }

    /**
     * The inquiry travels as a Serializable extra, so this screen binds it directly and skips the
     * network fetch.
     */
    public static void startWithInquiry(Context c, String taxNo, TaxReturnInquiry inquiry) {
        Intent i = new Intent(c, PendingMattersActivity.class);
        i.putExtra("TaxNoExtra", taxNo);
        i.putExtra("TaxReturnInquiry", inquiry);
        c.startActivity(i);
    }

    @Override
    public void setContentLayout() {
        setLayoutWithTitle(R.layout.activity_payment_pending, getString(R.string.payment_voucher));
    }

    /**
     * taxNo is read before the inquiry so that bindInquiry can apply it; with an inquiry extra the
     * method returns early, and in every other case (no intent or no inquiry extra) it falls
     * through to fetchInquiry.
     */
    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        Intent i = getIntent();
        if (i != null) {
            if (i.hasExtra("TaxNoExtra")) {
                taxNo = i.getStringExtra("TaxNoExtra");
            }

            if (i.hasExtra("TaxReturnInquiry")) {
                TaxReturnInquiry inquiry = (TaxReturnInquiry) i.getSerializableExtra("TaxReturnInquiry");
                bindInquiry(inquiry);
                return;
            }
        }

        fetchInquiry();
    }

    @Override
    public void loadData() {
        fetchInquiry();
    }

    /**
     * Builds a new inquiry that holds only the source entries whose record number matches a ticked
     * record row; rows with an empty record number are skipped. Title and divider rows can be
     * selected too, but matchInquiries ignores them. For example, if the only ticked record has an
     * empty recNo, nothing is copied, anySelected stays false and the "please select" toast
     * appears instead of navigation.
     */
    public void submitSelected() {
        if (items == null || items.size() <= 0) {
            return;
        }
        if (inquiry == null) {
            ToastUtils.show(getString(R.string.error_NetworkError));
            return;
        }
        TaxReturnInquiry finish = new TaxReturnInquiry();

        anySelected = false;
        //submit data;
        for (PendingItem item : items) {
            if (!item.selected) {
                //not selected
                continue;
            }
            if (TextUtils.isEmpty(item.recNo)) {
                //no record number
                continue;
            }

            //to match data
            matchInquiries(item, finish.CIList, inquiry.CIList);
            // Each selected row is checked against all five lists, so an entry lands in the result
            // list of the same kind as the list it came from.
            matchInquiries(item, finish.IPList, inquiry.IPList);
            matchInquiries(item, finish.RFList, inquiry.RFList);
            matchInquiries(item, finish.ICdRList, inquiry.ICdRList);
            matchInquiries(item, finish.CPUList, inquiry.CPUList);
        }
        if (anySelected) {
            PaidConfirmActivity.startWithInquiry(context, finish);
        }
        else {
            ToastUtils.show(getString(R.string.payment_please_select_no));
        }
    }

    /**
     * Field rather than a local so that the five matchInquiries calls can report a match back;
     * submitSelected resets it before its loop.
     */
    public boolean anySelected;
    /**
     * 数据匹配：把 srcList 中与 item 记录号相同的项加入 targetList
     */
    public final void matchInquiries(PendingItem item, List<TaxReturnInquiry.Inquiry> targetList, List<TaxReturnInquiry.Inquiry> srcList) {
        // A null source list means the inquiry has no entries of that kind; non-record rows never
        // match. Matches are gathered first and appended in one addAll.
        if (srcList == null) {
            return;
        }
        if (item.viewType != 1113) {
            return;
        }

        List<TaxReturnInquiry.Inquiry> ret = new ArrayList<>();
        for (TaxReturnInquiry.Inquiry next : srcList) {
            if (TextUtils.equals(item.recNo, next.recNo)) {
                ret.add(next);
                anySelected = true;
            }
        }

        if (ret.size() > 0) {
            targetList.addAll(ret);
        }
    }

    /**
     * Appends a title row for the tax type, then a record row per entry, with a divider between
     * consecutive records but not before the first. For example, 3 entries give title, record,
     * divider, record, divider, record, which is 6 rows. A null or empty list adds nothing, so a
     * tax type with no entries gets no title.
     */
    public final void addSection(List<TaxReturnInquiry.Inquiry> references, TaxType type) {
        if (references == null || references.size() <= 0) {
            return;
        }

        items.add(new PendingItem(type));
        int size = references.size();
        TaxReturnInquiry.Inquiry item;
        for (int i = 0; i < size; i++) {
            item = references.get(i);
            if (i != 0) {
                items.add(new PendingItem().asDivider(type));
            }

            items.add(new PendingItem(type, TableItemHelper.buildTableItems(item, type), item.recNo, item.amount));
        }
    }

    /**
     * Undoes showEmpty by hiding the empty view and showing the bottom bar; it only acts once
     * showEmpty has inflated the empty view.
     */
    public void showContent() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
            bottomContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The list and adapter are built here, and items must exist before bindInquiry clears and
     * fills it.
     */
    @Override
    public void setupViews() {
        super.setupViews();
        checkbox.setOnCheckedChangeListener(this);

        initRecyclerView();
    }

    /**
     * The adapter keeps a reference to this same items list, which is why later code mutates the
     * list in place rather than replacing it.
     */
    public final void initRecyclerView() {
        items = new ArrayList<>();
        adapter = new PendingItemAdapter(this.context, R.layout.item_payment_pending, items);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * The inquiry is loaded on the io scheduler and delivered on the main thread, and the
     * subscription is disposed on DESTROY. Both the success and error paths hide the loading
     * indicator; success goes through bindInquiry and an error shows the error view.
     */
    public final void fetchInquiry() {
        showLoading(getString(R.string.loading));

        PaymentManager.getInstance()
                .fetchTaxReturnInquiry()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TaxReturnInquiry>() {
                    @Override
                    public void accept(TaxReturnInquiry inquiry) throws Exception {
                        hideLoading();
                        PendingMattersActivity.dispatchInquiry(PendingMattersActivity.this, inquiry);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        PendingMattersActivity.this.showErrorView();
                    }
                });
    }

    /**
     * 绑定数据
     */
    public final void bindInquiry(TaxReturnInquiry inquiry) {
        // Stored before the null check, so a null inquiry also discards the previous one and makes
        // submitSelected refuse.
        this.inquiry = inquiry;
        hideLoading();
        if (inquiry == null) {
            showErrorView();
            return;
        }

        showContentView();
        // The list is rebuilt from scratch on each bind, so a refetch does not duplicate rows;
        // earlier ticks are dropped.
        items.clear();
        addSection(inquiry.CIList, TaxType.SalesTax);
        addSection(inquiry.CPUList, TaxType.HousingTax);
        addSection(inquiry.ICdRList, TaxType.IncomeTax);
        addSection(inquiry.IPList, TaxType.EmploymentTax);
        addSection(inquiry.RFList, TaxType.LandRentTax);
        //check if there's a passed tax no
        if (!TextUtils.isEmpty(this.taxNo)) {
            //select every matching record
            for (PendingItem item : items) {
                // Only record rows are ticked, and both numbers go through
                // PaymentManager.formatTaxNo before the comparison; the matching section titles
                // are not ticked here.
                if (item.viewType == 1113 && TextUtils.equals(PaymentManager.formatTaxNo(taxNo), PaymentManager.formatTaxNo(item.recNo))) {
                    item.selected = true;
                }
            }

            //apply the passed tax no only once
            this.taxNo = null;
        }

        if (items.size() == 0) {
            this.showEmpty(getString(R.string.payment_no_data));
        }
        else {
            showContent();
        }
        // Runs in both branches, so an empty result also resets the shown count and total to zero
        // and refreshes the adapter.
        updateTotals();
    }

    /**
     * Notifies the adapter first so that every checkbox is rebound from the row flags, then sums
     * the amounts of ticked record rows. Rows with an empty amount are neither counted nor summed.
     * BigDecimal keeps decimal amounts exact: ticked "100.10" and "20.05" give count 2 and total
     * 120.15, which is formatted by AmountFormatter.
     */
    public void updateTotals() {
        adapter.notifyDataSetChanged();
        int count = 0;
        BigDecimal totals = new BigDecimal("0");
        for (PendingItem item : items) {
            if (item.viewType == 1113) {
                if (item.selected && !TextUtils.isEmpty(item.amount)) {
                    totals = totals.add(new BigDecimal(item.amount));
                    count++;
                }
            }
        }
        tvSelectNumber.setText(getString(R.string.payment_all_select, count));
        tvTotalAmount.setText(getString(R.string.payment_total_amount, AmountFormatter.format(totals.toString(), false)));
    }

    /**
     * Called from the adapter's row listeners to sync the select-all box with the per-row state.
     */
    public static void dispatchSelectAll(PendingMattersActivity activity, boolean check) {
        activity.updateCheckAll(check);
    }

    /**
     * Detaching the listener around setChecked stops onCheckedChanged from firing; otherwise
     * syncing the box after one record is unticked would overwrite every row's selection with the
     * aggregate value.
     */
    public final void updateCheckAll(boolean checked) {
        checkbox.setOnCheckedChangeListener(null);
        checkbox.setChecked(checked);
        checkbox.setOnCheckedChangeListener(this);
    }

    /**
     * Entry point the fetch callback uses to hand the result to bindInquiry.
     */
    public static void dispatchInquiry(PendingMattersActivity a, TaxReturnInquiry inquiry) {
        a.bindInquiry(inquiry);
    }

    /**
     * Select-all sets the flag on every row, including titles and dividers, so the group
     * checkboxes show the same state when updateTotals rebinds them.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (items != null) {
            for (PendingItem item : items) {
                item.selected = b;
            }

            updateTotals();
        }
    }

    /**
     * Confirm clicks are throttled to the first in each 2 seconds, so a quick double tap starts
     * one check. Each click asks AppInfoManager.checkPayment and submits only when it emits true;
     * false just hides the loading indicator, and an error shows its message as a toast.
     */
    @Override
    public void bindEvents() {
        super.bindEvents();
        addDisposable(f.m.b.c.a.a(btnConfirm)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showLoading(" ");
                        AppInfoManager.getInstance()
                                .checkPayment()
                                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean valid) throws Exception {
                                        hideLoading();
                                        if (valid) {
                                            PendingMattersActivity.this.submitSelected();
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        hideLoading();
                                        ToastUtils.show(throwable.getMessage());
                                    }
                                });
                    }
                }));
        // Closes this screen when a BusEvent with code 1001 or 8000 arrives; events are handled on
        // the main thread and the subscription ends on DESTROY.
        RxBus.getInstance().toObservable(BusEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnNext(new Consumer<BusEvent>() {
                    @Override
                    public void accept(BusEvent busEvent) throws Exception {
                        int code = busEvent.getCode();
                        if (code == 1001 || code == 8000) {
                            PendingMattersActivity.this.finish();
                        }
                    }
                }).subscribe();
    }

    /**
     * An empty text falls back to the default empty-data string. The ViewStub is inflated only
     * once and the result is kept in emptyView for reuse; if the stub is not found, nothing
     * changes. Showing the empty view hides the bottom bar.
     */
    public void showEmpty(String text) {
        if (TextUtils.isEmpty(text)) {
            text = getString(R.string.user_empty_data);
        }

        if (this.emptyView == null) {
            ViewStub v = findViewById(R.id.layout_empty_data);
            if (v == null) {
                return;
            }

            this.emptyView = v.inflate();
        }

        if (this.emptyView != null) {
            ((TextView)this.emptyView.findViewById(R.id.tv_empty_data)).setText(text);
            this.emptyView.setVisibility(View.VISIBLE);
            bottomContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 加载item
     * 此处是多类型的加载
     */
    public class PendingItem {
        /**
         * Row kind that the adapter switches on: 1111 is a divider (set by asDivider), 1112 a
         * section title (one-argument constructor) and 1113 a record (four-argument constructor).
         */
        public int viewType;
        /**
         * Icon resource of a title row, applied by convert through setImageResource.
         */
        public int code;
        public String title;
        //table data
        public boolean selected;
        /**
         * Cells of a record row, rendered by the nested TableItemAdapter in convert.
         */
        public List<TableItem> tableItems;
        /**
         * Integer from TaxType.getType(), shared by the title, dividers and records of one
         * section; the group and record listeners find their section rows by it.
         */
        public int taxType;
        public String recNo;
        public String amount;

        /**
         * Turns a row made with the no-argument constructor into a divider; it returns this so it
         * can be chained after the constructor.
         */
        public PendingItem asDivider(TaxType taxType) {
            this.taxType = taxType.getType();
            viewType = 1111;
            return this;
        }

        public PendingItem() {

        }

        public PendingItem(TaxType taxType, List<TableItem> tableItems, String recNo, String amount) {
            viewType = 1113;
            this.taxType = taxType.getType();
            this.tableItems = tableItems;
            this.recNo = recNo;
            this.amount = amount;
        }

        /**
         * Title row whose icon and text come from the TableItem that TableItemHelper builds for
         * the tax type.
         */
        public PendingItem(TaxType taxType) {
            TableItem title = TableItemHelper.buildTitleItem(taxType);
            this.code = title.getIcon();
            this.title = title.getValue();
            this.viewType = 1112;
            this.taxType = taxType.getType();
        }
    }

    /**
     * Maps the three row kinds to their own layouts and binds the title and record checkboxes to
     * the shared row flags.
     */
    public class PendingItemAdapter extends MultiTypeAdapter<PendingItem> {

        public PendingItemAdapter(Context context, int layoutId, List<PendingItem> items) {
            super(context, layoutId, items);
        }

        @Override
        public AdapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            switch (viewType) {
                case 1111:
                    //divider
                    View v = inflater.inflate(R.layout.item_personal_search_dash_line, viewGroup, false);
                    v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    return new AdapterViewHolder(v);
                case 1112:
                    //title
                    return new AdapterViewHolder(inflater.inflate(R.layout.item_payment_pending_title, viewGroup, false));
                case 1113:
                    return new AdapterViewHolder(inflater.inflate(R.layout.item_payment_pending, viewGroup, false));
            }

            // Any view type other than the three row kinds is left to the base adapter.
            return super.onCreateViewHolder(viewGroup, viewType);
        }

        @Override
        public int getItemViewType(int position) {
            // Only when the base adapter reports 13 does the row's own viewType decide the layout;
            // any other base type is returned unchanged.
            int type = super.getItemViewType(position);
            if (type == 13) {
                PendingItem item = getItem(position);
                return item.viewType;
            }

            return type;
        }

        @Override
        public void convert(AdapterViewHolder holder, int position, PendingItem item) {
            switch (item.viewType) {
                case 1112:
                    //title
                    holder.setText(R.id.tv_title, TextUtils.isEmpty(item.title) ? "" : item.title);
                    ImageView v = holder.getImageView(R.id.iv_icon);
                    CheckBox cb = holder.getView(R.id.checkbox);
                    //clear the listener so that setChecked does not fire it on rebind
                    cb.setOnCheckedChangeListener(null);
                    cb.setChecked(item.selected);
                    // Ticking a title copies its state to every row of the same tax type.
                    // Select-all then becomes true only if every record row in all sections is
                    // ticked; for example, ticking section A's title while section B still has an
                    // unticked record leaves select-all off.
                    cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            item.selected = b;
                            boolean all = true;
                            for (PendingItem pendingItem : PendingMattersActivity.this.items) {
                                if (pendingItem.taxType == item.taxType) {
                                    pendingItem.selected = item.selected;
                                }

                                if (pendingItem.viewType == 1113 && !pendingItem.selected) {
                                    all = false;
                                }
                            }
                            //update select-all status
                            dispatchSelectAll(PendingMattersActivity.this, all);
                            //update totals
                            updateTotals();
                        }
                    });
                    // The icon is set on every bind, because the holder may be reused from another
                    // title.
                    v.setImageResource(item.code);
                    break;
                case 1113:
                    //table
                    RecyclerView rvContainer = holder.getView(R.id.rv_container);
                    // This local items is the row's own table cells and hides the activity's items
                    // field inside this case.
                    List<TableItem> items = item.tableItems;
                    CheckBox recordCb = holder.getView(R.id.checkbox);
                    //clear the listener so that setChecked does not fire it on rebind
                    recordCb.setOnCheckedChangeListener(null);
                    recordCb.setChecked(item.selected);
                    // The title of the section becomes ticked only if every record in the section
                    // now has the same state and that state is ticked. For example, if r1 is
                    // ticked and r2 is not, ticking r2 ticks the title, and then unticking r1
                    // unticks it. The title checkbox shows this after updateTotals notifies the
                    // adapter.
                    recordCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        //to accomplish selected logic
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            item.selected = b;
                            boolean all = true;
                            boolean batchSelect = true;
                            PendingItem titleItem = null;
                            for (PendingItem pendingItem : PendingMattersActivity.this.items) {
                                if (pendingItem.viewType == 1112 && pendingItem.taxType == item.taxType) {
                                    //find title item
                                    titleItem = pendingItem;
                                }

                                if (pendingItem.viewType == 1113 && pendingItem.taxType == item.taxType) {
                                    if (pendingItem.selected != item.selected) {
                                        //options have different states, so the title is unchecked
                                        batchSelect = false;
                                    }
                                }

                                if (pendingItem.viewType == 1113 && !pendingItem.selected) {
                                    all = false;
                                }
                            }

                            if (titleItem != null) {
                                titleItem.selected = batchSelect ? item.selected : false;
                            }

                            //update select-all status
                            dispatchSelectAll(PendingMattersActivity.this, all);
                            //update totals
                            updateTotals();
                        }
                    });

                    // A new TableItemAdapter and layout manager are created on every bind, so a
                    // reused holder shows this row's cells.
                    TableItemAdapter adapter = new TableItemAdapter(PendingMattersActivity.this.context, items);
                    rvContainer.setLayoutManager(new LinearLayoutManager(PendingMattersActivity.this.context));
                    rvContainer.setAdapter(adapter);
                    break;
                default:
                    break;
            }
        }
    }
}
