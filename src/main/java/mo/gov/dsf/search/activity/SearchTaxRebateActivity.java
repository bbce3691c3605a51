/*
 * Looks up tax rebates by an 8-character number. A non-empty list from the server opens the result
 * screen with that list and the number; an empty list or an error shows a toast through
 * showMessage, which also hides the loading dialog. Links in the memo text are handled in
 * initData: "login" opens login selection and "register" shows a notice dialog. Taps on search and
 * reset come through 2-second throttled click streams.
 */
package mo.gov.dsf.search.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import core.app.common.api.ApiClient;
import core.app.common.api.ApiService;
import core.app.common.api.observer.ApiObserver;
import core.app.common.log.Logger;
import core.app.common.util.DialogUtils;
import core.app.common.util.ToastUtils;
import core.app.common.util.ViewUtils;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.api.request.RequestBody;
import mo.gov.dsf.api.response.DataResponse;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.search.model.SearchResult;
import mo.gov.dsf.user.login.SelectedLoginActivity;
import mo.gov.dsf.widget.MemoView;

/**
 * 存在退稅款項查詢
 */
public class SearchTaxRebateActivity extends CustomActivity {

    @BindView(R.id.btn_search)
    public FancyButton btnSearch;

    @BindView(R.id.btn_reset)
    public FancyButton btnReset;

    @BindView(R.id.et_number)
    public AppCompatEditText etNumber;

    @BindView(R.id.memoView)
    public MemoView memoView;

    @Override
    public void setupContent() {
        initLayout(R.layout.activity_search_tax_rebate, getString(R.string.search_simple));
    }

    public final void doSearch() {

        // Blocks new taps while a request's loading dialog is shown.
        if (isLoading()) {
            return;
        }

        // Only exactly 8 characters are sent. A shorter, longer or empty entry gets the prompt
        // toast instead.
        if (!ViewUtils.isEmpty(etNumber) && etNumber.getText().length() == 8) {
            String number = etNumber.getText().toString();

            showLoading(getString(R.string.search_loading));

            ApiService service = ApiClient.getInstance().create(ApiService.class);
            RequestBody.SearchTaxInfo info = new RequestBody.SearchTaxInfo();
            // Only the number is filled in. This query sends no year.
            info.NID = number;
            service.searchTaxRebate(info)
                    .compose(bindLifecycle(ActivityEvent.DESTROY))
                    .compose(ApiClient.transformer)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<DataResponse<List<SearchResult>>>() {
                        @Override
                        public void onError(ExceptionHandle.ApiException ex) {
                            Logger.error(logTag, "錯誤", ex);
                            // The error text goes through showMessage, which hides loading and
                            // falls back to the generic failure text when the message is empty.
                            showMessage(ex.getMessage());
                        }

                        @Override
                        public void onNext(DataResponse<List<SearchResult>> result) {
                            List<SearchResult> searchResults = result.data;
                            // An empty list goes to showEmptyResult; a list with any entries opens
                            // the result screen.
                            if (!searchResults.isEmpty()) {
                                openResults(searchResults, info.NID);
                            } else {
                                showEmptyResult();
                            }
                        }
                    });

        } else {
            ToastUtils.show(getString(R.string.search_please_enter_ic_number));
        }
    }

    /**
     * 显示空数据
     */
    public final void showEmptyResult() {
        // Passing an empty string makes showMessage use the generic search failure text.
        showMessage("");
    }

    /**
     * 显示提示信息
     */
    public final void showMessage(String message) {
        hideLoading();

        ToastUtils.show(TextUtils.isEmpty(message) ? getString(R.string.search_failure) : message);
    }

    /**
     * 打开数据
     */
    public final void openResults(List<SearchResult> searchResults, String NID) {
        // Loading is hidden before the next screen opens, so the isLoading guard is released when
        // the user comes back.
        hideLoading();

        startActivity(SearchResultTaxRebateActivity.createIntent(context, searchResults, NID));
    }

    @Override
    public void bindEvents() {
        super.bindEvents();

        // The first tap in each 2-second window runs doSearch and repeats are dropped.
        addDisposable(f.m.b.c.a.a(btnSearch)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    doSearch();
                }));

        addDisposable(f.m.b.c.a.a(btnReset)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    etNumber.setText("");
                }));
    }

    @Override
    public void initData() {
        super.initData();

        // Link texts other than "login" and "register", and empty ones, do nothing.
        ViewUtils.setLinkListener(memoView.getMemoTextView(), R.color.blue, s -> {
                    if (!TextUtils.isEmpty(s)) {
                        switch (s) {
                            case "login":
                                SelectedLoginActivity.launch(this);
                                break;
                            case "register":
                                DialogUtils.showNotice(this, getString(R.string.login_register_notice));
                                break;
                        }
                    }
                }
        );

        etNumber.requestFocus();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, SearchTaxRebateActivity.class);
    }
}
