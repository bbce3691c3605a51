/*
 * Screen that submits a username, local phone number and ID numbers to request a password for an
 * account, in either reset or forgotten-password mode. The mode comes from the "IS_RESET" intent
 * extra, read in setupContent before the layout is set. That mode chooses the screen title and
 * which ApiService2 call submitResetPassword makes. bindEvents keeps the submit button disabled
 * until the three inputs pass a quick check, and sends throttled emissions to submitResetPassword,
 * which checks the input again and sends the request. A successful reply or a bus event with code
 * 1001 closes the screen.
 */
package mo.gov.dsf.user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import app.common.base.api.ApiClient;
import app.common.base.api.ApiService2;
import app.common.base.api.observer.ApiObserver;
import app.common.base.bus.event.BusEvent;
import app.common.base.log.Logger;
import app.common.base.util.AmountFormatter;
import app.common.base.util.KeyboardUtils;
import app.common.base.util.ToastUtils;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.api.request.RequestBody;
import mo.gov.dsf.api.response.DataResponse;
import mo.gov.dsf.api.response.EmptyData;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.CustomActivity;

public class ForgetPasswordActivity extends CustomActivity {

    @BindView(R.id.et_username)
    public AppCompatEditText usernameEditText;
    @BindView(R.id.et_phone)
    public AppCompatEditText phoneEditText;
    @BindView(R.id.et_numbers)
    public AppCompatEditText numbersEditText;
    @BindView(R.id.btn_submit)
    public FancyButton submitButton;

    //是否为重置密码模式
    public boolean resetMode = false;

    /**
     * The extra key must match the one loadResetFlag reads; true selects the reset title and the
     * resetPassword endpoint.
     */
    public static Intent createIntent(Context context, boolean isResetMode) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        intent.putExtra("IS_RESET", isResetMode);
        return intent;
    }

    @Override
    public void setupContent() {
        // Must run before the title is chosen; until then resetMode is still false and the
        // forgotten-password title would always be shown.
        loadResetFlag();
        int titleResId = resetMode ? R.string.user_reset_password : R.string.login_forget_password;
        setContentWithTitle(
                R.layout.activity_login_forget_password,
                getString(titleResId));
    }

    /**
     * Reports the mode read from the intent, which stays false until loadResetFlag has run.
     */
    @Override
    public boolean isResetMode() {
        return resetMode;
    }

    @Override
    public void onEventReceived(BusEvent event) {
        Logger.log(logTag, "推出");
        // The base handling runs for every event; only code 1001 also closes this screen.
        super.onEventReceived(event);
        if (event.getCode() == 1001) {
            finish();
        }
    }

    /**
     * Checks run in order and the first failure focuses its field and returns without a request.
     * An empty username only takes focus, with no toast. An empty phone and a phone rejected by
     * isValidPhone show two different messages. Unlike the button check, these use the untrimmed
     * text and do not check the ID length.
     */
    public final void submitResetPassword() {
        String username = usernameEditText.getText().toString();
        String phone = phoneEditText.getText().toString();
        String tcIds = numbersEditText.getText().toString();

        if (TextUtils.isEmpty(username)) {
            usernameEditText.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(getString(R.string.login_local_phone_required_4));
            phoneEditText.requestFocus();
            return;
        }

        if (!AmountFormatter.isValidPhone(phone)) {
            ToastUtils.show(getString(R.string.login_local_phone_required_3));
            phoneEditText.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(tcIds)) {
            numbersEditText.requestFocus();
            ToastUtils.show(getString(R.string.user_enter_id_numbers));
            return;
        }

        // The keyboard is hidden and the loading indicator shown only after every check has
        // passed, so a rejected input leaves the screen editable.
        KeyboardUtils.hide(this);
        showLoading(getString(R.string.processing));

        RequestBody.ResetPassword body = new RequestBody.ResetPassword();
        body.username = username;
        body.phone = phone;
        body.id = tcIds;

        ApiService2 apiService = ApiClient.getInstance().create(ApiService2.class);
        // Both endpoints take the same body and reply type; resetMode alone picks the call.
        Observable<DataResponse<EmptyData>> observable = resetMode ?
                apiService.resetPassword(body) : apiService.forgetPassword(body);

        // The request runs on the io scheduler and results are delivered on the main thread so the
        // callbacks can touch views. The subscription ends when the activity is destroyed, so no
        // callback runs afterwards.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(ApiClient.transformer)
                .subscribe(new ApiObserver<DataResponse<EmptyData>>() {
                    // The screen stays open after an error so the user can edit and submit again.
                    @Override
                    public void onError(ExceptionHandle.ApiException e) {
                        hideLoading();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(DataResponse<EmptyData> data) {
                        hideLoading();
                        ToastUtils.show(getString(R.string.login_forget_password_success));
                        finish();
                    }
                });
    }

    @Override
    public void bindEvents() {
        super.bindEvents();
        // combineLatest emits only once each of the three sources has emitted, then again on every
        // later emission, passing the latest value of each. For example "abc", "66123456", "12345"
        // gives true, while a third value of "1234" gives false.
        addDisposable(Observable
                .combineLatest(
                        f.m.b.d.d_2.a(usernameEditText),
                        f.m.b.d.d_2.a(phoneEditText),
                        f.m.b.d.d_2.a(numbersEditText),
                        new Function3<CharSequence, CharSequence, CharSequence, Boolean>() {
                            @Override
                            public Boolean apply(CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3) throws Exception {
                                // account and password hold the trimmed texts of the username and
                                // phone fields.
                                String account = charSequence.toString().trim();
                                String password = charSequence2.toString().trim();
                                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                                    return false;
                                }
                                // The untrimmed length is compared, so spaces count toward the
                                // required five characters.
                                if (charSequence3.toString().length() != 5) {
                                    return false;
                                }
                                return true;
                            }
                        })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isValid) throws Exception {
                        submitButton.setEnabled(isValid);
                    }
                }));
        // throttleFirst lets the first emission of each two-second window through and drops the
        // rest, so rapid repeats send one request.
        addDisposable(f.m.b.c.a.a(submitButton).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                submitResetPassword();
            }
        }));
    }

    /**
     * A missing intent or missing extra leaves resetMode false.
     */
    public final void loadResetFlag() {
        final Intent intent = getIntent();
        if (intent != null) {
            this.resetMode = intent.getBooleanExtra("IS_RESET", false);
        }
    }
}
