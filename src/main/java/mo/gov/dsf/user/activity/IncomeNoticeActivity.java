/*
 * Shows the user's income assessment notices fetched from the API as a list. The list has a
 * column-label header, then one row per notice with its tax year and issue date; a row's icon
 * opens the detail screen for that year. onInitialize builds the adapter before fetching, because
 * addNotices writes into the adapter's list. A fetch either fills the list and shows the taxpayer
 * number of the first notice, or shows an inflated empty view. That view's link posts bus event
 * 9006 and closes the screen, and bus code 1001 also closes it.
 */
package mo.gov.dsf.user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.common.base.api.ApiClient;
import app.common.base.api.ApiService2;
import app.common.base.api.observer.ApiObserver;
import app.common.base.bus.rx.RxBus;
import app.common.base.bus.event.BusEvent;
import app.common.base.util.DateUtils;
import app.common.base.util.ToastUtils;
import app.common.base.util.ViewUtils;
import app.common.base.ui.adapter.AdapterViewHolder;
import app.common.base.ui.adapter.MultiTypeAdapter;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.api.response.DataResponse;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.user.model.IncomeNotice;
import mo.gov.dsf.widget.LinearItem;
import mo.gov.dsf.widget.MemoView;

public class IncomeNoticeActivity extends CustomActivity {

    @BindView(R.id.tv_tax_number)
    public TextView tvTaxNumber;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.memoView)
    public MemoView memoView;
    @BindView(R.id.item_title)
    public LinearItem itemTitle;
    @BindView(R.id.group)
    public Group group;
    @BindView(R.id.layout_empty_data)
    public ViewStub layoutEmptyData;
    /**
     * Built in setupAdapter around the notices list, so the two must be replaced together.
     */
    public MultiTypeAdapter<IncomeNotice> adapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, IncomeNoticeActivity.class);
    }

    @Override
    public void setupContent() {
        super.setContentWithTitle(R.layout.activity_user_income_notice, getString(R.string.user_income_assessment_notice));
    }

    @Override
    public void onLoadData() {
        // Each call starts another fetch, and every non-empty reply is appended through
        // addNotices.
        fetchNotices();
    }

    /**
     * Backs the adapter; assigned only in setupAdapter, and null before it runs.
     */
    public List<IncomeNotice> notices;

    public final void showContent() {
        // emptyView stays null if the empty state was never shown.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        group.setVisibility(View.VISIBLE);
    }

    public final void setupAdapter() {
        this.notices = new ArrayList<>();
        adapter = new MultiTypeAdapter<IncomeNotice>(context, R.layout.item_user_income, notices) {
            @Override
            public void convert(AdapterViewHolder viewHolder, int position, final IncomeNotice item) {
                // The year is an int joined with an empty string to make the text. The date string
                // is parsed and formatted again by DateUtils.
                viewHolder.setText(R.id.tv_year, item.taxYear + "");
                viewHolder.setText(R.id.tv_date, "" + DateUtils.format(DateUtils.parse(item.formatedIssueDate)));
                // The listener captures this row's item, so the detail screen receives the year of
                // the tapped row.
                viewHolder.getView(R.id.icon).setOnClickListener(v -> {
                    startActivity(IncomeNoticeDetailActivity.createIntent(IncomeNoticeActivity.this.context, item.taxYear));
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The header uses the same row layout as the data rows, with its icon hidden and its two
        // text cells set to column labels.
        View headerView = View.inflate(context, R.layout.item_user_income, null);
        TextView yearTextView = headerView.findViewById(R.id.tv_year);
        TextView dateTextView = headerView.findViewById(R.id.tv_date);
        headerView.findViewById(R.id.icon).setVisibility(View.GONE);
        yearTextView.setText(R.string.user_tax_year_1);
        dateTextView.setText(R.string.user_issue_date);
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
    }

    public final void fetchNotices() {
        showLoading(getString(R.string.loading));
        // The request runs on the io scheduler and ends when the activity is destroyed. observeOn
        // comes last, so both callbacks run on the main thread.
        ApiClient.getInstance()
                .create(ApiService2.class)
                .getIncomeNotices()
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(ApiClient.transformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DataResponse<List<IncomeNotice>>>() {
                    @Override
                    public void onError(ExceptionHandle.ApiException e) {
                        showError(e.getMessage());
                    }

                    @Override
                    public void onNext(DataResponse<List<IncomeNotice>> data) {
                        hideLoading();
                        hideStatusView();
                        List<IncomeNotice> notices = data.data;
                        // A null or empty list shows the empty state and leaves the current rows
                        // untouched.
                        if (notices == null || notices.isEmpty()) {
                            showEmptyView();
                            return;
                        }
                        addNotices(notices);
                    }
                });
    }

    /**
     * Used only for request errors; the error view and the message toast are both shown.
     */
    public final void showError(String message) {
        hideLoading();
        showErrorView();
        ToastUtils.show(message);
    }

    /**
     * Rows are appended, not replaced, so a second successful fetch adds its notices after those
     * already shown.
     */
    public final void addNotices(List<IncomeNotice> notices) {
        this.notices.addAll(notices);
        adapter.notifyDataSetChanged();
        showTaxNumber();
        showContent();
        hideStatusView();
    }

    /**
     * The number comes from the first notice only. For example, with notices [2021, 2020], the
     * 2021 notice's taxpayerNumberNew fills the user_tax_number text.
     */
    public final void showTaxNumber() {
        if (notices != null && !notices.isEmpty()) {
            IncomeNotice taxNumberNotice = notices.get(0);
            tvTaxNumber.setText(getString(R.string.user_tax_number, taxNumberNotice.taxpayerNumberNew));
        }
    }

    /**
     * Null until the first empty reply, then kept because a ViewStub can inflate only once.
     */
    public View emptyView;

    public final void showEmptyView() {
        // A ViewStub inflates only once; a second inflate throws, so the inflated view is reused.
        if (emptyView == null) {
            emptyView = layoutEmptyData.inflate();
        }
        emptyView.setVisibility(View.VISIBLE);
        group.setVisibility(View.GONE);
        TextView tagTextView = emptyView.findViewById(R.id.tv_empty_data);
        // The text is parsed as HTML, so markup in income_notice_tag is rendered.
        tagTextView.setText(HtmlCompat.fromHtml(getString(R.string.income_notice_tag), HtmlCompat.FROM_HTML_MODE_COMPACT));
        ViewUtils.setClickListener(tagTextView, new ViewUtils.ClickCallback() {
            @Override
            public void onClick(String tag) {
                // Other screens may listen for code 9006; this screen closes right after posting
                // it.
                RxBus.getDefault().post(new BusEvent<>(9006));
                finish();
            }
        });
    }

    @Override
    public void bindEvents() {
        super.bindEvents();
        // The handler sits in doOnNext with an empty subscribe, and the subscription ends when the
        // activity is destroyed.
        RxBus.getDefault()
                .toObservable(BusEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnNext(new Consumer<BusEvent>() {
                    @Override
                    public void accept(BusEvent event) throws Exception {
                        if (event.getCode() == 1001) {
                            finish();
                        }
                    }
                })
                .subscribe();
    }

    /**
     * setupAdapter must run before fetchNotices so the list and adapter exist when a reply
     * arrives.
     */
    @Override
    public void onInitialize() {
        super.onInitialize();
        setupAdapter();
        fetchNotices();
    }
}
