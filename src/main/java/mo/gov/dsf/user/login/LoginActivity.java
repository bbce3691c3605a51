/*
 * Runs the sign-in screen. The login button is enabled only while both credential fields hold
 * non-blank text, and input is checked on submit. A leading "*" on the username or password picks
 * the route. A plain login gets the push token, sends it with the username and encrypted password,
 * and passes the returned AccessToken to onLoginSuccess. A marked username or password goes
 * through checkLogin instead and, on success, opens LoginNewActivity with the typed values and the
 * chosen LoginAction. Network calls run on the io scheduler, and results come back on the main
 * thread.
 */
package mo.gov.dsf.user.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import core.mobile.common.api.ApiClient;
import core.mobile.common.api.ApiService2;
import core.mobile.common.api.observer.ApiObserver;
import core.mobile.common.crypto.StringUtils;
import core.mobile.common.log.Logger;
import core.mobile.common.push.fcm.TokenStore;
import core.mobile.common.ui.base.BaseActivity;
import core.mobile.common.util.DialogUtils;
import core.mobile.common.util.KeyboardUtils;
import core.mobile.common.util.ToastUtils;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.api.request.RequestBody;
import mo.gov.dsf.api.response.DataResponse;
import mo.gov.dsf.api.response.EmptyData;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.user.activity.ForgetPasswordActivity;
import mo.gov.dsf.user.model.AccessToken;

public class LoginActivity extends BaseActivity {

    /**
     * Public so LoginActivity_ViewBinding can assign these views directly when the layout is
     * bound.
     */
    @BindView(R.id.et_username)
    public AppCompatEditText usernameEditText;
    @BindView(R.id.et_password)
    public AppCompatEditText passwordEditText;
    @BindView(R.id.btn_login)
    public FancyButton loginButton;
    @BindView(R.id.tv_forgot_password)
    public AppCompatTextView forgotPasswordView;
    @BindView(R.id.tv_register)
    public AppCompatTextView registerView;

    /**
     * With REORDER_TO_FRONT, an instance already in the task is brought forward rather than a
     * second one being stacked on top.
     */
    public static void startLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    @Override
    public void initLayout() {
        setLayoutAndTitle(R.layout.activity_login, getString(R.string.menu_login));
    }

    @Override
    public void initData() {
    }

    /**
     * The username is tested first, so ("*abc", "*x") gives NewLogin, ("abc", "*x") gives
     * EditPass, and ("abc", "x") gives Login. Callers must pass non-null strings.
     */
    public final LoginAction resolveLoginAction(String username, String password) {
        if (username.startsWith("*")) {
            // username with *, new username
            return LoginAction.NewLogin;
        } else if (password.startsWith("*")) {
            // password with *, edit password
            return LoginAction.EditPass;
        } else {
            return LoginAction.Login;
        }
    }

