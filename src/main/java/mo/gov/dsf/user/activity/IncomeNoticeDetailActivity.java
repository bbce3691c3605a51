/*
 * Shows an income assessment notice for one tax year. The year comes from the launching intent, an
 * API call fetches the notice, and the first returned record fills a list of per-employer entries
 * plus a header and footer of totals. initialize reads the year, builds the adapter with its
 * header and footer views, then starts the request, so bindDetail finds those views and the shared
 * incomeEntries list already in place. The screen shows either the data views or an empty-state
 * view from a ViewStub, and it closes when a bus event with code 1001 arrives.
 */
package mo.gov.dsf.user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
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
import java.util.Calendar;
import java.util.List;

import lib.core.common.event.bus.RxBus;
import lib.core.common.event.model.BusEvent;
import lib.core.common.log.Logger;
import lib.core.common.network.ApiClient;
import lib.core.common.network.ApiService2;
import lib.core.common.network.observer.ApiObserver;
import lib.core.common.util.AmountFormatter;
import lib.core.common.util.DateUtils;
import lib.core.common.util.LanguageUtils;
import lib.core.common.util.ToastUtils;
import lib.core.common.widget.adapter.AdapterViewHolder;
import lib.core.common.widget.adapter.MultiTypeAdapter;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.api.request.RequestBody;
import mo.gov.dsf.api.response.DataResponse;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.user.model.IncomeNoticeDetail;
import mo.gov.dsf.widget.LinearItem;
import mo.gov.dsf.widget.MemoView;

public class IncomeNoticeDetailActivity extends CustomActivity {

    /**
     * Intent extra key under which createIntent stores the year and initialize reads it back.
     */
    private static final String KEY_YEAR = "YEAR";

    @BindView(R.id.layout_empty_data) public ViewStub layoutEmptyData;
    @BindView(R.id.memoView) public MemoView memoView;
    @BindView(R.id.item_taxPayable_1) public LinearItem itemTaxPayable;
    @BindView(R.id.item_taxPayable_2) public LinearItem itemTaxPayable2;

    @BindView(R.id.recycler_view) public RecyclerView recyclerView;

    /**
     * Tax year sent to the server and printed in the header; initialize sets it to the current
     * calendar year when the intent lacks the extra.
     */
    public int year;
    public MultiTypeAdapter<IncomeNoticeDetail.M16sp2> adapter;
    /**
     * Null until showEmptyView inflates the stub for the first time; later calls reuse this view.
     */
    public View emptyView;
    public View footerView;
    public View headerView;

    /**
     * Backing list shared with the adapter; bindDetail appends to it in place so the adapter sees
     * the new rows after notifyDataSetChanged.
     */
    public List<IncomeNoticeDetail.M16sp2> incomeEntries;

    public static Intent createIntent(Context context, int year) {
        Intent intent = new Intent(context, IncomeNoticeDetailActivity.class);
        intent.putExtra(KEY_YEAR, year);
        return intent;
    }

    @Override
    public void initLayout() {
        setContentLayout(R.layout.activity_user_income_notice_detail, getString(R.string.user_income_assessment_notice));
    }

    @Override
    public void initData() {
        loadDetail();
    }

