/*
 * Runs phone registration in two steps. requestVerificationCode validates the number, starts a
 * countdown on the get-code button and, through triggerSendSms, asks the server to send a code.
 * submitRegistration then posts the phone and code with the token passed in via newIntent. The
 * countingDown flag is shared between the countdown stream and the input watchers in bindEvents,
 * so the get-code button stays disabled mid-countdown. A failed SMS request calls
 * resetGetCodeButton, which disposes countdownDisposable and restores the button, and initData
 * closes the screen when no token was supplied.
 */
package mo.gov.dsf.user.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import lib.app.core.event.bus.RxBus;
import lib.app.core.event.model.BusEvent;
import lib.app.core.network.ApiClient;
import lib.app.core.network.ApiService2;
import lib.app.core.network.observer.ApiObserver;
import lib.app.core.util.AmountFormatter;
import lib.app.core.util.ToastUtils;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.api.request.RequestBody;
import mo.gov.dsf.api.response.DataResponse;
import mo.gov.dsf.api.response.EmptyData;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.CustomActivity;

public class RegisterPhoneActivity extends CustomActivity {
    // Length of the verification code countdown, in seconds
    public static int countdownSeconds = 60;

    @BindView(R.id.et_phone)
    public AppCompatEditText phoneEditText;
    @BindView(R.id.et_code)
    public AppCompatEditText codeEditText;
    @BindView(R.id.btn_get_code)
    public FancyButton getcodeButton;
    @BindView(R.id.btn_register)
    public FancyButton registerButton;

    /**
     * Holds the running countdown subscription so cancelCountdown can stop it from onDestroy or
     * after an SMS failure; each new request replaces it.
     */
    public Disposable countdownDisposable;

    /**
     * Read from the intent in initData and copied into the SMS request only when non-empty.
     */
    public String lang;
    /**
     * Sent with both the SMS and register calls; an empty value makes initData close the screen.
     */
    public String token;

    /**
     * Set when a code is requested and cleared when the countdown reaches zero or
     * resetGetCodeButton runs; while set, the phone watcher leaves the get-code button's enabled
     * state alone.
     */
    public boolean countingDown;

    public static int getCountdownSeconds() {
        return countdownSeconds;
    }

    /**
     * The extra keys written here must match those read back in initData.
     */
    public static Intent newIntent(Context context, String lang, String token) {
        Intent i = new Intent(context, RegisterPhoneActivity.class);
        i.putExtra("RegisterPhone_lang", lang);
        i.putExtra("RegisterPhone_token", token);
        return i;
    }

    @Override
    public void initLayout() {
        String title = getString(R.string.login_register_phone_1);
        setContentLayout(R.layout.activity_login_register_phone, title);
    }

    @Override
    public boolean isTitleEnabled() {
        return false;
    }

    @Override
    public boolean isToolbarEnabled() {
        return false;
    }

    /**
     * An empty number and an invalid number each get their own message, and both return before any
     * state changes, so a rejected number starts no countdown and sends no SMS.
     */
    public final void requestVerificationCode() {
        String phone = phoneEditText.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(getString(R.string.login_local_phone_required));
            phoneEditText.requestFocus();
            return;
        }
        if (!AmountFormatter.isValidPhone(phone)) {
            ToastUtils.showToast(this, getString(R.string.login_local_phone_required_1));
            phoneEditText.requestFocus();
            return;
        }

        // Observable.just emits on the subscribing thread, so the flatMap body below disables the
        // button and fires the SMS request at once, before the first tick.
        countdownDisposable = Observable.just(true)
                .flatMap(new Function<Object, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(Object o) throws Exception {
                        getcodeButton.setEnabled(false);
                        countingDown = true;
                        //获取验证码(60s)
                        String txt = context.getString(R.string.login_request_code_remain);
                        getcodeButton.setText(String.format(txt, "" + getCountdownSeconds()));
                        getcodeButton.setDisableTextColor(ContextCompat.getColor(context, R.color.red));
                        triggerSendSms(RegisterPhoneActivity.this, phone);
                        // interval emits 0, 1, 2 and so on once a second; take limits it to
                        // countdownSeconds ticks, and the map turns tick n into seconds left. With
                        // 60, tick 0 after one second gives 59 and tick 59 after sixty seconds
                        // gives 0, which ends the stream.
                        return Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                                .take(getCountdownSeconds())
                                .map(new Function<Long, Long>() {
                                    @Override
                                    public Long apply(Long aLong) throws Exception {
                                        return getCountdownSeconds() - (aLong + 1);
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Zero is the last value the countdown emits, so this branch restores the
                        // button and clears countingDown once per countdown.
                        if (aLong == 0) {
                            countingDown = false;
                            //恢复获取验证码
                            getcodeButton.setEnabled(true);
                            getcodeButton.setText(context.getString(R.string.login_get_verification_code));
                            getcodeButton.setDisableTextColor(ContextCompat.getColor(context, R.color.white));
                        } else {
                            String txt = context.getString(R.string.login_request_code_remain);
                            getcodeButton.setText(String.format(txt, "" + aLong));
                            getcodeButton.setDisableTextColor(ContextCompat.getColor(context, R.color.red));
                        }
                    }
                });

    }

    /**
     * The phone is rechecked with isValidPhone even though the register button is enabled only for
     * an 8-character phone and a 6-character code, because those watchers check length alone.
     */
    public final void submitRegistration() {
        String phone = phoneEditText.getText().toString();
        String code = codeEditText.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, getString(R.string.login_local_phone_required));
            phoneEditText.requestFocus();
            return;
        } else if (!AmountFormatter.isValidPhone(phone)) {
            ToastUtils.showToast(this, getString(R.string.login_local_phone_required_1));
            phoneEditText.requestFocus();
            return;
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(this, getString(R.string.login_code_required));
            codeEditText.requestFocus();
            return;
        }

