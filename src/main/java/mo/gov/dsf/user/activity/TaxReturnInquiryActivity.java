/*
 * Queries tax return records for one year and one tax type through ApiService2 and lists them in a
 * single RecyclerView made of header, key/value, address and divider rows. setupViews builds both
 * spinners and the list, then makes the first request. Later changes to either spinner, RxBus code
 * 8000 and loadData all call loadInquiries again with the current selectedType and selectedYear.
 * Each response goes through showInquiries into buildRows, which clears the shared rows list,
 * appends rows for the five lists of the response in a fixed order, toggles the empty view and
 * notifies the adapter. InquiryAdapter turns each row's viewType code into a layout and binds it,
 * and payable status values become links to PendingMattersActivity.
 */
package mo.gov.dsf.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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

import lib.app.core.api.ApiClient;
import lib.app.core.api.ApiService2;
import lib.app.core.api.observer.ApiObserver;
import lib.app.core.log.Logger;
import lib.app.core.module.payment.status.PaymentManager;
import lib.app.core.rx.bus.RxBus;
import lib.app.core.rx.event.BusEvent;
import lib.app.core.util.AmountFormatter;
import lib.app.core.util.LanguageUtils;
import lib.app.core.util.ToastUtils;
import lib.app.core.widget.adapter.AdapterViewHolder;
import lib.app.core.widget.adapter.MultiTypeAdapter;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.api.request.RequestBody;
import mo.gov.dsf.api.response.DataResponse;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.payment.activity.PendingMattersActivity;
import mo.gov.dsf.user.model.TaxReturnInquiry;

/**
 * Screen listing tax returns; the layout supplies the two filter spinners, the list and a ViewStub
 * for the empty state, all bound through the BindView fields.
 */
public class TaxReturnInquiryActivity extends CustomActivity {

    @BindView(R.id.spinner_type)
    AppCompatSpinner spinnerType;
    @BindView(R.id.spinner_year)
    AppCompatSpinner spinnerYear;
    /**
     * Display strings for each spinner; a selected position indexes these lists, so their order
     * must match the adapters built from them.
     */
    private List<String> yearNames;
    private List<String> typeNames;
    /**
     * Maps each type label shown in the spinner to the code sent as request.type; being a
     * LinkedHashMap, it keeps insertion order for typeNames, so position 0 is the all-types entry.
     */
    private Map<String, String> typeCodes;
    /**
     * Matches the code of the first spinner entry, so the first request, made before any selection
     * callback, asks for every type.
     */
    private String selectedType = "All";
    /**
     * Set to the first year entry in initYearSpinner; loadInquiries parses it with
     * Integer.valueOf, so it must be a numeric string and must be set before the first load.
     */
    private String selectedYear;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Single list shared by the adapter and buildRows, which clears and refills it in place and
     * then calls notifyDataSetChanged.
     */
    private List<InquiryRow> rows;
    private InquiryAdapter adapter;
    @BindView(R.id.layout_empty_data)
    ViewStub layoutEmptyData;
    /**
     * Stays null until showEmptyView first inflates the ViewStub.
     */
    private View emptyView;
    /**
     * Each flag swallows the first onItemSelected of its spinner, which Spinner delivers for its
     * initial selection; setupViews already makes that first request, so without the flags the
     * screen would load more than once at start.
     */
    private boolean skipTypeReload = true;
    private boolean skipYearReload = true;

    public static Intent newIntent(Context context) {
        return new Intent(context, TaxReturnInquiryActivity.class);
    }

    @Override
    public void setContentLayout() {
        setLayout(R.layout.activity_user_tax_return_inquiry, getString(R.string.user_tax_return_inquiry));
    }

    /**
     * Called from onNext on the main thread; hides the loading indicator and rebuilds the list,
     * with type being the code that request was sent with.
     */
    private void showInquiries(TaxReturnInquiry inquiries, String type) {
        hideLoading();
        buildRows(inquiries, type);
    }

