/*
 * Lets the user look up a tax notice by an 8-character number for one year and sends the server's
 * answer either to a result screen or to a toast. On start, initData restores the year saved in
 * preferences and shows it, then fetchTaxNotice asks the server for the current year. A reply with
 * a non-empty result saves and shows that year. currentYear is the shared state: it is set from
 * preferences, from that first fetch and from each search reply, and doSearch sends it as the year
 * of every search. Search and reset taps arrive through throttled click streams set up in
 * bindEvents.
 */
package mo.gov.dsf.search.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import core.app.common.api.ApiClient;
import core.app.common.api.ApiService;
import core.app.common.api.observer.ApiObserver;
import core.app.common.log.Logger;
import core.app.common.data.prefs.PrefsUtils;
import core.app.common.util.ToastUtils;
import core.app.common.util.ViewUtils;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.api.request.RequestBody;
import mo.gov.dsf.api.response.DataResponse;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.search.model.SearchResult;
import mo.gov.dsf.widget.MemoView;

public class SearchTaxNoticeActivity extends CustomActivity {

    @BindView(R.id.btn_search)
    public FancyButton btnSearch;

    @BindView(R.id.btn_reset)
    public FancyButton btnReset;

    @BindView(R.id.et_number)
    public AppCompatEditText etNumber;

    @BindView(R.id.tv_label_year)
    public TextView tvLabelYear;

    @BindView(R.id.memoView)
    public MemoView memoView;

    @BindView(R.id.iv_year)
    public ImageView ivYear;

    /**
     * Year sent with each search. It stays 0 until a saved or fetched year is known, and showYear
     * ignores 0.
     */
    public int currentYear;

    @Override
    public void setupContent() {
        initLayout(R.layout.activity_search_tax_notice, getString(R.string.search_simple));
    }

    /**
     * 获取上一次退税年份
     */
    public final void fetchTaxNotice() {
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        RequestBody.SearchTaxInfo info = new RequestBody.SearchTaxInfo();
        // Both fields are sent as "0" because this call only wants the server's year, not a notice
        // for a person.
        info.NID = "0";
        info.year = "0";
        service.searchTaxNotice(info)
                .subscribeOn(Schedulers.io())
                .compose(bindLifecycle(ActivityEvent.DESTROY))
                .compose(ApiClient.transformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DataResponse<SearchResult>>() {
                    @Override
                    public void onNext(DataResponse<SearchResult> t) {
                        SearchResult result = t.data;
                        // The year is kept only when the reply has a non-empty result code, so an
                        // empty or failed reply leaves the saved year untouched.
                        if (result != null && !TextUtils.isEmpty(result.result)) {
                            saveYear(result.year);
                            showYear(result.year);
                        }
                    }

                    // Errors are ignored here, so the screen keeps whatever year it restored from
                    // preferences.
                    @Override
                    public void onError(ExceptionHandle.ApiException ex) {

                    }
                });
    }

    /**
     * 读取退税年份
     */
    public final int loadSavedYear() {
        // Returns 0 when nothing has been saved yet. The cast expects the value to have been
        // stored as an int by saveYear.
        return (int) PrefsUtils.get(context, "TaxNoticeInfo-InitYear", 0);
    }

    /**
     * 存储退税年份
     */
    public final void saveYear(int year) {
        // Updates the field and preferences together, so the next launch starts from this year
        // before its own fetch returns.
        currentYear = year;
        PrefsUtils.put(context, "TaxNoticeInfo-InitYear", year);
    }

