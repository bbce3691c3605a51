/*
 * Checks whether a business registration is valid, searching by tax file number with an optional
 * tail, by trade name, or by both. search builds the request and rejects trade names that contain
 * emoji, then sends the query. The response's letter and storeStatus are turned into a message and
 * a validity flag. A non-empty message opens SearchResultValidityBusinessActivity through
 * onSearchSucceeded. An empty message goes through onSearchNotFound to a generic failure toast.
 * Every path after showLoading ends in showError or onSearchSucceeded, and both of them hide the
 * loading dialog.
 */
package mo.gov.dsf.search.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import platform.base.core.network.ApiClient;
import platform.base.core.network.ApiService;
import platform.base.core.network.observer.ApiObserver;
import platform.base.core.util.AmountFormatter;
import platform.base.core.util.ToastUtils;
import platform.base.core.util.ViewUtils;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.api.request.RequestBody;
import mo.gov.dsf.api.response.DataResponse;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.search.model.SearchResult;

public class SearchValidityBusinessActivity extends CustomActivity {

    /*查詢商戶登記的有效性*/

    @BindView(R.id.et_trade_name)
    public AppCompatEditText etTradeName;
    @BindView(R.id.et_number)
    public AppCompatEditText etNumber;
    @BindView(R.id.et_tail_number)
    public AppCompatEditText etTailNumber;
    @BindView(R.id.btn_search)
    public FancyButton btnSearch;
    @BindView(R.id.btn_reset)
    public FancyButton btnReset;

    public static Intent createIntent(Context context) {
        return new Intent(context, SearchValidityBusinessActivity.class);
    }

    @Override
    public void initContentView() {
        setContentViewWithTitle(R.layout.activity_search_validity_business, getString(R.string.search_simple));
    }

    /**
     * If the trade name is empty, the number is required and the tail is optional. If a name is
     * given, number and tail are sent only when the number is filled. For example, an empty name,
     * number "123" and a blank tail send cad "123", cadx "" and no name.
     */
    public final void search() {
        if (shouldIgnoreAction()) {
            return;
        }
        RequestBody.SearchBusinessValidity info = new RequestBody.SearchBusinessValidity();
        if (ViewUtils.isEmpty(etTradeName)) {
            if (ViewUtils.isEmpty(etNumber)) {
                ToastUtils.show(getString(R.string.search_please_enter_the_sales_tax_file_number));
                return;
            }
            String tailNumber = "";//營業稅檔編號尾號
            if (!ViewUtils.isEmpty(etTailNumber)) {
                tailNumber = etTailNumber.getText().toString().trim();
            }
            // The tail is trimmed but the number is sent exactly as typed.
            info.cad = etNumber.getText().toString();//營業稅檔編號
            info.cadx = tailNumber;//營業稅檔編號尾號
        } else {
            //check營業稅檔編號和營業稅檔編號尾號
            if (!ViewUtils.isEmpty(etNumber)) {
                String tailNumber = "";//營業稅檔編號尾號
                if (!ViewUtils.isEmpty(etTailNumber)) {
                    tailNumber = etTailNumber.getText().toString().trim();
                }
                info.cad = etNumber.getText().toString();//營業稅檔編號
                info.cadx = tailNumber;//營業稅檔編號尾號
            }
            //check經營名稱
            String tradeName = etTradeName.getText().toString();
            // The emoji check covers only the trade name and runs before the loading dialog
            // appears, so a rejection needs no hideLoading.
            if (AmountFormatter.containsEmoji(tradeName)) {
                ToastUtils.show(getString(R.string.user_no_contain_emoji));
                return;
            }
            info.name = tradeName;//經營名稱
        }
        showLoading(getString(R.string.search_loading));
        final ApiService api = ApiClient.getInstance().create(ApiService.class);
        // Binding to DESTROY stops the callbacks once the activity is destroyed.
        api.searchBusinessValidity(info)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(ApiClient.responseTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DataResponse<SearchResult>>() {
                    @Override
                    public void onError(ExceptionHandle.ApiException e) {
                        // An empty error message falls back to the generic failure text inside
                        // showError.
                        showError(e.getMessage());
                    }

                    @Override
                    public void onNext(DataResponse<SearchResult> response) {
                        // valid stays false in every case except "S" with a storeStatus of exactly
                        // "Valid", and the comparison is case-sensitive.
                        boolean valid = false;
                        String msg = "";
                        // When status is false, msg stays empty and the result is reported as not
                        // found.
                        if (response.status) {
                            SearchResult result = response.data;
                            String returnType = result.result;
                            //S：商標註冊有效	M：相同名字的商號超過一個	N：商號不存在
                            switch (returnType) {
                                case "S":
                                    if (!TextUtils.isEmpty(result.storeStatus)) {
                                        //StoreStatus 商號狀態
                                        if (result.storeStatus.equals("Valid")) {
                                            valid = true;
                                            msg = getString(R.string.search_trademark_registration_valid);
                                        } else {
                                            msg = getString(R.string.search_trademark_registration_invalid);
                                        }
                                    } else {
                                        msg = getString(R.string.search_trademark_registration_invalid);
                                    }
                                    break;
                                case "M":
                                    msg = getString(R.string.search_more_trade_name);
                                    break;
                                case "N":
                                    msg = getString(R.string.search_not_trade_name);
                                    break;
                            }
                        }
                        // The emptiness of msg is the only test that decides between the result
                        // screen and the failure toast.
                        if (!TextUtils.isEmpty(msg)) {
                            onSearchSucceeded(msg, valid);
                        } else {
                            onSearchNotFound();
                        }
                    }
                });
    }

    /**
     * Passing "" makes showError use the generic search failure text.
     */
    public final void onSearchNotFound() {
        showError("");
    }

    /**
     * The dialog is hidden before the toast, and an empty msg is replaced by the generic failure
     * string.
     */
    public final void showError(String msg) {
        hideLoading();//隱藏進度框
        ToastUtils.show(TextUtils.isEmpty(msg) ? getString(R.string.search_failure) : msg);
    }

    public final void onSearchSucceeded(String msg, boolean valid) {
        hideLoading();//隱藏進度框
        startActivity(SearchResultValidityBusinessActivity.createIntent(context, msg, valid));
    }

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
                        // Reset clears all three inputs, so a later search starts from the "number
                        // required" branch.
                        etNumber.setText("");
                        etTradeName.setText("");
                        etTailNumber.setText("");
                    }
                }));
    }

    @Override
    public void initData() {
        super.initData();
        // Focus goes to the number field even though the trade name field is checked first in
        // search.
        etNumber.requestFocus();
    }
}
