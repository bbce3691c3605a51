/*
 * Lets the user check whether a tax refund notice has been issued for an eight-character taxpayer
 * number. When the screen starts, initData shows the year cached in preferences, then
 * loadYearFromServer sends a query with both fields set to "0". If that query returns a result,
 * the year from the server replaces the cached one in the field, the cache and the label. The
 * shared field year carries this value into search, which sends it with the number, and each
 * search response overwrites it again. Search and reset run from throttled click streams set up in
 * initListener. The status letter in the response decides whether
 * SearchResultTaxRefundInfoActivity opens, with or without a notice, or a toast is shown.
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

import com.jakewharton.rxbinding3.view.RxView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import platform.base.core.log.Logger;
import platform.base.core.network.ApiClient;
import platform.base.core.network.ApiService;
import platform.base.core.network.observer.ApiObserver;
import platform.base.core.storage.prefs.PreferenceUtils;
import platform.base.core.util.ToastUtils;
import platform.base.core.util.ViewUtils;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.api.request.RequestBody;
import mo.gov.dsf.api.response.DataResponse;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.search.model.SearchResult;

public class SearchTaxRefundInfoActivity extends CustomActivity {

    @BindView(R.id.et_number)
    public AppCompatEditText etNumber;
    @BindView(R.id.tv_label_year)
    public TextView tvLabelYear;
    @BindView(R.id.btn_search)
    public FancyButton btnSearch;
    @BindView(R.id.btn_reset)
    public FancyButton btnReset;
    @BindView(R.id.iv_year)
    public ImageView ivYear;

    /**
     * Year sent with each search. It is 0 until preferences or a server response supply one, and
     * every response that carries a non-empty result overwrites it.
     */
    public int year;

    /**
     * The intent has no extras, because the activity finds its year by itself.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, SearchTaxRefundInfoActivity.class);
    }

    @Override
    public void initContentView() {
        setContentViewWithTitle(R.layout.activity_search_tax_refund_info, getString(R.string.search_simple));
    }

    /**
     * Both request fields are "0", so this query carries no taxpayer. Binding to DESTROY stops the
     * callback once the activity is destroyed. A response with null data or an empty result leaves
     * year, the cache and the label unchanged.
     */
    public final void loadYearFromServer() {
        final ApiService api = ApiClient.getInstance().create(ApiService.class);
        RequestBody.SearchTaxInfo info = new RequestBody.SearchTaxInfo();
        info.NID = "0";
        info.year = "0";
        api.searchTaxInfo(info)
                .compose(ApiClient.responseTransformer)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DataResponse<SearchResult>>() {
                    // On failure the cached year set by initData stays in use and no message is
                    // shown.
                    @Override
                    public void onError(ExceptionHandle.ApiException e) {

                    }

                    @Override
                    public void onNext(DataResponse<SearchResult> response) {
                        SearchResult result = response.data;
                        if (result == null || TextUtils.isEmpty(result.result)) {
                            return;
                        }
                        // The field is set first so the next search sends this year. It is then
                        // cached so the next launch starts with it, and finally shown.
                        year = result.year;
                        saveInitYear(year);
                        showYear(year);
                    }
                });
    }

    /**
     * Returns 0 when nothing has been saved, and showYear treats 0 as no year. The cast relies on
     * saveInitYear being the writer of this key.
     */
    public final int getInitYear() {
        return (int) PreferenceUtils.get(context, "TaxRefundInfo-InitYear", 0);
    }

    public final void saveInitYear(int year) {
        PreferenceUtils.put(context, "TaxRefundInfo-InitYear", year);
    }

    /**
     * Only the length is checked, not the characters. For example, "1234567" gives the toast and
     * sends no request, while any 8 characters are sent.
     */
    public final void search() {
        if (shouldIgnoreAction()) {
            return;
        }
        if (ViewUtils.isEmpty(etNumber) || etNumber.getText().length() != 8) {
            ToastUtils.show(getString(R.string.search_please_enter_taxpayer_number));
            return;
        }
        // The number is captured before the request so the later callback uses the value that was
        // sent, even if the field is edited meanwhile.
        final String taxpayerNumber = etNumber.getText().toString();
        showLoading(getString(R.string.search_loading));
        final ApiService api = ApiClient.getInstance().create(ApiService.class);
        final RequestBody.SearchTaxInfo info = new RequestBody.SearchTaxInfo();
        info.NID = taxpayerNumber;
        // The int is sent as a decimal string, so 0 becomes "0" when neither the cache nor the
        // server has supplied a year yet.
        info.year = year + "";
        // The operators are in a different order from loadYearFromServer, but both subscribe on
        // the io scheduler and deliver on the main thread.
        api.searchTaxInfo(info)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(ApiClient.responseTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DataResponse<SearchResult>>() {
                    @Override
                    public void onError(ExceptionHandle.ApiException e) {
                        Logger.error(TAG, "錯誤", e);
                        // The loading dialog opened above is closed on both the error and the
                        // success path.
                        hideLoading();//隱藏進度框
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(DataResponse<SearchResult> response) {
                        hideLoading();//隱藏進度框
                        SearchResult result = response.data;
                        if (result == null || TextUtils.isEmpty(result.result)) {
                            ToastUtils.show(getString(R.string.search_failure));
                            return;
                        }
                        // year and the label are updated before the switch, so even an "E" answer
                        // changes the year that the next search sends.
                        String status = result.result;
                        year = result.year;
                        tvLabelYear.setText(getString(R.string.search_year, year));
                        //N即是[該年度不存在已發出之退稅通知書]
                        //S即是[該年度存在已發出之退稅通知書]
                        //E即是[稅務編號不存在]
                        switch (status) {
                            // "N" and "S" open the same result screen. The last argument, false or
                            // true, tells that screen whether a notice exists, and the message is
                            // formatted with the returned year.
                            case "N":
                                startActivity(SearchResultTaxRefundInfoActivity.createIntent(
                                        context,
                                        taxpayerNumber,
                                        getString(R.string.search_no_record_of_the_notice, year), false));
                                break;
                            case "S":
                                startActivity(SearchResultTaxRefundInfoActivity.createIntent(
                                        context,
                                        info.NID,
                                        getString(R.string.search_tax_refund_notice_has_been_issued, year), true));
                                break;
                            case "E":
                                ToastUtils.show(getString(R.string.search_please_enter_right_taxpayer_number));
                                break;
                            // Any other letter, including a lowercase one, is reported as a
                            // generic failure.
                            default:
                                ToastUtils.show(getString(R.string.search_failure));
                                break;
                        }
                    }
                });
    }

    /**
     * Only a positive year changes the UI. With 0, the icon and label keep their layout state.
     */
    public final void showYear(int year) {
        if (year > 0) {
            ivYear.setVisibility(View.VISIBLE);
            tvLabelYear.setText(getString(R.string.search_year, year));
        }
    }

    /**
     * After a click, further clicks within 2 seconds are dropped. Both subscriptions are handed to
     * addDisposable.
     */
    @Override
    public void initListener() {
        super.initListener();
        addDisposable(RxView.clicks(btnSearch)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        search();
                    }
                }));
        addDisposable(RxView.clicks(btnReset)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Reset clears only the number. The year field and its label stay as they
                        // are.
                        etNumber.setText("");
                    }
                }));
    }

    @Override
    public void initData() {
        super.initData();
        etNumber.requestFocus();
        // The cached year is loaded before the server call, so a search made before the server
        // replies still sends that value.
        year = getInitYear();
        showYear(getInitYear());
        loadYearFromServer();
    }
}
