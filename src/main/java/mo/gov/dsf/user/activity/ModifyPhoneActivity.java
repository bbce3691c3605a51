/*
 * Lets a logged-in user change the registered mobile number. It asks the server to text a
 * verification code to the new number and runs a countdown on the request button, then submits the
 * change. Submitting first logs in again with the stored username and the typed password. Only if
 * that succeeds does it send the new number with the SMS code, then store the number locally and
 * close. The countdown state (timerDisposable, counting) is shared by requestVerificationCode, the
 * phone-field listener, resetGetCodeButton and onDestroy, so typing cannot re-enable the button
 * mid-countdown.
 */
package mo.gov.dsf.user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import lib.common.core.api.ApiClient;
import lib.common.core.api.ApiService2;
import lib.common.core.api.observer.ApiObserver;
import lib.common.core.bus.event.BusEvent;
import lib.common.core.crypto.PasswordEncoder;
import lib.common.core.log.Logger;
import lib.common.core.user.manager.UserManager;
import lib.common.core.util.AmountFormatter;
import lib.common.core.util.ToastUtils;
import lib.common.core.util.ViewUtils;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.api.request.RequestBody;
import mo.gov.dsf.api.response.DataResponse;
import mo.gov.dsf.api.response.EmptyData;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.user.model.AccessToken;
import mo.gov.dsf.user.model.UserProfile;

