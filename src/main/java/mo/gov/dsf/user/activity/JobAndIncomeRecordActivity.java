/*
 * Shows job and income records one tax year at a time. initViews builds the year spinner and the
 * employer list, then loadJobRecords fetches every JobRecord off the main thread. On success,
 * populateRecordsList sorts the records newest year first, keys them by year and shows the newest,
 * and picking another year in the spinner calls showRecordDetails for that year's record.
 * showRecordDetails refills the records list behind the employer adapter, writes the yearly totals
 * and builds the memo. showContent, hideContent and showEmptyState swap the totals container with
 * a lazily inflated empty view, and a bus event with code 1001 closes the screen.
 */
package mo.gov.dsf.user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import core.android.common.api.ApiClient;
import core.android.common.api.ApiService2;
import core.android.common.api.observer.ApiObserver;
import core.android.common.log.Logger;
import core.android.common.bus.rx.RxBus;
import core.android.common.bus.event.BusEvent;
import core.android.common.util.AmountFormatter;
import core.android.common.util.DateUtils;
import core.android.common.util.LanguageUtils;
import core.android.common.util.ToastUtils;
import core.android.common.ui.adapter.AdapterViewHolder;
import core.android.common.ui.adapter.MultiTypeAdapter;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.api.response.DataResponse;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.user.model.JobRecord;
import mo.gov.dsf.widget.LinearItem;
import mo.gov.dsf.widget.MemoView;

/**
 * 工作及收入記錄
 */
public class JobAndIncomeRecordActivity extends CustomActivity {