    /**
     * bindDetail calls this before its payable checks, and those checks then decide whether
     * itemTaxPayable stays visible, so the later check wins.
     */
    public final void showDataView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        itemTaxPayable.setVisibility(View.VISIBLE);
    }

    public final void setupAdapter() {
        // Read once here and captured by convert, so employer names follow the language in effect
        // when the adapter was built.
        final boolean isChinese = LanguageUtils.isChinese(context);
        incomeEntries = new ArrayList<>();

        adapter = new MultiTypeAdapter<IncomeNoticeDetail.M16sp2>
                (context, R.layout.item_user_income_notice_detail, incomeEntries) {
            @Override
            public void convert(AdapterViewHolder holder, final int position, final IncomeNoticeDetail.M16sp2 item) {
                holder.setText(R.id.tv_name, item.getEmployerName(isChinese));
                holder.setText(R.id.tv_title, item.getEmployerName(isChinese));
                holder.setText(R.id.tv_business_tax_file_number,
                        getString(R.string.search_business_tax_file_number)
                                + item.employerNumber + item.employerNumberSuffix);
                final ImageView imageArrow = holder.getView(R.id.icon);
                // The total per employer is monetary plus non-monetary income, e.g. "1000" and
                // "200" give 1200 before formatting; both must be numeric strings or the
                // BigDecimal constructor throws.
                holder.setText(R.id.tv_total_revenue,
                        AmountFormatter.format(new BigDecimal(item.monetaryIncome).add(new BigDecimal(item.nonMonetaryIncome)).toString()));
                final View containerView = holder.findViewById(R.id.item_container);
                // Tapping flips the item's own flag and redraws that row, so the branch below
                // picks the arrow icon and container visibility from the stored state rather than
                // from the view.
                imageArrow.setOnClickListener(v -> {
                    item.isExpand = !item.isExpand;
                    adapter.refreshItem(position);
                });
                if (item.isExpand) {
                    imageArrow.setImageResource(R.drawable.ic_circle_green_arrow_up);
                    containerView.setVisibility(View.VISIBLE);
                } else {
                    imageArrow.setImageResource(R.drawable.ic_circle_green_arrow_down);
                    containerView.setVisibility(View.GONE);
                }

                ((LinearItem) holder.findViewById(R.id.item_user_total_money_gain)).setFootText
                        (AmountFormatter.format(item.monetaryIncome));
                ((LinearItem) holder.findViewById(R.id.item_user_non_monetary_gain)).setFootText
                        (AmountFormatter.format(item.nonMonetaryIncome));
                ((LinearItem) holder.findViewById(R.id.item_user_not_taxable_income)).setFootText
                        (AmountFormatter.format(item.nonTaxableIncome));
                ((LinearItem) holder.findViewById(R.id.item_user_withholding_tax)).setFootText
                        (AmountFormatter.format(item.individualTaxPaid));
            }
        };

        // Inflated without a parent and kept in fields so bindDetail can fill in the year, tax
        // number and totals once the response arrives.
        headerView = View.inflate(context, R.layout.item_user_income_notice_detail_header, null);
        adapter.addHeaderView(headerView);
        footerView = View.inflate(context, R.layout.item_user_income_notice_detail_foot, null);
        adapter.addFooterView(footerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public final void loadDetail() {
        // The request runs on the io scheduler, stops delivering once the activity is destroyed,
        // and is observed on the main thread so the callbacks can touch views.
        showLoading(getString(R.string.loading));
        ApiService2 service2 = ApiClient.getInstance().create(ApiService2.class);
        RequestBody.GYear year = new RequestBody.GYear();
        year.year = this.year;
        service2.getIncomeNoticeDetail(year)
                .subscribeOn(Schedulers.io())
                .compose(this.<DataResponse<List<IncomeNoticeDetail>>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(ApiClient.RESPONSE_TRANSFORMER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ApiObserver<DataResponse<List<IncomeNoticeDetail>>>() {
                            @Override
                            public void onFailure(ExceptionHandle.ApiException e) {
                                // showError hides the loading indicator and any dialog before the
                                // toast, so a failure does not leave the screen in a loading
                                // state.
                                showError(e.getMessage());
                                Logger.error(IncomeNoticeDetailActivity.this.tag, "error", e);
                            }

                            @Override
                            public void onNext(DataResponse<List<IncomeNoticeDetail>> dataResponse) {
                                hideLoading();
                                showContent();

                                // Only the first record of the response is shown; a null or empty
                                // list leads to the empty state.
                                if (dataResponse.data != null && !dataResponse.data.isEmpty()) {
                                    IncomeNoticeDetail incomeNoticeDetail = dataResponse.data.get(0);
                                    bindDetail(incomeNoticeDetail);
                                } else {
                                    showEmptyView();
                                }
                            }
                        });
    }

    public final void showError(String message) {
        hideLoading();
        dismissDialog();
        ToastUtils.show(message);
    }

    /**
     * Appends the record's employer entries, then shows either the empty state when there are none
     * or the memo date, the two payable rows, the header and the footer.
     */
    public final void bindDetail(IncomeNoticeDetail detail) {
        // detail.m16sp2 must be non-null, since addAll throws on a null collection.
        incomeEntries.addAll(detail.m16sp2);
        adapter.notifyDataSetChanged();

        if (incomeEntries.isEmpty()) {
            showEmptyView();
        } else {
            // A lone employer entry starts expanded, so its breakdown is visible without a tap.
            if (incomeEntries.size() == 1) {
                incomeEntries.get(0).isExpand = true;
            }
            showDataView();
            // recordDate is parsed with the pattern yyyyMMdd, e.g. "20210315", then reformatted
            // for the memo text.
            memoView.setMemo(getString(R.string.user_data_as_of,
                    DateUtils.formatDate(DateUtils.parse(detail.recordDate, "yyyyMMdd"))));

            // The refund row appears only for a positive amount: an empty string or "0.00" hides
            // it, while "12.50" shows it with the formatted amount in its header.
            if (!TextUtils.isEmpty(detail.taxDiffRefundAmount)) {
                if (new BigDecimal(detail.taxDiffRefundAmount).floatValue() > 0) {
                    itemTaxPayable2.setHeaderText(getString(R.string.user_tax_diff_refund, AmountFormatter.format(detail.taxDiffRefundAmount)));
                    itemTaxPayable2.setVisibility(View.VISIBLE);
                } else {
                    itemTaxPayable2.setVisibility(View.GONE);
                }
            } else {
                itemTaxPayable2.setVisibility(View.GONE);
            }

            // The same rule applies to the amount payable on itemTaxPayable, and it overrides the
            // visibility that showDataView set just before.
            if (!TextUtils.isEmpty(detail.taxDiffPayableAmount)) {
                if (new BigDecimal(detail.taxDiffPayableAmount).floatValue() > 0) {
                    itemTaxPayable.setHeaderText(getString(R.string.user_tax_diff_payable, AmountFormatter.format(detail.taxDiffPayableAmount)));
                    itemTaxPayable.setVisibility(View.VISIBLE);
                } else {
                    itemTaxPayable.setVisibility(View.GONE);
                }
            } else {
                itemTaxPayable.setVisibility(View.GONE);
            }

            if (headerView != null) {
                ((TextView) headerView.findViewById(R.id.tv_year)).setText(year + "");
                ((TextView) headerView.findViewById(R.id.tv_tax_number))
                        .setText(getString(R.string.user_tax_number, detail.taxpayerNumberNew));
                ((LinearItem) headerView.findViewById(R.id.item_allowance))
                        .setFootText(AmountFormatter.format(detail.allowance));
                ((LinearItem) headerView.findViewById(R.id.item_billing_serial_number))
                        .setFootText(detail.formatedSettleCount);
                ((LinearItem) headerView.findViewById(R.id.item_send_date))
                        .setFootText(DateUtils.formatDateText(detail.formatedIssueDate));
            }

            if (footerView != null) {
                ((LinearItem) footerView.findViewById(R.id.item_total_revenue)).setFootText(AmountFormatter.format(detail.totalIncome));
                ((LinearItem) footerView.findViewById(R.id.item_total_money_gain_2)).setFootText(AmountFormatter.format(detail.totalMonetaryIncome));
                ((LinearItem) footerView.findViewById(R.id.item_non_monetary_gain_3)).setFootText(AmountFormatter.format(detail.totalNonMonetaryIncome));
                ((LinearItem) footerView.findViewById(R.id.item_not_taxable_income)).setFootText(AmountFormatter.format(detail.totalNonTaxableIncome));
                ((LinearItem) footerView.findViewById(R.id.item_withholding)).setFootText(AmountFormatter.format(detail.totalIndividualTaxPaid));
                ((LinearItem) footerView.findViewById(R.id.item_total_revenue_2)).setFootText(AmountFormatter.format(detail.totalIncome));
                ((LinearItem) footerView.findViewById(R.id.item_taxable_income)).setFootText(AmountFormatter.format("-" + detail.totalNonTaxableIncome));

                // Deductions are shown as negatives by putting a minus in front of the raw string,
                // e.g. a fixedDeduction of "60000" is formatted from "-60000"; non-taxable income
                // and tax paid in this footer are handled the same way.
                LinearItem item = (LinearItem) footerView.findViewById(R.id.item_minute_deduction);
                item.setFootText(AmountFormatter.format("-" + detail.fixedDeduction));

                // The deduction label uses a separate string resource when the year is 2020.
                item.setHeaderText(getString(year == 2020 ? R.string.user_minute_deduction2 : R.string.user_minute_deduction));

                ((LinearItem) footerView.findViewById(R.id.item_tax_able_income)).setFootText(AmountFormatter.format(detail.taxableIncome));
                ((LinearItem) footerView.findViewById(R.id.item_tax_payable)).setFootText(AmountFormatter.format(detail.taxPayable));
                ((LinearItem) footerView.findViewById(R.id.item_less_tax_paid)).setFootText(AmountFormatter.format("-" + detail.taxPaid));
            }
        }
    }

    @Override
    public void subscribeEvents() {
        super.subscribeEvents();
        // Bus events are handled on the main thread, and the subscription ends at DESTROY, so
        // events arriving after that are not handled.
        RxBus.getInstance().toObservable(BusEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BusEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnNext(new Consumer<BusEvent>() {
                    @Override
                    public void accept(BusEvent event) throws Exception {
                        // Only code 1001 is acted on; every other event passes through with no
                        // effect.
                        if (event.getCode() == 1001) {
                            IncomeNoticeDetailActivity.this.finish();
                        }
                    }
                })
                .subscribe();
    }

    public final void showEmptyView() {
        // A ViewStub can be inflated only once, so the inflated view is cached and later calls
        // only make it visible again.
        if (emptyView == null) {
            emptyView = layoutEmptyData.inflate();
        }
        emptyView.setVisibility(View.VISIBLE);
        // The payable row is hidden along with the data; the refund row keeps whatever visibility
        // it already had.
        itemTaxPayable.setVisibility(View.GONE);

        TextView textView = (TextView) emptyView.findViewById(R.id.tv_empty_data);
        textView.setText(R.string.user_empty_data);
    }

    @Override
    public void initialize() {
        super.initialize();
        Intent intent = getIntent();
        if (intent != null) {
            // With no extra, this falls back to the current calendar year; with a null intent,
            // year stays 0.
            year = intent.getIntExtra(KEY_YEAR, Calendar.getInstance().get(Calendar.YEAR));
        }
        // The adapter and the header and footer views must exist before the response arrives,
        // because bindDetail writes into incomeEntries and both views.
        setupAdapter();

        loadDetail();
    }
}