public class ModifyPhoneActivity extends CustomActivity {
    @BindView(R.id.et_account_password)
    public EditText etAccountPassword;
    @BindView(R.id.et_new_confirm_phone)
    public EditText etNewConfirmPhone;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.btn_get_code)
    public FancyButton btnGetCode;
    @BindView(R.id.btn_confirm)
    public FancyButton btnConfirm;
    /**
     * 获取验证码时的倒计时
     */
    public static int countdownSeconds = 60;
    /**
     * Handle to the running countdown, kept so resetGetCodeButton and onDestroy can stop it; it is
     * not registered through addDisposable like the listeners are.
     */
    public Disposable timerDisposable;
    /**
     * True from the moment a code is requested until the countdown reaches zero or is reset; while
     * true the phone-field listener leaves the button's enabled state alone.
     */
    public boolean counting;

    @Override
    public void initLayoutAndTitle() {
        setContentLayout(R.layout.activity_user_modify_phone, getString(R.string.user_modify_registered_mobile_phones));
    }

    @Override
    public void handleEvent(BusEvent event) {
        super.handleEvent(event);
        // A bus event of type 1001 closes this screen; every event still reaches the superclass
        // handler first.
        if (event.getType() == 1001) {
            finish();
        }
    }

    /**
     * Validates the typed number, then starts the countdown and the code request together.
     */
    public final void requestVerificationCode() {
        final String phone = etNewConfirmPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(getString(R.string.user_please_enter_confirm_new_phone));
            etNewConfirmPhone.requestFocus();
            return;
        }
        if (!AmountFormatter.isValidPhone(phone)) {
            ToastUtils.show(getString(R.string.login_local_phone_required_2));
            etNewConfirmPhone.requestFocus();
            return;
        }
        // When no user is logged in this returns without any message, and no countdown or request
        // starts.
        if (!UserManager.getInstance().isLoggedIn()) return;
        // Observable.just runs the flatMap body at once on the subscribing thread, so the button
        // is disabled and labelled with the full count before the interval's first tick one second
        // later.
        timerDisposable = Observable.just(true)
                .flatMap(new Function<Object, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(Object o) throws Exception {
                        //请求验证码动作
                        btnGetCode.setEnabled(false);
                        counting = true;
                        String format = context.getString(R.string.login_request_code_remain);
                        btnGetCode.setText(String.format(format, "" + countdownSeconds));
                        // The code request runs alongside the countdown; if it fails, its error
                        // handler calls resetGetCodeButton, which disposes this timer.
                        sendVerificationCode(phone);
                        // Emits 0, 1, 2, ... once a second on the io scheduler; take limits it to
                        // countdownSeconds ticks, so with 60 it emits 0 through 59 and then
                        // completes.
                        return Observable.interval(1L, TimeUnit.SECONDS, Schedulers.io())
                                .take(countdownSeconds)
                                .map(new Function<Long, Long>() {
                                    @Override
                                    public Long apply(Long aLong) throws Exception {
                                        // Converts the tick index to seconds left: with
                                        // countdownSeconds 60, tick 0 gives 59 and the last tick,
                                        // 59, gives 0.
                                        return countdownSeconds - (aLong + 1L);
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Only the final tick maps to 0, so this branch runs once per countdown
                        // and restores the button.
                        if (aLong == 0) {
                            //倒计时结束
                            counting = false;
                            btnGetCode.setEnabled(true);
                            btnGetCode.setText(context.getString(R.string.login_get_verification_code));
                        } else {
                            String format = context.getString(R.string.login_request_code_remain);
                            btnGetCode.setText(String.format(format, "" + aLong));
                        }
                    }
                });
    }


    /**
     * Checks the fields in the order password, phone, phone format, code, focusing the first that
     * fails, before any network call is made.
     */
    public void submitChangePhone() {
        if (ViewUtils.isEmpty(etAccountPassword)) {
            ToastUtils.show(getString(R.string.user_please_enter_account_password));
            etAccountPassword.requestFocus();
            return;
        }

        if (ViewUtils.isEmpty(etNewConfirmPhone)) {
            ToastUtils.show(getString(R.string.user_please_enter_confirm_new_phone));
            etNewConfirmPhone.requestFocus();
            return;
        }
        if (!AmountFormatter.isValidPhone(etNewConfirmPhone.getText().toString())) {
            ToastUtils.show(getString(R.string.login_local_phone_required_1));
            etNewConfirmPhone.requestFocus();
            return;
        }

        if (ViewUtils.isEmpty(etCode)) {
            ToastUtils.show(getString(R.string.user_please_enter_verification_code));
            etCode.requestFocus();
            return;
        }
        showLoading(getString(R.string.processing));

        final ApiService2 apiService = ApiClient.getInstance().create(ApiService2.class);
        String password = etAccountPassword.getText().toString();
        UserProfile userProfile = UserManager.getInstance().getUserProfile();
        // Falls back to an empty username when no profile is stored; the login request is still
        // sent.
        String username = "";
        if (userProfile != null) {
            username = userProfile.username;
        }

        RequestBody.Login body = new RequestBody.Login();
        body.username = username;
        // The typed password is encoded before sending; the login call is what verifies it against
        // the account.
        body.password = PasswordEncoder.encode(password);
        Logger.debug(logTag, "username:" + username);
        // Login and update are chained: the flatMap runs only after responseTransformer passes the
        // login response, so a failed login goes to onError and updatePhone is never called.
        // bindUntilEvent ends the chain when the activity is destroyed.
        apiService.login(body)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(ApiClient.responseTransformer)
                .flatMap(new Function<DataResponse<AccessToken>, Observable<DataResponse<EmptyData>>>() {
                    @Override
                    public Observable<DataResponse<EmptyData>> apply(DataResponse<AccessToken> accessTokenDataResponse) throws Exception {
                        RequestBody.GPhone newPhoneParam = new RequestBody.GPhone();
                        // The new number and code are read from the fields only now, after login
                        // succeeds, and trimmed.
                        newPhoneParam.phone = etNewConfirmPhone.getText().toString().trim();
                        newPhoneParam.sms = etCode.getText().toString().trim();

                        return apiService.updatePhone(newPhoneParam)
                                .compose(ApiClient.responseTransformer)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DataResponse<EmptyData>>() {
                    @Override
                    public void onError(ExceptionHandle.ApiException e) {
                        dismissLoading();
                        // Shows the message from whichever of the two calls failed; the screen
                        // stays open for another try.
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(DataResponse<EmptyData> response) {
                        dismissLoading();
                        // The trimmed new number is stored in UserManager before the screen
                        // closes.
                        UserManager.getInstance().setPhone(etNewConfirmPhone.getText().toString().trim());
                        ToastUtils.show(getString(R.string.user_modify_mobile_phone_success));
                        finish();
                    }
                });

    }

    /**
     * Called from inside requestVerificationCode after the countdown has begun; sends the number
     * together with the app's language string.
     */
    public final void sendVerificationCode(String phone) {
        showLoading(getString(R.string.processing));

        RequestBody.Sms body = new RequestBody.Sms();
        body.lang = getString(R.string.lang);
        body.phone = phone;

        ApiService2 apiService = ApiClient.getInstance().create(ApiService2.class);
        apiService.getVerificationCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(ApiClient.responseTransformer)
                .subscribe(new ApiObserver<DataResponse<EmptyData>>() {
                    @Override
                    public void onError(ExceptionHandle.ApiException e) {
                        dismissLoading();
                        // On failure the countdown is stopped and the button restored, so the user
                        // can ask again at once.
                        resetGetCodeButton();
                        ToastUtils.show(getString(R.string.login_code_send_error));
                    }

                    @Override
                    public void onNext(DataResponse<EmptyData> response) {
                        dismissLoading();
                        // On success focus moves to the code field, ready for the SMS code.
                        etCode.requestFocus();

                        ToastUtils.show(getString(R.string.login_code_send_success));
                    }
                });

    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ModifyPhoneActivity.class);
        return intent;
    }

    @Override
    public void initData() {
        super.initData();
        // Focus starts on the password field, the first field submitChangePhone checks.
        etAccountPassword.requestFocus();
    }


    /**
     * Does nothing when no countdown was started or it is already disposed, so both
     * resetGetCodeButton and onDestroy can call it.
     */
    public final void disposeTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    @Override
    public void onDestroy() {
        // The countdown is disposed before the superclass teardown so no later tick touches the
        // button.
        disposeTimer();
        super.onDestroy();
    }

    @Override
    public void initListener() {
        super.initListener();
        // These three streams feed the combineLatest below; a separate stream from the same call
        // on the phone field drives the get-code button.
        Observable<CharSequence> obAccountPassword = f.m.b.d.d_2.a(etAccountPassword);
        Observable<CharSequence> obPhone = f.m.b.d.d_2.a(etNewConfirmPhone);
        Observable<CharSequence> obCode = f.m.b.d.d_2.a(etCode);
        //etNewConfirmPhone
        addDisposable(f.m.b.d.d_2.a(etNewConfirmPhone)
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        if (counting) return;
                        // Enables the button only for exactly 8 characters, so 7 characters keep
                        // it disabled; the check is skipped while counting.
                        btnGetCode.setEnabled(!TextUtils.isEmpty(charSequence) && charSequence.length() == 8);
                    }
                }));
        //获取验证码动作
        addDisposable(f.m.b.c.a.a(btnGetCode)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        requestVerificationCode();
                    }
                }));


        // combineLatest emits only after each of the three streams has emitted once, then on every
        // change; whitespace-only input in any field keeps confirm disabled.
        addDisposable(Observable.combineLatest(obAccountPassword, obPhone, obCode, new Function3<CharSequence, CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3) throws Exception {
                return !TextUtils.isEmpty(charSequence3.toString().trim()) &&
                        !TextUtils.isEmpty(charSequence.toString().trim()) &&
                        !TextUtils.isEmpty(charSequence2.toString().trim());
            }
        }).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        btnConfirm.setEnabled(aBoolean);
                    }
                }));

        // Same 2-second throttle as the get-code button, so a double tap submits only once.
        addDisposable(f.m.b.c.a.a(btnConfirm)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        submitChangePhone();
                    }
                }));

    }

    /**
     * Stops the countdown, clears counting and restores the button label and enabled state in one
     * step.
     */
    public final void resetGetCodeButton() {
        disposeTimer();
        counting = false;
        btnGetCode.setEnabled(true);
        btnGetCode.setText(context.getString(R.string.login_get_verification_code));
    }
}