    /**
     * Adapter over the rows list that shows several kinds of row in one RecyclerView; the item
     * layout passed to super is the default, and each row's viewType picks its actual layout.
     */
    private class InquiryAdapter extends MultiTypeAdapter<InquiryRow> {

        public InquiryAdapter() {
            super(TaxReturnInquiryActivity.this.context, R.layout.item_personal_search_item, rows);
        }

        @Override
        public AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Codes map to layouts as 1111 divider, 1112 section header, 1113 key/value item, 1114
            // address item and 1115 address title.
            switch (viewType) {
                case 1111:
                    View dashLine = layoutInflater.inflate(R.layout.item_personal_search_dash_line, parent, false);
                    // the dashed line is drawn in software
                    dashLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    return new AdapterViewHolder(dashLine);
                case 1112:
                    return new AdapterViewHolder(layoutInflater.inflate(R.layout.item_personal_search_title, parent, false));
                case 1113:
                    return new AdapterViewHolder(layoutInflater.inflate(R.layout.item_personal_search_item, parent, false));
                case 1114:
                    return new AdapterViewHolder(layoutInflater.inflate(R.layout.item_personal_search_address_item, parent, false));
                case 1115:
                    return new AdapterViewHolder(layoutInflater.inflate(R.layout.item_personal_search_address_title, parent, false));
            }
            // Any other code is left to MultiTypeAdapter.
            return super.onCreateViewHolder(parent, viewType);
        }


        @Override
        public int getItemViewType(int position) {
            int viewType = super.getItemViewType(position);
            // plain items take their view type from the row
            if (viewType == 13) {
                // onCreateViewHolder and convert switch on this same code, so rows built with 1111
                // to 1115 get their matching layouts.
                return getItem(position).viewType;
            }
            return viewType;
        }

