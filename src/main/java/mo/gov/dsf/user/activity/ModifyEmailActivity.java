/*
 * Lets a logged-in user replace the registered email address after confirming with an SMS code
 * sent to the phone on file. bindEvents connects the UI in three parts. The get-code button starts
 * a countdown that also requests the SMS. Three text streams keep the confirm button enabled only
 * while every field has text. The confirm button runs validation and then the change request. The
 * countdown and the SMS request share btnGetCode, and cancelCountdown is the one place the
 * countdown subscription is disposed, reached from onDestroy and from a failed SMS send.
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

import lib.core.base.api.ApiClient;
import lib.core.base.api.ApiService2;
import lib.core.base.api.observer.ApiObserver;
import lib.core.base.log.Logger;
import lib.core.base.event.bus.BusEvent;
import lib.core.base.user.session.UserManager;
import lib.core.base.util.AmountFormatter;
import lib.core.base.util.ToastUtils;
import lib.core.base.util.ViewUtils;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.api.request.RequestBody;
import mo.gov.dsf.api.response.DataResponse;
import mo.gov.dsf.api.response.EmptyData;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.CustomActivity;

public class ModifyEmailActivity extends CustomActivity {

    @BindView(R.id.et_email)
    public EditText etEmail;
    @BindView(R.id.et_new_confirm_email)
    public EditText etNewConfirmEmail;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.btn_get_code)
    public FancyButton btnGetCode;
    @BindView(R.id.btn_confirm)
    public FancyButton btnConfirm;

    /**
     * Set true when a countdown starts and false when its final tick, 0, arrives.
     */
    public boolean isCounting;
    /**
     * Length of the countdown in seconds, and also the number of ticks taken; being static, it is
     * shared by every instance.
     */
    public static int countdownSeconds = 60;
    /**
     * Held so cancelCountdown can stop the ticking, since this subscription is not tied to the
     * activity lifecycle.
     */
    public Disposable countdownDisposable;

    public static Intent newIntent(Context context) {
        return new Intent(context, ModifyEmailActivity.class);
    }

    @Override
    public void setupLayout() {
        setContentViewWithTitle(R.layout.activity_user_modify_email, getString(R.string.user_modify_registered_email));
    }

    @Override
    public void onResult(BusEvent busEvent) {
        super.onResult(busEvent);
        // Every event still reaches the superclass first; code 1001 additionally closes this
        // screen.
        if (busEvent.getCode() == 1001) {
            finish();
        }
    }

    public final void startCountdown() {

        // Without a logged-in user there is no phone to send the code to, so the click does
        // nothing.
        if (!UserManager.getInstance().isLoggedIn()) {
            return;
        }

        final String phone = UserManager.getInstance().getUser().phone;

        // The flatMap body runs once, at subscribe time, so the button is disabled and the SMS
        // requested before any tick. With 60 seconds, interval emits 0..59 after take, and the map
        // turns these into 59..0, one per second. The last value, 0, arrives after 60 seconds and
        // restores the button.
        countdownDisposable = Observable.just(true).flatMap(new Function<Object, ObservableSource<Long>>() {
            @Override
            public ObservableSource<Long> apply(Object o) throws Exception {
                btnGetCode.setEnabled(false);
                isCounting = true;
                String format = context.getString(R.string.login_request_code_remain);
                btnGetCode.setText(String.format(format, "" + countdownSeconds));
                sendSmsCode(phone);
                return Observable.interval(1, TimeUnit.SECONDS, Schedulers.io()).take(countdownSeconds).map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return countdownSeconds - (aLong + 1);
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // Ticks are moved to the main thread before this point because interval runs on
                // the io scheduler and the button must be changed on the UI thread; 0 marks the
                // final tick.
                if (aLong == 0) {
                    isCounting = false;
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
     * Checks the fields in a fixed order and stops at the first problem with a toast: empty email,
     * malformed email, empty confirmation, mismatch after trimming, then empty code. Focus moves
     * to the field at fault, except on a mismatch, and only when every check passes is the change
     * sent.
     */
    public void submitNewEmail() {
        // validate
        if (ViewUtils.isEmpty(etEmail)) {
            ToastUtils.show(getString(R.string.user_please_enter_email));
            etEmail.requestFocus();
            return;
        } else if (!AmountFormatter.isEmail(etEmail.getText().toString())) {
            ToastUtils.show(getString(R.string.user_please_enter_correct_email_1));
            etEmail.requestFocus();
            return;
        } else if (ViewUtils.isEmpty(etNewConfirmEmail)) {
            ToastUtils.show(getString(R.string.user_please_enter_confirm_new_email));
            etNewConfirmEmail.requestFocus();
            return;
        } else if (!etEmail.getText().toString().trim().equals(etNewConfirmEmail.getText().toString().trim())) {
            ToastUtils.show(getString(R.string.user_warn_email_inconsistent));
            return;
        } else if (ViewUtils.isEmpty(etCode)) {
            ToastUtils.show(getString(R.string.user_please_enter_verification_code));
            etCode.requestFocus();
            return;
        }

        showProgress(getString(R.string.processing));
        ApiService2 apiService = ApiClient.getInstance().create(ApiService2.class);
        RequestBody.GMail gMail = new RequestBody.GMail();
        gMail.email = etEmail.getText().toString().trim();
        gMail.sms = etCode.getText().toString().trim();
        // bindUntilEvent(DESTROY) drops the response if the screen is destroyed first, so the
        // callbacks do not reach released views. On success the trimmed email is also stored in
        // the local session before the screen closes.
        apiService.changeMail(gMail).compose(bindUntilEvent(ActivityEvent.DESTROY)).compose(ApiClient.responseTransformer).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<DataResponse<EmptyData>>() {
            @Override
            public void onError(ExceptionHandle.ApiException e) {
                Logger.error(logTag, "changeMail Error", e);
                dismissProgress();
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onNext(DataResponse<EmptyData> emptyDataDataResponse) {
                dismissProgress();
                UserManager.getInstance().updateEmail(etEmail.getText().toString().trim());
                ToastUtils.show(getString(R.string.user_modify_email_success));
                finish();
            }
        });
    }

    /**
     * Requests an SMS code for the given phone, tagged with service EMAIL and the app's language
     * string. Because it is called from inside the countdown setup, a failure undoes that setup
     * through resetGetCodeButton; on success the cursor moves to the code field.
     */
    public final void sendSmsCode(String phone) {
        Logger.debug(logTag, phone);
        showProgress(getString(R.string.processing));
        RequestBody.Sms sms = new RequestBody.Sms();
        sms.lang = getString(R.string.lang);
        sms.phone = phone;
        sms.service = "EMAIL";
        ApiClient.getInstance().create(ApiService2.class).sendSms(sms).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).compose(ApiClient.responseTransformer).subscribe(new ApiObserver<DataResponse<EmptyData>>() {
            @Override
            public void onError(ExceptionHandle.ApiException e) {
                dismissProgress();
                resetGetCodeButton();
                ToastUtils.show(getString(R.string.login_code_send_error));
            }

            @Override
            public void onNext(DataResponse<EmptyData> accountDataResponse) {
                dismissProgress();
                etCode.requestFocus();
                ToastUtils.show(getString(R.string.login_code_send_success));
            }
        });
    }

    public final void cancelCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    @Override
    public void onDestroy() {
        // Disposed before super.onDestroy because the countdown is not bound to the lifecycle;
        // without this, ticks would keep updating btnGetCode after the screen is gone.
        cancelCountdown();
        super.onDestroy();
    }

    @Override
    public void bindEvents() {
        super.bindEvents();
        final f.m.b.a et1 = f.m.b.d.d_2.a(etEmail);
        final f.m.b.a et2 = f.m.b.d.d_2.a(etNewConfirmEmail);
        final f.m.b.a et3 = f.m.b.d.d_2.a(etCode);

        // get sms
        addDisposable(f.m.b.c.a.a(btnGetCode).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // throttleFirst keeps only the first click in any 2-second window; after that, the
                // disabled button blocks further starts until the countdown ends or is reset.
                startCountdown();
            }
        }));

        // verify to enable button
        addDisposable(Observable.combineLatest(et1, et2, et3, new Function3<CharSequence, CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3) throws Exception {
                // combineLatest emits only after each of the three fields has produced a value,
                // then on every change. Trimming means spaces alone count as empty, which keeps
                // the confirm button disabled.
                return !TextUtils.isEmpty(charSequence3.toString().trim()) && !TextUtils.isEmpty(charSequence.toString().trim()) && !TextUtils.isEmpty(charSequence2.toString().trim());
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                btnConfirm.setEnabled(aBoolean);
            }
        }));

        // submit
        addDisposable(f.m.b.c.a.a(btnConfirm).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The same 2-second throttle stops a quick double tap from sending two change
                // requests.
                submitNewEmail();
            }
        }));
    }

    /**
     * Used when the SMS send fails: it stops the ticks and restores the button at once instead of
     * waiting out the count.
     */
    public final void resetGetCodeButton() {
        cancelCountdown();
        btnGetCode.setEnabled(true);
        btnGetCode.setText(context.getString(R.string.login_get_verification_code));
    }

    @Override
    public void onShown() {
        super.onShown();
        etEmail.requestFocus();
    }
}