    @Override
    public void bindEvents() {
        super.bindEvents();
        // combineLatest emits only after both sources have produced a value, then on every later
        // change. Whitespace-only input such as "  " trims to empty and keeps the button disabled.
        addSubscription(Observable.combineLatest(
                f.m.b.d.d_2.a(usernameEditText),
                f.m.b.d.d_2.a(passwordEditText),
                (BiFunction<CharSequence, CharSequence, Boolean>) (charSequence, charSequence2) ->
                        !TextUtils.isEmpty(charSequence.toString().trim())
                                && !TextUtils.isEmpty(charSequence2.toString().trim()))
                .subscribe(aBoolean -> loginButton.setEnabled(aBoolean)));
        // throttleFirst lets the first emission through and drops any others within the next 2
        // seconds. isBusy then also blocks a repeat while a request is in flight.
        addSubscription(f.m.b.c.a.a(forgotPasswordView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (isBusy()) {
                        return;
                    }
                    openForgotPassword(LoginActivity.this);
                }));
        addSubscription(f.m.b.c.a.a(loginButton)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (isBusy()) {
                        return;
                    }
                    attemptLogin(LoginActivity.this);
                }));
        // This handler only shows a notice dialog and does not consult isBusy.
        addSubscription(f.m.b.c.a.a(registerView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    DialogUtils.showMessage(this,
                            getString(R.string.login_register_notice));
                }));
    }

    /**
     * Chains the token fetch into the login request, so the request is built only once a token is
     * available. Success and failure are both handed to BaseActivity helpers.
     */
    public final void performLogin(String username, String password) {
        showLoading(R.string.login_loading);
        TokenStore.getToken()
                .flatMap((Function<String, Observable<DataResponse<AccessToken>>>) token -> {
                    // Logs the push token under this activity's logTag before it is sent.
                    Logger.log(logTag, "fcm:" + token);
                    RequestBody.Login param = new RequestBody.Login();
                    param.token = token;
                    param.username = username;
                    // Only the password is encrypted. The username and token go in as given.
                    param.password = StringUtils.encrypt(password);
                    return ApiClient.getInstance().create(ApiService2.class).login(param).subscribeOn(Schedulers.io());
                })
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(ApiClient.responseTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DataResponse<AccessToken>>() {
                    @Override
                    public void onApiError(ExceptionHandle.ApiException exception) {
                        handleApiError(exception);
                    }

                    @Override
                    public void onNext(DataResponse<AccessToken> dataResponse) {
                        // Passes the username the user typed, not one from the response, along
                        // with the returned token data.
                        onLoginSuccess(dataResponse.data, username);
                    }
                });
    }

    /**
     * Used for the NewLogin and EditPass routes. The server check must succeed before the
     * follow-up screen opens.
     */
    public final void submitPasswordChange(String username, String password, LoginAction action) {
        showLoading(R.string.login_loading);
        RequestBody.Login param = new RequestBody.Login();
        param.username = username;
        param.password = StringUtils.encrypt(password);
        ApiClient.getInstance().create(ApiService2.class).checkLogin(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(ApiClient.responseTransformer)
                .subscribe(new ApiObserver<DataResponse<EmptyData>>() {
                    @Override
                    public void onApiError(ExceptionHandle.ApiException exception) {
                        // This observer hides the loading indicator itself and shows the exception
                        // message as a toast, rather than calling handleApiError.
                        hideLoading();
                        ToastUtils.showToast(exception.getMessage());
                    }

                    @Override
                    public void onNext(DataResponse<EmptyData> emptyDataDataResponse) {
                        hideLoading();
                        // Forwards the password as typed, not its encrypted form. LoginNewActivity
                        // encrypts it again when it submits.
                        Intent intent = LoginNewActivity.createIntent(context, username, password, action);
                        startActivity(intent);
                    }
                });
    }

    public final void openForgotPasswordPage() {
        Intent intent = ForgetPasswordActivity.createIntent(context, false);
        startActivity(intent);
    }

    /**
     * Fields are read without trimming here, so surrounding spaces become part of the credentials
     * that are sent.
     */
    public final void validateAndLogin() {
        String username = usernameEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        if (TextUtils.isEmpty(username)) {
            ToastUtils.show(this,
                    getString(R.string.login_username_required));
            usernameEditText.requestFocus();
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.show(this,
                    getString(R.string.login_password_required));
            passwordEditText.requestFocus();
        } else {
            // Hides the keyboard before either network path starts.
            KeyboardUtils.hideKeyboard(this);
            LoginAction action = resolveLoginAction(username, password);
            if (LoginAction.Login == action) {
                performLogin(username, password);
            } else {
                submitPasswordChange(username, password, action);
            }
        }
    }

    /**
     * Both flags return false, so BaseActivity is told to show neither a toolbar nor a title.
     */
    @Override
    public boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public boolean isTitleEnabled() {
        return false;
    }

    /**
     * Passed to LoginNewActivity as a Serializable intent extra, which Java enums support by
     * default.
     */
    public enum LoginAction {
        Login,
        NewLogin, // user change username
        EditPass  // user edit password
    }

    /**
     * Static entry points that the subscription lambdas in bindEvents call with the activity
     * instance.
     */
    public static void openForgotPassword(LoginActivity loginActivity) {
        loginActivity.openForgotPasswordPage();
    }

    public static void attemptLogin(LoginActivity loginActivity) {
        loginActivity.validateAndLogin();
    }

    public static String getLogTag(LoginActivity loginActivity) {
        return loginActivity.logTag;
    }
}