        @Override
        public void convert(AdapterViewHolder holder, final int position, final InquiryRow row) {
            // Binds by the row's code, the same value getItemViewType returned, so each case finds
            // the views of the layout created for it.
            switch (row.viewType) {
                case 1111:
                    // Divider rows carry no data to bind.
                    break;
                case 1112:
                    // Header rows keep their label in value, put there by the icon constructor of
                    // InquiryRow; a null label is shown as an empty string.
                    holder.setText(R.id.tv_title, TextUtils.isEmpty(row.value) ? "" : row.value);
                    holder.getImageView(R.id.iv_icon).setImageResource(row.iconResId);
                    break;
                case 1113:
                    holder.setText(R.id.tv_key, row.title);
                    holder.setText(R.id.tv_value, row.value);

                    TextView textView = (TextView) holder.getView(R.id.tv_value);
                    // Only the payment-status rows of payable inquiries carry a recordNumber, so
                    // only those values become a blue underlined link.
                    if (!TextUtils.isEmpty(row.recordNumber)) {
                        textView.setTextColor(ContextCompat.getColor(TaxReturnInquiryActivity.this.context, R.color.blue));
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the pending-matters screen for that record number; row is
                                // a final parameter, so each listener opens the row its holder was
                                // bound to at that time.
                                PendingMattersActivity.startWithTaxNo(TaxReturnInquiryActivity.this.context, row.recordNumber);
                            }
                        });
                        // Adds the underline flag to the existing paint flags instead of replacing
                        // them.
                        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    } else {
                        // Views are recycled, so a holder that showed a link must be reset: black
                        // text, no click listener, and paint flags set to anti-alias only, which
                        // also clears the underline.
                        textView.setTextColor(ContextCompat.getColor(TaxReturnInquiryActivity.this.context, R.color.black));
                        textView.setOnClickListener(null);
                        textView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                    }
                    break;
                case 1114:
                case 1115:
                    // Address rows show only title: for 1114 it holds the address and for 1115 the
                    // location label, while their value of a single space is not bound.
                    holder.setText(R.id.tv_key, row.title);
                    break;
            }
        }
    }

    /**
     * One displayed row: title and value for key/value rows, iconResId and label for headers, and
     * recordNumber only on status rows that link to payment.
     */
    private class InquiryRow {

        String title;
        String value;
        int iconResId;
        int viewType;
        String recordNumber;

        /**
         * Used for key/value, address and divider rows; viewType is the layout code 1111, 1113,
         * 1114 or 1115 as chosen in buildRows.
         */
        public InquiryRow(int section, String title, String value, int viewType) {
            this.title = title;
            this.value = value;
            this.viewType = viewType;
        }

        /**
         * Used for section headers: the label goes into value, where convert reads it for the 1112
         * layout, and viewType is always 1112.
         */
        public InquiryRow(int section, int iconResId, String title) {
            this.value = title;
            this.iconResId = iconResId;
            this.viewType = 1112;
        }
    }

    /**
     * Rebuilds the whole list from one response: for each non-empty list, in the order CIList,
     * ICdRList, CPUList, IPList, RFList, it adds a section header only when type is All, then one
     * block of rows per inquiry, with a divider between blocks. For example, with type All and two
     * CI inquiries that are not paid, CI gives one header, eight rows, one divider and eight more
     * rows, 18 in total.
     */
    private void buildRows(TaxReturnInquiry inquiries, String type) {
        // Clearing first means a response with no data leaves an empty list, which then brings up
        // the empty view.
        rows.clear();

        int count = 0;
        // Decides once whether names, statuses and addresses come from the Chn fields and
        // getZHAddress or from the Por fields and getPTAddress.
        boolean isZH = LanguageUtils.isChinese(context);
        // Compares against the type the request was sent with, not the current spinner value, so
        // headers match the data even if the selection changed while loading.
        final boolean isTypeAll = TextUtils.equals(type, "All");

        // A null response body skips every list and ends in the empty view.
        if (inquiries != null) {
            if (inquiries.CIList != null && !inquiries.CIList.isEmpty()) {
                final int size = inquiries.CIList.size();
                if (isTypeAll) {
                    rows.add(new InquiryRow(1, R.drawable.ic_user_business_tax, getString(R.string.user_business_tax)));
                }
                for (int i = 0, ILength = size; i < ILength; i++) {
                    TaxReturnInquiry.Inquiry inquiry = inquiries.CIList.get(i);
                    // count rises once per inquiry in every list, at the start of the loop here
                    // and in RFList and at the end in the others; it only feeds the debug log
                    // below.
                    count++;
                    Logger.debug(logTag, inquiry.recNo);
                    rows.add(new InquiryRow(1, getString(R.string.user_taxpayer_name), inquiry.taxpayerName, 1113));
                    rows.add(new InquiryRow(1, getString(R.string.payment_taxpayer_number), inquiry.taxPayer, 1113));
                    InquiryRow row = new InquiryRow(1, getString(R.string.user_trade_name), isZH ? inquiry.shopNameChn : inquiry.shopNamePor, 1113);
                    rows.add(row);
                    rows.add(new InquiryRow(1, getString(R.string.user_file_number), inquiry.fileNo, 1113));
                    rows.add(new InquiryRow(1, getString(R.string.user_tax_year), inquiry.year + "", 1113));
                    rows.add(new InquiryRow(1, getString(R.string.user_tax_form_number), inquiry.getFormatRecNo(), 1113));
                    // The payment month row appears only for paid invoices, so a block has one
                    // more row when PaymentManager.isPaid is true.
                    if (PaymentManager.isPaid(inquiry.getInvoiceStatus())) {
                        rows.add(new InquiryRow(1, getString(R.string.user_month_of_payment), inquiry.payYear + "/" + inquiry.payMonth, 1113));
                    }
                    rows.add(new InquiryRow(1, getString(R.string.user_amount), AmountFormatter.formatAmount(inquiry.amount + ""), 1113));
                    // The status row of a payable inquiry carries recNo, which convert turns into
                    // the link to PendingMattersActivity; otherwise the same row is added without
                    // it.
                    if (PaymentManager.isPayable(inquiry.getInvoiceStatus())) {
                        row = new InquiryRow(1, getString(R.string.user_payment_status), isZH ? inquiry.payStatusChn : inquiry.payStatusPor, 1113);
                        row.recordNumber = inquiry.recNo;
                        rows.add(row);
                    } else {
                        rows.add(new InquiryRow(1, getString(R.string.user_payment_status), isZH ? inquiry.payStatusChn : inquiry.payStatusPor, 1113));
                    }
                    // Adds dividers only between inquiries: for a list of three, after the first
                    // and second, and none after the third.
                    if (size > 0) {
                        if (i != size - 1) {
                            rows.add(new InquiryRow(1, "", "", 1111));
                        }
                    }
                }
            }
            // ICdR blocks add group and number of periods after the status row, and have no trade
            // name or file number.
            if (inquiries.ICdRList != null && !inquiries.ICdRList.isEmpty()) {
                if (isTypeAll) {
                    rows.add(new InquiryRow(5, R.drawable.ic_user_supplementary_tax, getString(R.string.user_income_tax)));
                }
                final int size = inquiries.ICdRList.size();
                for (int i = 0, IdLength = size; i < IdLength; i++) {
                    TaxReturnInquiry.Inquiry inquiry = inquiries.ICdRList.get(i);
                    Logger.debug(logTag, inquiry.recNo);
                    rows.add(new InquiryRow(5, getString(R.string.user_taxpayer_name), inquiry.taxpayerName, 1113));
                    rows.add(new InquiryRow(5, getString(R.string.payment_taxpayer_number), inquiry.taxPayer, 1113));
                    rows.add(new InquiryRow(5, getString(R.string.user_tax_year), inquiry.year + "", 1113));
                    rows.add(new InquiryRow(5, getString(R.string.user_tax_form_number), inquiry.getFormatRecNo(), 1113));
                    if (PaymentManager.isPaid(inquiry.getInvoiceStatus())) {
                        rows.add(new InquiryRow(5, getString(R.string.user_month_of_payment), inquiry.payYear + "/" + inquiry.payMonth, 1113));
                    }
                    rows.add(new InquiryRow(5, getString(R.string.user_amount), AmountFormatter.formatAmount(inquiry.amount + ""), 1113));
                    if (PaymentManager.isPayable(inquiry.getInvoiceStatus())) {
                        InquiryRow row = new InquiryRow(5, getString(R.string.user_payment_status), isZH ? inquiry.payStatusChn : inquiry.payStatusPor, 1113);
                        row.recordNumber = inquiry.recNo;
                        rows.add(row);
                    } else {
                        rows.add(new InquiryRow(5, getString(R.string.user_payment_status), isZH ? inquiry.payStatusChn : inquiry.payStatusPor, 1113));
                    }
                    rows.add(new InquiryRow(5, getString(R.string.user_group), inquiry.group, 1113));
                    rows.add(new InquiryRow(5, getString(R.string.user_number_of_periods), inquiry.period + "", 1113));
                    if (size > 0) {
                        if (i != size - 1) {
                            rows.add(new InquiryRow(5, "", "", 1111));
                        }
                    }
                    count++;
                }
            }
            // CPU blocks add the house record number and end with a location title row followed by
            // an address row.
            if (inquiries.CPUList != null && !inquiries.CPUList.isEmpty()) {
                final int size = inquiries.CPUList.size();
                if (isTypeAll) {
                    rows.add(new InquiryRow(2, R.drawable.ic_user_house_tax, getString(R.string.user_housing_tax)));
                }
                for (int i = 0, CPULength = size; i < CPULength; i++) {
                    TaxReturnInquiry.Inquiry inquiry = inquiries.CPUList.get(i);
                    Logger.debug(logTag, inquiry.recNo);
                    rows.add(new InquiryRow(2, getString(R.string.user_taxpayer_name), inquiry.taxpayerName, 1113));
                    rows.add(new InquiryRow(2, getString(R.string.payment_taxpayer_number), inquiry.taxPayer, 1113));
                    rows.add(new InquiryRow(2, getString(R.string.user_house_record_number), inquiry.houseRecNo, 1113));
                    rows.add(new InquiryRow(2, getString(R.string.user_tax_year), inquiry.year + "", 1113));
                    rows.add(new InquiryRow(2, getString(R.string.user_tax_form_number), inquiry.getFormatRecNo(), 1113));
                    if (PaymentManager.isPaid(inquiry.getInvoiceStatus())) {
                        rows.add(new InquiryRow(2, getString(R.string.user_month_of_payment), inquiry.payYear + "/" + inquiry.payMonth, 1113));
                    }
                    rows.add(new InquiryRow(2, getString(R.string.user_amount), AmountFormatter.formatAmount(inquiry.amount + ""), 1113));
                    if (PaymentManager.isPayable(inquiry.getInvoiceStatus())) {
                        InquiryRow row = new InquiryRow(2, getString(R.string.user_payment_status), isZH ? inquiry.payStatusChn : inquiry.payStatusPor, 1113);
                        row.recordNumber = inquiry.recNo;
                        rows.add(row);
                    } else {
                        rows.add(new InquiryRow(2, getString(R.string.user_payment_status), isZH ? inquiry.payStatusChn : inquiry.payStatusPor, 1113));
                    }
                    rows.add(new InquiryRow(2, getString(R.string.user_location), " ", 1115));
                    // Address text goes in title because convert binds only title for 1114 rows.
                    InquiryRow row = new InquiryRow(2, isZH ? inquiry.getZHAddress() : inquiry.getPTAddress(), " ", 1114);
                    rows.add(row);
                    if (size > 0) {
                        if (i != size - 1) {
                            rows.add(new InquiryRow(2, "", "", 1111));
                        }
                    }
                    count++;
                }
            }

            // IP blocks carry only the fields shared by all lists.
            if (inquiries.IPList != null && !inquiries.IPList.isEmpty()) {
                final int size = inquiries.IPList.size();
                if (isTypeAll) {
                    rows.add(new InquiryRow(3, R.drawable.ic_user_occupational_tax, getString(R.string.user_employment_tax)));
                }
                for (int i = 0, IPLength = size; i < IPLength; i++) {
                    TaxReturnInquiry.Inquiry inquiry = inquiries.IPList.get(i);
                    Logger.debug(logTag, inquiry.recNo);
                    rows.add(new InquiryRow(3, getString(R.string.user_taxpayer_name), inquiry.taxpayerName, 1113));
                    rows.add(new InquiryRow(3, getString(R.string.payment_taxpayer_number), inquiry.taxPayer, 1113));
                    rows.add(new InquiryRow(3, getString(R.string.user_tax_year), inquiry.year + "", 1113));
                    rows.add(new InquiryRow(3, getString(R.string.user_tax_form_number), inquiry.getFormatRecNo(), 1113));
                    if (PaymentManager.isPaid(inquiry.getInvoiceStatus())) {
                        rows.add(new InquiryRow(3, getString(R.string.user_month_of_payment), inquiry.payYear + "/" + inquiry.payMonth, 1113));
                    }
                    rows.add(new InquiryRow(3, getString(R.string.user_amount), AmountFormatter.formatAmount(inquiry.amount + ""), 1113));
                    if (PaymentManager.isPayable(inquiry.getInvoiceStatus())) {
                        InquiryRow row = new InquiryRow(3, getString(R.string.user_payment_status), isZH ? inquiry.payStatusChn : inquiry.payStatusPor, 1113);
                        row.recordNumber = inquiry.recNo;
                        rows.add(row);
                    } else {
                        rows.add(new InquiryRow(3, getString(R.string.user_payment_status), isZH ? inquiry.payStatusChn : inquiry.payStatusPor, 1113));
                    }
                    if (size > 0) {
                        if (i != size - 1) {
                            rows.add(new InquiryRow(3, "", "", 1111));
                        }
                    }
                    count++;
                }
            }

            // RF blocks add the house and rent record numbers and end with the same location and
            // address rows as CPU.
            if (inquiries.RFList != null && !inquiries.RFList.isEmpty()) {
                final int size = inquiries.RFList.size();
                if (isTypeAll) {
                    rows.add(new InquiryRow(4, R.drawable.ic_user_land_rent, getString(R.string.user_land_rent)));
                }
                for (int i = 0, RFLength = size; i < RFLength; i++) {
                    count++;
                    TaxReturnInquiry.Inquiry inquiry = inquiries.RFList.get(i);
                    Logger.debug(logTag, inquiry.recNo);
                    rows.add(new InquiryRow(4, getString(R.string.user_taxpayer_name), inquiry.taxpayerName, 1113));
                    rows.add(new InquiryRow(4, getString(R.string.payment_taxpayer_number), inquiry.taxPayer, 1113));
                    rows.add(new InquiryRow(4, getString(R.string.user_house_record_number), inquiry.houseRecNo, 1113));
                    rows.add(new InquiryRow(4, getString(R.string.user_rent_number), inquiry.rentRecNo, 1113));
                    rows.add(new InquiryRow(4, getString(R.string.user_tax_year), inquiry.year + "", 1113));
                    rows.add(new InquiryRow(4, getString(R.string.user_tax_form_number), inquiry.getFormatRecNo(), 1113));
                    if (PaymentManager.isPaid(inquiry.getInvoiceStatus())) {
                        rows.add(new InquiryRow(4, getString(R.string.user_month_of_payment), inquiry.payYear + "/" + inquiry.payMonth, 1113));
                    }
                    rows.add(new InquiryRow(4, getString(R.string.user_amount), AmountFormatter.formatAmount(inquiry.amount + ""), 1113));
                    if (PaymentManager.isPayable(inquiry.getInvoiceStatus())) {
                        InquiryRow row = new InquiryRow(4, getString(R.string.user_payment_status), isZH ? inquiry.payStatusChn : inquiry.payStatusPor, 1113);
                        row.recordNumber = inquiry.recNo;
                        rows.add(row);
                    } else {
                        rows.add(new InquiryRow(4, getString(R.string.user_payment_status), isZH ? inquiry.payStatusChn : inquiry.payStatusPor, 1113));
                    }
                    rows.add(new InquiryRow(4, getString(R.string.user_location), " ", 1115));
                    InquiryRow row = new InquiryRow(4, isZH ? inquiry.getZHAddress() : inquiry.getPTAddress(), " ", 1114);
                    rows.add(row);
                    if (size > 0) {
                        if (i != size - 1) {
                            rows.add(new InquiryRow(4, "", "", 1111));
                        }
                    }
                }
            }
        }
        // Logs the total number of inquiries across all lists.
        Logger.debug(logTag, "這麽多條:" + count);
        // The empty view depends on rows, not count, so it appears only when every list was null
        // or empty.
        if (rows.isEmpty()) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
        // The adapter holds this same list, so a full refresh follows the clear and refill.
        adapter.notifyDataSetChanged();
    }

    /**
     * A ViewStub can be inflated only once, so the inflated view is kept in emptyView and later
     * calls just make it visible again.
     */
    private void showEmptyView() {
        if (emptyView == null) {
            emptyView = layoutEmptyData.inflate();
        }
        emptyView.setVisibility(View.VISIBLE);
        ((TextView) emptyView.findViewById(R.id.tv_empty_data)).setText(R.string.user_empty_tax_year);
    }

    @Override
    public void loadData() {
        // Reloads with the current type and year selections.
        loadInquiries();
    }

    @Override
    public void bindEvents() {
        super.bindEvents();
        // Listens on the app-wide bus on the main thread until the activity is destroyed: code
        // 8000 reloads the list and 1001 closes the screen.
        RxBus.getDefault().toObservable(BusEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnNext(new Consumer<BusEvent>() {
                    @Override
                    public void accept(BusEvent busEvent) throws Exception {
                        switch (busEvent.getCode()) {
                            case 8000:
                                loadInquiries();
                                break;
                            case 1001:
                                finish();
                                break;
                        }
                    }
                })
                .subscribe();
    }

    /**
     * Before the first empty result emptyView is still null, so there is nothing to hide.
     */
    private void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void initRecycler() {
        // rows must exist before the adapter is created, because the adapter constructor hands
        // this list to super.
        rows = new ArrayList<>();
        adapter = new InquiryAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void initTypeSpinner() {
        typeNames = new ArrayList<>();
        typeCodes = new LinkedHashMap<>();
        // Insertion order sets the spinner order; the first entry maps to All to match the default
        // selectedType.
        typeCodes.put(getString(R.string.user_all_vouchers), "All");
        typeCodes.put(getString(R.string.user_business_tax), "CI");
        typeCodes.put(getString(R.string.user_income_tax), "ICdR");
        typeCodes.put(getString(R.string.user_housing_tax), "CPU");
        typeCodes.put(getString(R.string.user_employment_tax), "IP");
        typeCodes.put(getString(R.string.user_land_rent), "RF");
        typeNames.addAll(typeCodes.keySet());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.simple_spinner_item_tax_return_2, R.id.tv_title, typeNames);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinnerType.setAdapter(adapter);
        // Posted so it runs after layout, when getMeasuredHeight is known; the dropdown then opens
        // below the spinner plus a dp_8 gap.
        spinnerType.post(new Runnable() {
            @Override
            public void run() {
                spinnerType.setDropDownVerticalOffset(spinnerType.getMeasuredHeight() + getResources().getDimensionPixelOffset(R.dimen.dp_8));
            }
        });
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Translates the label at this position back to its code through typeCodes.
                selectedType = typeCodes.get(typeNames.get(position));
                if (!skipTypeReload) { // skip first reload
                    loadInquiries();
                } else {
                    skipTypeReload = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // Spinners are set up before initRecycler, but their first selection callbacks are
        // skipped, so loadInquiries below is the only initial request and runs after rows and the
        // adapter exist.
        initTypeSpinner();
        initYearSpinner();
        initRecycler();
        loadInquiries();
    }

    private void initYearSpinner() {
        yearNames = new ArrayList<>();
        // Entries must be numeric strings, since selectedYear is parsed with Integer.valueOf, and
        // the list must not be empty, since get(0) follows.
        yearNames.addAll(AmountFormatter.getYearList(2));
        selectedYear = yearNames.get(0);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.simple_spinner_item, R.id.tv_title, yearNames);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinnerYear.setAdapter(adapter);
        spinnerYear.post(new Runnable() {
            @Override
            public void run() {
                // Same posted offset as the type spinner, without the extra gap.
                spinnerYear.setDropDownVerticalOffset(spinnerYear.getMeasuredHeight());
            }
        });
        spinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the chosen year string; the request reads it on the next load.
                selectedYear = yearNames.get(position);
                if (!skipYearReload) { // skip first reload
                    loadInquiries();
                } else {
                    skipYearReload = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void loadInquiries() {
        // Each call starts its own request, and every response that arrives rebuilds the whole
        // list.
        showLoading(getString(R.string.loading));
        final ApiService2 apiService2 = ApiClient.getInstance().create(ApiService2.class);
        final RequestBody.TaxReturnInquiry request = new RequestBody.TaxReturnInquiry();
        request.type = selectedType;
        // Throws NumberFormatException if selectedYear is not a numeric string.
        request.year = Integer.valueOf(selectedYear);
        // Network work runs on the io scheduler and results come back on the main thread; the
        // subscription ends on DESTROY, so no callback touches the views of a destroyed activity.
        apiService2.getTaxReturnInquiry(request)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(ApiClient.responseTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DataResponse<TaxReturnInquiry>>() {
                    @Override
                    public void onApiError(final ExceptionHandle.ApiException e) {
                        Logger.error(logTag, "錯誤", e);
                        showErrorMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(final DataResponse<TaxReturnInquiry> response) {
                        showContentView();
                        // Passes request.type, the code this request was sent with, rather than
                        // the current selectedType.
                        showInquiries(response.data, request.type);
                    }
                });
    }

    /**
     * Hides the loading indicator first, then switches to the error view and shows the message as
     * a toast.
     */
    private void showErrorMessage(String message) {
        hideLoading();
        showErrorView();
        ToastUtils.show(message);
    }
}