    @BindView(R.id.tv_tax_number)
    public TextView tvTaxNumber;
    @BindView(R.id.spinner_year)
    public AppCompatSpinner spinnerYear;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.memoView)
    public MemoView memoView;
    @BindView(R.id.item_non_monetary_gain)
    public LinearItem itemNonMonetaryGain;
    @BindView(R.id.item_user_total_revenue)
    public LinearItem itemUserTotalRevenue;
    @BindView(R.id.item_not_taxable_income)
    public LinearItem itemNotTaxableIncome;
    @BindView(R.id.item_withholding_tax)
    public LinearItem itemWithholdingTax;
    @BindView(R.id.item_total_money_gain)
    public LinearItem itemTotalMoneyGain;

    @BindView(R.id.container_total_job_record)
    public View jobTotalRecordContainer;

    @BindView(R.id.layout_empty_data)
    public ViewStub layoutEmptyData;

    /**
     * Null until showEmptyState first inflates the ViewStub. A stub can be inflated only once, so
     * the inflated view is kept and reused, and hideEmptyState skips it while it is still null.
     */
    public View emptyDataView;

    /**
     * Backing list of yearAdapter, newest year first. It is only cleared and refilled in place,
     * because the adapter holds this same instance and would not see a replacement list.
     */
    public List<String> years;
    public ArrayAdapter<String> yearAdapter;
    /**
     * Maps year strings to records. LinkedHashMap keeps insertion order, so after
     * populateRecordsList its keys run newest year first and feed years in that order.
     */
    public Map<String, JobRecord> recordsByYear = new LinkedHashMap<>();

    /**
     * Employer rows for the selected year and the backing list of recordAdapter; showRecordDetails
     * replaces its contents in place for the same reason as years.
     */
    public List<JobRecord.Wlqpp> records;
    public MultiTypeAdapter<JobRecord.Wlqpp> recordAdapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, JobAndIncomeRecordActivity.class);
    }

    @Override
    public void initLayout() {
        setContentLayout(R.layout.activity_user_job_and_income_record, getString(R.string.user_job_and_income_record));
    }

    @Override
    public void onRetry() {
        // Refetches everything; populateRecordsList clears the year list and map first, so a retry
        // never mixes old and new data.
        loadJobRecords();
    }

    /**
     * Must run before loadJobRecords, because populateRecordsList and showRecordDetails use
     * records and recordAdapter created here; initViews keeps that order.
     */
    public final void setupRecyclerView() {
        records = new ArrayList<>();
        recordAdapter = new MultiTypeAdapter<JobRecord.Wlqpp>(context, R.layout.item_user_job_record, (ArrayList) records) {
            @Override
            public void convert(AdapterViewHolder holder, final int position, final JobRecord.Wlqpp jobIncome) {
                LinearItem item = (LinearItem) holder.getView(R.id.item_name);
                // getEmployerName receives whether the UI language is Chinese, so the header
                // follows the app language.
                item.setHeaderText(jobIncome.getEmployerName(LanguageUtils.isChinese(JobAndIncomeRecordActivity.this.context)));
                final View contentGroup = holder.getView(R.id.content_group);
                // Rows are drawn from the isExpand flag stored on each model, so the open or
                // closed state survives rebinding and scrolling.
                if (jobIncome.isExpand) {
                    contentGroup.setVisibility(View.VISIBLE);
                    item.setArrow(R.drawable.ic_circle_white_arrow_up);
                } else {
                    contentGroup.setVisibility(View.GONE);
                    item.setArrow(R.drawable.ic_circle_white_arrow_down);
                }

                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Accordion behaviour: the tapped row flips its flag and every other row
                        // is collapsed. For example, with row 0 open, tapping row 2 closes 0 and
                        // opens 2, and tapping row 2 again closes it.
                        for (int i = 0; i < records.size(); i++) {
                            JobRecord.Wlqpp wlqpp = records.get(i);
                            if (i == position) {
                                jobIncome.isExpand = !jobIncome.isExpand;
                            } else {
                                wlqpp.isExpand = false;
                            }
                        }
                        // The whole list is refreshed because one tap can change two rows.
                        recordAdapter.notifyDataSetChanged();
                    }
                });

                TextView tvDuringTenure = (TextView) holder.getView(R.id.tv_user_during_his_tenure);
                TextView tvTotalMoneyGain = (TextView) holder.getView(R.id.tv_user_total_money_gain);
                TextView tvNonMonetaryGain = (TextView) holder.getView(R.id.tv_user_non_monetary_gain);
                TextView tvNotTaxableIncome = (TextView) holder.getView(R.id.tv_user_not_taxable_income);
                TextView tvWithholdingTax = (TextView) holder.getView(R.id.tv_user_withholding_tax);

                // With remarkIncome set, the four amounts are formatted. Otherwise the three
                // income fields all show the same language-dependent income description, and
                // withholding shows the tax description instead of a number.
                if (jobIncome.remarkIncome) {
                    tvTotalMoneyGain.setText(AmountFormatter.format(jobIncome.monetaryIncome));
                    tvNonMonetaryGain.setText(AmountFormatter.format(jobIncome.nonMonetaryIncome));
                    tvNotTaxableIncome.setText(AmountFormatter.format(jobIncome.nonTaxableIncome));
                    tvWithholdingTax.setText(AmountFormatter.format(jobIncome.individualTaxPaid));
                } else {
                    String incomeDesc = LanguageUtils.isChinese(JobAndIncomeRecordActivity.this.context) ? jobIncome.descIncomeChn : jobIncome.descIncomePor;
                    String taxDesc = LanguageUtils.isChinese(JobAndIncomeRecordActivity.this.context) ? jobIncome.descTaxChn : jobIncome.descTaxPor;
                    tvTotalMoneyGain.setText(incomeDesc);
                    tvNonMonetaryGain.setText(incomeDesc);
                    tvNotTaxableIncome.setText(incomeDesc);
                    tvWithholdingTax.setText(taxDesc);
                }

                //任期
                if (jobIncome.remarkPost) {
                    // With a start date, the tenure reads start date, the user_go text, then end
                    // date; a missing end date shows the user_current text instead. With no start
                    // date, a single dash is shown.
                    if (!TextUtils.isEmpty(jobIncome.postStartDate)) {
                        String startDate = DateUtils.format(DateUtils.parse(jobIncome.postStartDate));
                        String endDate = "";
                        if (TextUtils.isEmpty(jobIncome.postEndDate)) {
                            endDate = getString(R.string.user_current);
                        } else {
                            endDate = DateUtils.format(DateUtils.parse(jobIncome.postEndDate));
                        }
                        tvDuringTenure.setText(startDate + getString(R.string.user_go) + endDate);
                    } else {
                        tvDuringTenure.setText("-");
                    }
                } else {
                    // Without remarkPost, the description matching the app language replaces the
                    // dates.
                    tvDuringTenure.setText(LanguageUtils.isChinese(JobAndIncomeRecordActivity.this.context) ? jobIncome.descPostChn : jobIncome.descPostPor);
                }


            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(recordAdapter);
    }


    @Override
    public void initEvents() {
        super.initEvents();
        // The subscription ends on DESTROY so it does not outlive the activity; events with any
        // other code pass through unused.
        RxBus.getInstance()
                .toObservable(BusEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnNext(new Consumer<BusEvent>() {
                    @Override
                    public void accept(BusEvent event) throws Exception {
                        //事件代碼1001時關閉頁面
                        if (event.getCode() == 1001) {
                            finish();
                        }
                    }
                })
                .subscribe();
    }

    public final void setupYearSpinner() {
        years = new ArrayList<>();
        // Each spinner entry inflates simple_spinner_item and puts the year text into its tv_title
        // view.
        yearAdapter = new ArrayAdapter<>(context, R.layout.simple_spinner_item, R.id.tv_title, years);
        yearAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

        spinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A selection whose year is not in recordsByYear, including any selection before
                // data has loaded, leaves the screen unchanged.
                String year = years.get(position);
                if (!recordsByYear.isEmpty() && recordsByYear.containsKey(year)) {
                    JobRecord record = recordsByYear.get(year);
                    showRecordDetails(record);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerYear.setAdapter(yearAdapter);
    }

    public final void loadJobRecords() {
        showLoading(getString(R.string.loading));
        // The request runs on the IO scheduler, is disposed on DESTROY and passes
        // RESPONSE_TRANSFORMER; results arrive on the main thread, where the views are updated.
        ApiClient.getInstance().create(ApiService2.class)
                .getJobRecords()
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(ApiClient.RESPONSE_TRANSFORMER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DataResponse<List<JobRecord>>>() {
                    @Override
                    public void onFailure(ExceptionHandle.ApiException e) {
                        Logger.error(JobAndIncomeRecordActivity.this.TAG, "error", e);
                        displayError(e.getMessage());
                    }

                    @Override
                    public void onNext(DataResponse<List<JobRecord>> response) {
                        JobAndIncomeRecordActivity.this.hideLoading();
                        JobAndIncomeRecordActivity.this.showNormalView();
                        // A null or empty list shows the empty state instead of totals.
                        if (response.data != null && !response.data.isEmpty()) {
                            populateRecordsList(response.data);

                        } else {
                            showEmptyState();
                        }
                    }
                });
    }

    /**
     * Shared failure path: the loading indicator goes off, the error view comes on and the message
     * is shown as a toast.
     */
    public final void displayError(String message) {
        hideLoading();
        showErrorView();
        ToastUtils.show(message);
    }

    /**
     * Sorts the passed response list itself rather than a copy.
     */
    public final void populateRecordsList(List<JobRecord> list) {
        recordsByYear.clear();
        years.clear();

        //按年份從高到低排序
        Collections.sort(list, new Comparator<JobRecord>() {
            @Override
            public int compare(JobRecord o1, JobRecord o2) {
                // Descending by payYear, e.g. 2021, 2023, 2022 become 2023, 2022, 2021.
                return o1.payYear > o2.payYear ? -1 : (o1.payYear < o2.payYear) ? 1 : 0;
            }
        });

        // Keys are payYear as strings. If two records share a year, the later one in sorted order
        // replaces the value while the key keeps its first position.
        for (JobRecord userRecord : list) {
            recordsByYear.put(userRecord.payYear + "", userRecord);
        }

        if (!recordsByYear.isEmpty()) {
            years.addAll(recordsByYear.keySet());
            // Index 0 holds the newest year, so the details shown match the spinner's first entry.
            showRecordDetails(recordsByYear.get(years.get(0)));
        }
        yearAdapter.notifyDataSetChanged();
        // Posted so the spinner has already been measured; the drop-down then opens below the
        // spinner, offset by its height plus the dp_8 dimension.
        spinnerYear.post(new Runnable() {
            @Override
            public void run() {
                spinnerYear.setDropDownVerticalOffset(spinnerYear.getMeasuredHeight() + getResources().getDimensionPixelOffset(R.dimen.dp_8));
            }
        });

        recordAdapter.notifyDataSetChanged();
    }

    @Override
    public void initViews() {
        super.initViews();
        setupYearSpinner();
        setupRecyclerView();
        loadJobRecords();
    }

    public final void hideEmptyState() {
        // Skipped while the stub has never been inflated, since no empty view exists yet.
        if (emptyDataView != null) {
            emptyDataView.setVisibility(View.GONE);
        }
        jobTotalRecordContainer.setVisibility(View.VISIBLE);
    }

    public final void hideContent() {
        jobTotalRecordContainer.setVisibility(View.GONE);
        // Hiding the totals also shows the empty-record view, so this is more than a visibility
        // toggle.
        showEmptyState();
    }

    public final void showRecordDetails(JobRecord record) {
        // A null record hides the totals and fills the tax number text with an empty string.
        if (record == null) {
            jobTotalRecordContainer.setVisibility(View.GONE);
            tvTaxNumber.setText(getString(R.string.user_tax_number, ""));
            return;
        }
        records.clear();
        records.addAll(record.wlqpp2);
        if (records.size() == 1) {
            //有一筆收入或任期記錄時，默認展開
            records.get(0).isExpand = true;
        } else {
            // With zero or several rows this calls hideContent, which also inflates the empty
            // view, but the remarkIncomeAndPost check below sets the final visibility in both of
            // its branches.
            hideContent();
        }

        if (record.remarkIncomeAndPost) {
            showContent();
        } else {
            hideContent();
        }

        tvTaxNumber.setText(getString(R.string.user_tax_number, record.taxpayerNumberNew));


        itemTotalMoneyGain.setFootText(AmountFormatter.format(record.totalMonetaryIncome));
        //總收入 = totalMonetaryIncome + totalNonMonetaryIncome
        BigDecimal userTotalRevenue = new BigDecimal(record.totalMonetaryIncome).add(new BigDecimal(record.totalNonMonetaryIncome));
        // The sum uses BigDecimal, e.g. 1000 and 200 give 1200, and its string form goes through
        // the same formatter as the single totals.
        itemUserTotalRevenue.setFootText(AmountFormatter.format(userTotalRevenue.toString()));
        itemNonMonetaryGain.setFootText(AmountFormatter.format(record.totalNonMonetaryIncome));
        itemNotTaxableIncome.setFootText(AmountFormatter.format(record.totalNonTaxableIncome));
        itemWithholdingTax.setFootText(AmountFormatter.format(record.totalIndividualTaxPaid));

        //有收入描述為"---"時，備註加入第二條說明
        boolean ambiguous = false;
        if (records != null && !records.isEmpty()) {
            for (JobRecord.Wlqpp jobIncome : records) {
                // && binds tighter than ||, so this reads (descIncomeChn is "---") or
                // (descIncomePor is "---"). One matching row is enough and the loop stops there.
                if (!TextUtils.isEmpty(jobIncome.descIncomeChn)
                        && jobIncome.descIncomeChn.equals("---")
                        || !TextUtils.isEmpty(jobIncome.descIncomePor)
                        && jobIncome.descIncomePor.equals("---")) {
                    ambiguous = true;
                    break;
                }
            }

        }

        // The flagged case renders a two-item HTML ordered list: the as-of date from recordDate,
        // then the second memo filled with payYear and the following year, e.g. 2022 and 2023.
        // Otherwise only the as-of line is shown.
        if (ambiguous) {
            StringBuffer memoBuf = new StringBuffer();
            memoBuf.append("<ol>")
                    .append("<li>").append(getString(R.string.user_data_as_of, DateUtils.format(DateUtils.parse(record.recordDate)))).append("</li>")
                    .append("<li>")
                    .append(getString(R.string.user_job_and_income_memo2, record.payYear, record.payYear + 1))
                    .append("</li>").append("</ol>");
            memoView.setHtmlMemo(memoBuf.toString());
        } else {
            memoView.setHtmlMemo(getString(R.string.user_data_as_of, DateUtils.format(DateUtils.parse(record.recordDate))));
        }
        // Rebinds the employer rows after records was refilled and the expand flags set.
        recordAdapter.notifyDataSetChanged();
    }

    public final void showEmptyState() {
        // Inflated on first use only; later calls reuse the same view.
        if (emptyDataView == null) {
            emptyDataView = layoutEmptyData.inflate();
        }
        emptyDataView.setVisibility(View.VISIBLE);
        jobTotalRecordContainer.setVisibility(View.GONE);
        ((TextView) emptyDataView.findViewById(R.id.tv_empty_data)).setText(getString(R.string.user_empty_job_record));
    }

    public final void showContent() {
        jobTotalRecordContainer.setVisibility(View.VISIBLE);
        hideEmptyState();
    }
}
