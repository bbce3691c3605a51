/*
 * Shows a taxpayer's refund records one tax year at a time. initView builds the row list and its
 * adapter, then the year spinner, then starts the request. The response is grouped by positive
 * taxYear into refundsByYear, whose keys fill the spinner. Choosing a year, either in the spinner
 * or by taking the first key after loading, runs showYearDetails, which rebuilds rows through
 * addRefundDetails and refreshes the adapter. rows, years, refunds, refundsByYear and selectedYear
 * are fields these methods share on the main thread, and refreshContentState switches between the
 * memo container and the empty view, which is inflated on first use.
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lib.app.common.api.ApiClient;
import lib.app.common.api.ApiService2;
import lib.app.common.api.observer.ApiObserver;
import lib.app.common.rx.bus.RxBus;
import lib.app.common.rx.event.BusEvent;
import lib.app.common.util.AmountFormatter;
import lib.app.common.util.DateUtils;
import lib.app.common.util.LanguageUtils;
import lib.app.common.util.ToastUtils;
import lib.app.common.ui.adapter.AdapterViewHolder;
import lib.app.common.ui.adapter.MultiTypeAdapter;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.api.response.DataResponse;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.tax.model.RefundTaxInfo;
import mo.gov.dsf.widget.MemoView;

public class RefundTaxInfoActivity extends CustomActivity {

    @BindView(R.id.tv_tax_number)
    public TextView tvTaxNumber;

    @BindView(R.id.spinner_year)
    public AppCompatSpinner spinnerYear;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.memo_container)
    public MemoView memoContainer;

    @BindView(R.id.layout_empty_data)
    public ViewStub layoutEmptyData;

    /**
     * Null until showEmptyView first inflates layoutEmptyData, and reused after that, because a
     * ViewStub can be inflated only once.
     */
    public View emptyView;

    /**
     * Spinner entries, which are the year keys of refundsByYear in the order each year first
     * appears in the response. The same list object is given to yearAdapter, so it is cleared and
     * refilled in place rather than replaced.
     */
    public List<String> years;
    public ArrayAdapter<String> yearAdapter;

    /**
     * Rows for the selected year. It is assigned before refundAdapter is built because the
     * adapter's constructor reads this field, and showYearDetails clears and refills it in place.
     */
    public List<RefundInfoRow> rows;
    public RefundItemAdapter refundAdapter;


    /**
     * Key into refundsByYear; null until the first load sets it or the spinner reports a
     * selection.
     */
    public String selectedYear;

    /**
     * Refunds grouped by the string form of taxYear. LinkedHashMap keeps first-seen order, so the
     * year order follows the response. Entries with a taxYear of zero or less are left out.
     */
    public Map<String, List<RefundTaxInfo>> refundsByYear;
    /**
     * Full response list as received; refreshContentState tests this list, not the selected year's
     * group.
     */
    public List<RefundTaxInfo> refunds;

    /**
     * Plain explicit intent; the screen reads no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, RefundTaxInfoActivity.class);
    }

    @Override
    public void initLayout() {
        setLayoutWithTitle(R.layout.activity_user_refund_tax_info, getString(R.string.user_refund_tax_information));
    }

    @Override
    public void onRetry() {
        // Re-runs the whole request, so refundsByYear is rebuilt from the new response.
        loadRefundTaxInfos();
    }

    /**
     * Decides on the whole response: any refund at all shows the content, even when none has a
     * positive year, while a null or empty list shows the empty view.
     */
    public final void refreshContentState() {
        if (refunds != null && !refunds.isEmpty()) {
            showContent();
        } else {
            showEmptyView();
        }
    }

    /**
     * emptyView is still null when no empty state has been shown, hence the check.
     */
    public final void showContent() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        memoContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Must run before loadRefundTaxInfos, whose callback reaches showYearDetails and uses both
     * rows and refundAdapter.
     */
    public final void initRecycler() {
        rows = new ArrayList<>();
        refundAdapter = new RefundItemAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(refundAdapter);
    }

    public final void initYearSpinner() {
        years = new ArrayList<>();
        // ArrayAdapter writes each year string into the tv_title TextView of the item layout.
        this.yearAdapter = new ArrayAdapter<>(context, R.layout.simple_spinner_item, R.id.tv_title, years);
        yearAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinnerYear.setAdapter(yearAdapter);
        spinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes years, the adapter's backing list, so the selected string is
                // a refundsByYear key.
                selectedYear = years.get(i);
                RefundTaxInfoActivity.this.showYearDetails();
            }

            // An empty selection is ignored: the previous selectedYear and rows stay on screen.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Also called by onRetry. The request runs on the io scheduler and is disposed when the
     * activity is destroyed. Results are delivered on the main thread because onNext and
     * onApiError both update views.
     */
    public final void loadRefundTaxInfos() {
        showLoading(getString(R.string.loading));
        ApiClient.getInstance().create(ApiService2.class)
                .getRefundTaxInfo()
                .subscribeOn(Schedulers.io())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(ApiClient.responseTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DataResponse<List<RefundTaxInfo>>>() {
                    @Override
                    public void onApiError(ExceptionHandle.ApiException e) {
                        showError(e.getMessage());
                    }

                    @Override
                    public void onNext(DataResponse<List<RefundTaxInfo>> refundTaxInfoDataResponse) {
                        hideLoading();
                        hideErrorView();
                        // A null or empty data list goes straight to the empty view and leaves
                        // refundsByYear and the spinner untouched.
                        refunds = refundTaxInfoDataResponse.data;
                        if (refunds != null && !refunds.isEmpty()) {
                            refundsByYear = new LinkedHashMap<>();

                            // Group refunds by tax year, skipping entries without a valid year
                            for (RefundTaxInfo refundTaxInfo : refunds) {
                                int year = refundTaxInfo.taxYear;
                                // The string form of the year is the map key, e.g. taxYear 5
                                // becomes key "5", and a second entry with year 5 is appended to
                                // that same list.
                                if(year>0){
                                    if (refundsByYear.containsKey(String.valueOf(year))) {
                                        refundsByYear.get(String.valueOf(year)).add(refundTaxInfo);
                                    } else {
                                        List<RefundTaxInfo> refundTaxes = new ArrayList<>();
                                        refundTaxes.add(refundTaxInfo);
                                        refundsByYear.put(String.valueOf(refundTaxInfo.taxYear), refundTaxes);
                                    }
                                }
                            }

                            // The spinner entries are replaced only when at least one positive
                            // year exists; otherwise years, the spinner and selectedYear keep
                            // their earlier values.
                            if (!refundsByYear.isEmpty()) {
                                years.clear();
                                years.addAll(refundsByYear.keySet());
                                yearAdapter.notifyDataSetChanged();
                                // Posted so it runs after layout, when getMeasuredHeight is known.
                                // The drop-down then opens below the spinner, offset by its height
                                // plus the dp_8 dimension.
                                spinnerYear.post(() ->
                                        spinnerYear.setDropDownVerticalOffset(spinnerYear.getMeasuredHeight() + getResources().getDimensionPixelOffset(R.dimen.dp_8)));
                                // Set here so the showYearDetails call below shows the first year
                                // without waiting for the spinner's selection callback.
                                selectedYear = years.get(0);
                            }
                            showYearDetails();
                        } else {
                            showEmptyView();
                        }
                    }
                });
    }

    /**
     * Handles API errors from loadRefundTaxInfos by hiding the loading state, showing the error
     * view and toasting the message.
     */
    public final void showError(String message) {
        hideLoading();
        showErrorView();
        ToastUtils.show(message);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // Listens to every BusEvent on the main thread until the activity is destroyed; all the
        // handling happens in doOnNext.
        RxBus.getInstance()
                .toObservable(BusEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnNext(new Consumer<BusEvent>() {
                    @Override
                    public void accept(BusEvent busEvent) throws Exception {
                        // Close this screen when the bus posts event code 1001
                        if (busEvent.getCode() == 1001) {
                            // Any other code is ignored.
                            finish();
                        }
                    }
                })
                .subscribe();
    }

    @Override
    public void initView() {
        super.initView();
        // Order matters: the recycler and spinner adapters must exist before the load, whose
        // result writes to rows, years and both adapters.
        initRecycler();
        initYearSpinner();
        loadRefundTaxInfos();
    }

    /**
     * Rebuilds rows by scanning refunds rather than the year's group; both hold the same entries
     * in the same response order. The tax number comes from the group's first entry. If
     * selectedYear is not a key, rows are left unchanged but the adapter is still notified.
     */
    public final void showYearDetails() {
        if (refundsByYear != null && !refundsByYear.isEmpty()) {
            if (refundsByYear.containsKey(selectedYear)) {
                List<RefundTaxInfo> refundTaxInfos = refundsByYear.get(selectedYear);
                if (refundTaxInfos != null && !refundTaxInfos.isEmpty()) {
                    rows.clear();
                    for (RefundTaxInfo refundTaxInfo : refunds) {
                        // Integer.valueOf parses the key back to a number, which cannot fail for
                        // keys made by String.valueOf of positive ints. The Integer is then
                        // unboxed for the == comparison.
                        if (refundTaxInfo.taxYear == Integer.valueOf(selectedYear)) {
                            addRefundDetails(refundTaxInfo);
                        }
                    }
                    // user_tax_number is a format string that takes the taxpayer number.
                    tvTaxNumber.setText(getString(R.string.user_tax_number, refundTaxInfos.get(0).taxpayerNumberNew));
                }
            }
            refundAdapter.notifyDataSetChanged();
        }
        refreshContentState();
    }

    /**
     * Appends one refund's rows: first a title row with the amount, then rows chosen by location.
     * Locations "1" and "2" add eight key/value rows that differ only in the place shown, "4" adds
     * bank-transfer rows, and any other value adds nothing after the title. Both switches need
     * non-null strings, since a switch on a null String throws NullPointerException.
     */
    public final void addRefundDetails(RefundTaxInfo refundTaxInfo) {
        // The one-argument constructor makes a title row (type 1112). The amount is turned into a
        // string with + "" before AmountFormatter formats it.
        rows.add(new RefundInfoRow(getString(R.string.user_refund_amount, AmountFormatter.format(refundTaxInfo.refundAmount + ""))));

        String informTitle;
        // Codes other than "1", "2" and "3" give an empty title, which convert shows in grey as
        // "---".
        switch (refundTaxInfo.inform) {
            case "1":
                informTitle = getString(R.string.user_plain_notice);
                break;
            case "2":
                informTitle = getString(R.string.user_registration_notice);
                break;
            case "3":
                informTitle = getString(R.string.user_electronic_method);
                break;
            default:
                informTitle = "";
        }
        // For example, statementNumber 45 and statementNumberYear 7 give "45/7".
        String statementNumber = refundTaxInfo.statementNumber + "/" + refundTaxInfo.statementNumberYear;
        switch (refundTaxInfo.location) {
            case "1":
                rows.add(new RefundInfoRow(getString(R.string.user_distribution_method), getString(R.string.user_bill)));
                rows.add(new RefundInfoRow(getString(R.string.user_receiving_tax_refund_location), getString(R.string.user_dsf_tax_center)));
                rows.add(new RefundInfoRow(getString(R.string.user_receiving_tax_refund_period), DateUtils.formatDate(refundTaxInfo.receivedDate)));
                rows.add(new RefundInfoRow(getString(R.string.user_notice_number), refundTaxInfo.informNumber + ""));
                rows.add(new RefundInfoRow(getString(R.string.user_notice_date), DateUtils.formatDate(refundTaxInfo.informDate)));
                rows.add(new RefundInfoRow(getString(R.string.user_statement_number), statementNumber));
                rows.add(new RefundInfoRow(getString(R.string.user_date_of_extraction), DateUtils.formatDate(refundTaxInfo.statementReceivedDate)));
                rows.add(new RefundInfoRow(getString(R.string.user_method_to_informe), informTitle));
                break;
            case "2":
                rows.add(new RefundInfoRow(getString(R.string.user_distribution_method), getString(R.string.user_bill)));
                // getEmployerName receives whether the UI language is Chinese.
                rows.add(new RefundInfoRow(getString(R.string.user_receiving_tax_refund_location), refundTaxInfo.getEmployerName(LanguageUtils.isChinese(this.context))));
                rows.add(new RefundInfoRow(getString(R.string.user_receiving_tax_refund_period), DateUtils.formatDate(refundTaxInfo.receivedDate)));
                rows.add(new RefundInfoRow(getString(R.string.user_notice_number), refundTaxInfo.informNumber + ""));
                rows.add(new RefundInfoRow(getString(R.string.user_notice_date), DateUtils.formatDate(refundTaxInfo.informDate)));
                rows.add(new RefundInfoRow(getString(R.string.user_statement_number), statementNumber));
                rows.add(new RefundInfoRow(getString(R.string.user_date_of_extraction), DateUtils.formatDate(refundTaxInfo.statementReceivedDate)));
                rows.add(new RefundInfoRow(getString(R.string.user_method_to_informe), informTitle));
                break;
            case "4":
                // Bank-transfer refunds show the bank, account and transfer date in place of the
                // notice-number and statement rows.
                rows.add(new RefundInfoRow(getString(R.string.user_distribution_method), getString(R.string.user_bank_transfer)));
                rows.add(new RefundInfoRow(getString(R.string.user_transfer_bank), refundTaxInfo.getBankName(LanguageUtils.isChinese(context))));
                rows.add(new RefundInfoRow(getString(R.string.user_bank_account), refundTaxInfo.bankAccount));
                // With flag "R", the transfer-date row shows the remark text in the current
                // language instead of a date. A null remarkFlag shows the date.
                if("R".equals(refundTaxInfo.remarkFlag)){
                    rows.add(new RefundInfoRow(getString(R.string.user_transfer_date), LanguageUtils.isChinese(context) ? refundTaxInfo.remarkChn : refundTaxInfo.remarkPor));
                }else{
                    rows.add(new RefundInfoRow(getString(R.string.user_transfer_date), DateUtils.formatDate(refundTaxInfo.receivedDate)));
                }
                rows.add(new RefundInfoRow(getString(R.string.user_notice_date), DateUtils.formatDate(refundTaxInfo.informDate)));
                rows.add(new RefundInfoRow(getString(R.string.user_method_to_informe), informTitle));
                // Email and mobile rows appear only when they are set, unlike the fixed rows
                // above, which show "---" when empty.
                if (!TextUtils.isEmpty(refundTaxInfo.informEmail)) {
                    rows.add(new RefundInfoRow(getString(R.string.setting_email), refundTaxInfo.informEmail));
                }
                if (!TextUtils.isEmpty(refundTaxInfo.informMobile)) {
                    rows.add(new RefundInfoRow(getString(R.string.user_phone), refundTaxInfo.informMobile));
                }
                break;
        }
    }

    /**
     * Hides memoContainer and sets the empty message on every call; the ViewStub is inflated only
     * on the first call.
     */
    public final void showEmptyView() {
        if (emptyView == null) {
            emptyView = layoutEmptyData.inflate();
        }
        emptyView.setVisibility(View.VISIBLE);
        memoContainer.setVisibility(View.GONE);
        TextView tvEmptyData = emptyView.findViewById(R.id.tv_empty_data);
        tvEmptyData.setText(R.string.user_empty_refund);
    }

    // View type 1113 is a key/value row, 1112 is a title row
    public class RefundInfoRow {
        public String title;
        public String value;
        /**
         * Matched against 1112 and 1113 in the adapter's onCreateViewHolder, getItemViewType and
         * convert.
         */
        public int viewType;

        public RefundInfoRow(String title, String value) {
            this.title = title;
            this.value = value;
            this.viewType = 1113;
        }

        /**
         * Title rows copy title into value because convert reads value for type 1112.
         */
        public RefundInfoRow(String title) {
            this.title = title;
            this.value = title;
            this.viewType = 1112;
        }
    }

    public class RefundItemAdapter extends MultiTypeAdapter<RefundInfoRow> {

        public RefundItemAdapter() {
            // Reads rows at construction, so rows must already be assigned;
            // item_personal_search_item is passed as the default layout.
            super(RefundTaxInfoActivity.this.context, R.layout.item_personal_search_item, rows);
        }

        @Override
        public AdapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            switch (viewType) {
                case 1112:
                    return new AdapterViewHolder(inflater.inflate(R.layout.item_personal_search_title, viewGroup, false));
                case 1113:
                    return new AdapterViewHolder(inflater.inflate(R.layout.item_personal_search_item, viewGroup, false));
            }
            // Any other view type falls back to the base adapter's own holders.
            return super.onCreateViewHolder(viewGroup, viewType);
        }

        @Override
        public int getItemViewType(int position) {
            int type = super.getItemViewType(position);
            // The base adapter reports 13 for plain items; use the row's own type instead
            if (type == 13) {
                RefundInfoRow model = getItem(position);
                type = model.viewType;
            }
            return type;
        }

        @Override
        public void convert(AdapterViewHolder adapterViewHolder, int i, RefundInfoRow model) {
            // Switches on the row's own viewType, which getItemViewType also reports for plain
            // items.
            switch (model.viewType) {
                case 1112:
                    // Reads value, which for title rows equals title.
                    adapterViewHolder.setText(R.id.tv_title, TextUtils.isEmpty(model.value) ? "" : model.value);
                    ((TextView) adapterViewHolder.getView(R.id.tv_title)).setTextColor(Color.BLACK);
                    adapterViewHolder.getImageView(R.id.iv_icon).setImageResource(R.drawable.ic_user_money_yellow);
                    adapterViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(RefundTaxInfoActivity.this.context, R.color.yellow_background));
                    break;
                case 1113:
                    adapterViewHolder.setText(R.id.tv_key, model.title);
                    TextView tvKey = (TextView) adapterViewHolder.getView(R.id.tv_key);
                    TextView tvValue = (TextView) adapterViewHolder.getView(R.id.tv_value);
                    // Null or empty values grey out both key and value and show "---". Colours are
                    // set in both branches because RecyclerView reuses holders, so a holder greyed
                    // for an empty row must be reset for a filled one.
                    if (TextUtils.isEmpty(model.value)) {
                        tvKey.setTextColor(ContextCompat.getColor(RefundTaxInfoActivity.this.context, R.color.grey_text));
                        tvValue.setTextColor(ContextCompat.getColor(RefundTaxInfoActivity.this.context, R.color.grey_text));
                        tvValue.setText("---");
                    } else {
                        tvKey.setTextColor(ContextCompat.getColor(RefundTaxInfoActivity.this.context, R.color.default_text));
                        tvValue.setTextColor(ContextCompat.getColor(RefundTaxInfoActivity.this.context, R.color.default_text));
                        tvValue.setText(model.value);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