    public final void doSearch() {
        // Ignores taps while a request's loading dialog is up, so only one search runs at a time.
        if (isLoading()) {
            return;
        }

        // Only an entry of exactly 8 characters is sent. Anything else, including an empty field,
        // falls through to the prompt toast at the bottom.
        if (!ViewUtils.isEmpty(etNumber) && etNumber.getText().length() == 8) {
            String number = etNumber.getText().toString();

            showLoading(getString(R.string.search_loading));

            ApiService service = ApiClient.getInstance().create(ApiService.class);
            RequestBody.SearchTaxInfo info = new RequestBody.SearchTaxInfo();
            info.NID = number;
            // Converts the year to text. When no year is known yet this sends "0".
            info.year = "" + currentYear;
            service.searchTaxNotice(info)
                    .compose(bindLifecycle(ActivityEvent.DESTROY))
                    .compose(ApiClient.transformer)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<DataResponse<SearchResult>>() {
                        @Override
                        public void onError(ExceptionHandle.ApiException ex) {
                            Logger.error(logTag, "錯誤", ex);
                            // Loading is hidden on both the error and success paths, otherwise the
                            // isLoading guard would block every later search.
                            hideLoading();

                            ToastUtils.show(ex.getMessage());
                        }

                        @Override
                        public void onNext(DataResponse<SearchResult> result) {
                            hideLoading();

                            SearchResult searchResult = result.data;

                            if (searchResult == null || TextUtils.isEmpty(searchResult.result)) {
                                ToastUtils.show(getString(R.string.search_failure));
                            } else {
                                String flag = searchResult.result;

                                // The server's year replaces the current one and is shown, but
                                // unlike fetchTaxNotice it is not written to preferences.
                                currentYear = searchResult.year;
                                showYear(currentYear);

                                switch (flag) {
                                    // The message is formatted with two years, the next one first.
                                    // For a year Y it gets Y+1 and then Y. This is the only branch
                                    // that passes false as the last argument; the other branches
                                    // that open a screen pass true.
                                    case "N":   //尚未沒有記錄
                                        startActivity(SearchResultTaxNoticeActivity.createIntent(context,
                                                info.NID,
                                                getString(R.string.search_not_record_of_tax_benefit_assessment,
                                                        currentYear + 1,
                                                        currentYear),
                                                false));
                                        break;
                                    // Two messages are joined by a newline: the first uses year Y
                                    // and the second uses Y+1.
                                    case "D":   //稅款評估已發出，將會發送退稅款項
                                        startActivity(SearchResultTaxNoticeActivity.createIntent(context,
                                                info.NID,
                                                getString(R.string.search_tax_benefit_assessment_has_been_issued,
                                                        currentYear)
                                                        + "\n"
                                                        + getString(R.string.search_tax_benefit_assessment_will_send,
                                                        currentYear + 1),
                                                true));
                                        break;
                                    case "C":   //請向僱主查詢僱主退還款項
                                        startActivity(SearchResultTaxNoticeActivity.createIntent(context,
                                                info.NID,
                                                getString(R.string.search_please_ask_the_employer),
                                                true));
                                        break;
                                    // Codes "E" and anything unknown only show a toast and stay on
                                    // this screen.
                                    case "E":   //請您確保輸入之稅務編號/身份證號碼無誤
                                        ToastUtils.show(getString(R.string.search_please_enter_right_taxpayer_number));
                                        break;
                                    default:    //查詢失敗
                                        ToastUtils.show(getString(R.string.search_failure));
                                }
                            }

                        }
                    });
        } else {
            ToastUtils.show(getString(R.string.search_please_enter_taxpayer_number));
        }
    }

    /**
     * 显示年份
     */
    public final void showYear(int year) {
        // A year of 0 or less leaves the label and icon as they are, so nothing shows until a real
        // year arrives. The icon is never hidden again once shown.
        if (year > 0) {
            ivYear.setVisibility(View.VISIBLE);
            tvLabelYear.setText(getString(R.string.search_year, year));
        }
    }

    @Override
    public void bindEvents() {
        super.bindEvents();

        // throttleFirst keeps the first tap in each 2-second window and drops repeats, which adds
        // to the isLoading guard.
        addDisposable(f.m.b.c.a.a(btnSearch)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    doSearch();
                }));

        addDisposable(f.m.b.c.a.a(btnReset)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Reset clears only the number; currentYear is kept.
                    etNumber.setText("");
                }));
    }

    @Override
    public void initData() {
        super.initData();

        // The saved year is shown before fetchTaxNotice runs, so a year can show while the network
        // reply is still pending.
        etNumber.requestFocus();

        int year = loadSavedYear();
        currentYear = year;
        showYear(year);

        fetchTaxNotice();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, SearchTaxNoticeActivity.class);
    }
}