        // The loading indicator shown here is hidden in both onError and onNext.
        showLoading(getString(R.string.processing));

        RequestBody.GPhone body = new RequestBody.GPhone();
        body.phone = phone;
        body.sms = code;
        ApiClient.getInstance().create(ApiService2.class)
                .register(token, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<DataResponse<EmptyData>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(ApiClient.defaultTransformer)
                .subscribe(new ApiObserver<DataResponse<EmptyData>>() {
                    @Override
                    public void onError(ExceptionHandle.ApiException e) {
                        hideLoading();
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(DataResponse<EmptyData> response) {
                        hideLoading();
                        // Listeners on RxBus receive event code 1002 before this screen closes.
                        RxBus.getDefault().post(new BusEvent<>(1002));
                        finish();
                    }
                });
    }

    /**
     * Called from inside the countdown setup, after the button is already disabled; on error it
     * undoes that through resetGetCodeButton, and on success it moves focus to the code field.
     */
    public final void sendVerificationCode(String phone) {
        showLoading(getString(R.string.processing));

        RequestBody.Sms body = new RequestBody.Sms();
        if (!TextUtils.isEmpty(lang)) {
            body.lang = lang;
        }
        body.phone = phone;
        ApiClient.getInstance().create(ApiService2.class)
                .sendSms(token, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<DataResponse<EmptyData>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(ApiClient.defaultTransformer)
                .subscribe(new ApiObserver<DataResponse<EmptyData>>() {
                    @Override
                    public void onError(ExceptionHandle.ApiException e) {
                        hideLoading();
                        resetGetCodeButton();
                        ToastUtils.showToast(RegisterPhoneActivity.this.getString(R.string.login_code_send_error));
                    }

                    @Override
                    public void onNext(DataResponse<EmptyData> response) {
                        hideLoading();
                        codeEditText.requestFocus();
                        ToastUtils.showToast(RegisterPhoneActivity.this.getString(R.string.login_code_send_success));
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The countdown is not bound to the lifecycle like the network calls, so it is disposed
        // here before super.onDestroy.
        cancelCountdown();
        super.onDestroy();
    }

    /**
     * Does nothing when no countdown has started or it is already disposed, so it may be called
     * repeatedly.
     */
    public final void cancelCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    /**
     * Gives the same end state as the countdown reaching zero, but stops the timer first so a late
     * tick cannot overwrite the restored text.
     */
    public final void resetGetCodeButton() {
        cancelCountdown();
        countingDown = false;
        getcodeButton.setEnabled(true);
        getcodeButton.setText(context.getString(R.string.login_get_verification_code));
        getcodeButton.setDisableTextColor(ContextCompat.getColor(context, R.color.white));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bindEvents() {
        addDisposable(f.m.b.d.d_2.a(phoneEditText).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence s) throws Exception {
                // Returning here keeps the button disabled during the countdown; the zero-tick
                // handler re-enables it.
                if (countingDown) {
                    return;
                }
                // Enabled only at exactly 8 characters, so a 7- or 9-character entry keeps it
                // disabled.
                getcodeButton.setEnabled(!TextUtils.isEmpty(s) && s.length() == 8);
            }
        }));
        // combineLatest re-evaluates whenever either stream emits, once both have emitted; the
        // register button follows the result of the 8-character phone and 6-character code test.
        addDisposable(Observable.combineLatest(f.m.b.d.d_2.a(phoneEditText), f.m.b.d.d_2.a(codeEditText), new BiFunction<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence phone, CharSequence code) throws Exception {
                return !TextUtils.isEmpty(phone) && phone.length() == 8
                        && !TextUtils.isEmpty(code)&&code.length()==6;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                registerButton.setEnabled(aBoolean);
            }
        }));

        // throttleFirst passes the first click and drops any others within 2 seconds, so a double
        // tap cannot start two countdowns or send two requests.
        addDisposable(f.m.b.c.a.a(getcodeButton)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        triggerGetCode(RegisterPhoneActivity.this);
                    }
                }));

        addDisposable(f.m.b.c.a.a(registerButton)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        triggerRegister(RegisterPhoneActivity.this);
                    }
                }));
    }

    /**
     * These static helpers forward to the instance method on the given activity.
     */
    public static void triggerGetCode(RegisterPhoneActivity activity) {
        activity.requestVerificationCode();
    }

    public static void triggerRegister(RegisterPhoneActivity activity) {
        activity.submitRegistration();
    }

    public static void triggerSendSms(RegisterPhoneActivity activity, String phone) {
        activity.sendVerificationCode(phone);
    }

    public static void triggerResetButton(RegisterPhoneActivity activity){
        activity.resetGetCodeButton();
    }

    public static boolean isCountingDown(RegisterPhoneActivity activity){
        return activity.countingDown;
    }
    /**
     * Returns the value just assigned.
     */
    public static boolean setCountingDown(RegisterPhoneActivity activity, boolean countingDown){
        return activity.countingDown=countingDown;
    }

    @Override
    public void initData() {
        lang = getIntent().getStringExtra("RegisterPhone_lang");
        token = getIntent().getStringExtra("RegisterPhone_token");
        // A missing or empty token closes the screen before focus is set.
        if (TextUtils.isEmpty(token)) {
            finish();
            return;
        }
        phoneEditText.requestFocus();
    }

}
