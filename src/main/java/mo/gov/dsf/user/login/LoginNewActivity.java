/*
 * Runs the follow-up screen opened from LoginActivity when a credential began with "*". initData
 * reads the username, password and LoginAction from the intent. It closes the screen if any of
 * them is unusable; otherwise it sets up either the new-username form or the new-password form.
 * Submit is enabled only while all four fields are non-blank. validateAndSubmit checks the fields
 * in a fixed order and, when all pass, sends the intent's username and the temporary password with
 * the new credentials to loginNew, together with a fresh push token. A successful reply signs the
 * user in under the new username.
 */
package mo.gov.dsf.user.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import core.mobile.common.api.ApiClient;
import core.mobile.common.api.ApiService2;
import core.mobile.common.api.observer.ApiObserver;
import core.mobile.common.crypto.StringUtils;
import core.mobile.common.push.fcm.TokenStore;
import core.mobile.common.ui.base.BaseActivity;
import core.mobile.common.util.AmountFormatter;
import core.mobile.common.util.DialogUtils;
import core.mobile.common.util.KeyboardUtils;
import core.mobile.common.util.ToastUtils;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.api.request.RequestBody;
import mo.gov.dsf.api.response.DataResponse;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.user.model.AccessToken;

/**
 * The layout inflated in initLayout must contain every id bound below, or binding fails.
 */
public class LoginNewActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView titleTextView;
    @BindView(R.id.et_new_username)
    public AppCompatEditText usernameEditText;
    @BindView(R.id.et_temp_password)
    public AppCompatEditText tempEditText;
    @BindView(R.id.et_new_password)
    public AppCompatEditText passwordEditText;
    @BindView(R.id.et_new_confirm_password)
    public AppCompatEditText confirmPasswordEditText;
    @BindView(R.id.btn_submit)
    public FancyButton submitButton;

    /**
     * The username from the launching intent, set in initData. It is sent as the current username
     * in submitNewCredentials, whatever is typed in the new-username field.
     */
    public String username;

    /**
     * Static entry point used by the submit subscription to reach validateAndSubmit.
     */
    public static void triggerSubmit(LoginNewActivity loginNewActivity) {
        loginNewActivity.validateAndSubmit();
    }

    /**
     * The extra keys written here must match the ones initData reads. The action travels as a
     * Serializable enum.
     */
    public static Intent createIntent(Context context, String username, String password,
                                      LoginActivity.LoginAction action) {
        Intent intent = new Intent(context, LoginNewActivity.class);
        intent.putExtra("LoginNew_username", username);
        intent.putExtra("LoginNew_password", password);
        intent.putExtra("LoginNew_login_action", action);
        return intent;
    }

    @Override
    public void initLayout() {
        setLayoutAndTitle(R.layout.activity_login_new, getString(R.string.login_used_account));
    }

    /**
     * Takes the current credentials first and the new ones second. Both passwords are encrypted,
     * while the usernames and token go in as given.
     */
    public final void submitNewCredentials(String username, String password, String newUsername, String newPassword) {
        showLoading(R.string.login_loading);
        TokenStore.getToken().flatMap(new Function<String, Observable<DataResponse<AccessToken>>>() {
            @Override
            public Observable<DataResponse<AccessToken>> apply(String token) throws Exception {
                RequestBody.LoginNew param = new RequestBody.LoginNew();
                param.username = username;
                param.password = StringUtils.encrypt(password);
                param.token = token;
                param.newusername = newUsername;
                param.newpassword = StringUtils.encrypt(newPassword);
                // Each request is subscribed on the io scheduler inside flatMap, after the token
                // arrives.
                return ApiClient.getInstance().create(ApiService2.class).loginNew(param).subscribeOn(Schedulers.io());
            }
        }).subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(ApiClient.responseTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DataResponse<AccessToken>>() {
                    @Override
                    public void onApiError(ExceptionHandle.ApiException exception) {
                        handleApiError(exception);
                    }

                    @Override
                    public void onNext(DataResponse<AccessToken> tokenDataResponse) {
                        // Signs in under newUsername, not the username taken from the intent.
                        onLoginSuccess(tokenDataResponse.data, newUsername);
                    }
                });
    }

    /**
     * Checks run in order and stop at the first failure, which shows a message and focuses the
     * offending field. For example, a new username "abc" with new password "abc" and confirmation
     * "abc" passes every earlier check and is stopped by the final same-as-account test, which
     * focuses no field.
     */
    public final void validateAndSubmit() {
        // All four values are trimmed, so a confirmation of "secret " matches a new password of
        // "secret".
        String newUsername = usernameEditText.getText().toString().trim();
        String tempPassword = tempEditText.getText().toString().trim();
        String newPassword = passwordEditText.getText().toString().trim();
        String confirmPassword = confirmPasswordEditText.getText().toString()
                .trim();
        if (TextUtils.isEmpty(newUsername)) {
            ToastUtils.show(this,
                    getString(R.string.login_username_required));
            usernameEditText.requestFocus();
        } else if (!AmountFormatter.isValidCredential(newUsername)) {
            DialogUtils.showMessage(this,
                    getString(R.string.login_username_valid_tips));
            usernameEditText.requestFocus();
        } else if (TextUtils.isEmpty(tempPassword)) {
            ToastUtils.show(this,
                    getString(R.string.login_temp_password_required));
            tempEditText.requestFocus();
        } else if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.show(this,
                    getString(R.string.login_password_required));
            passwordEditText.requestFocus();
        } else if (!AmountFormatter.isValidCredential(newPassword)) {
            DialogUtils.showMessage(this,
                    getString(R.string.login_password_valid_tips));
            passwordEditText.requestFocus();
        } else if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtils.show(
                    this,
                    getString(R.string.login_confirm_password_required));
            confirmPasswordEditText.requestFocus();
        } else if (!TextUtils.equals(newPassword, confirmPassword)) {
            ToastUtils.show(
                    this,
                    getString(R.string.login_confirm_password_not_match));
            confirmPasswordEditText.requestFocus();
        } else if (TextUtils.equals(newUsername, newPassword)) {
            ToastUtils.show(
                    this,
                    getString(R.string.login_confirm_password_not_equals_account));
        } else {
            KeyboardUtils.hideKeyboard(this);
            // Sends the intent username with the temporary field's value as the current password.
            // In the new-username case that field was prefilled in initData.
            submitNewCredentials(username, tempPassword, newUsername, newPassword);
        }

    }

    @Override
    public void bindEvents() {
        super.bindEvents();
        // Same combining pattern as the login screen, widened to four inputs. Submit stays
        // disabled until every source has emitted and each trimmed value is non-empty.
        addSubscription(Observable.combineLatest(
                f.m.b.d.d_2.a(usernameEditText),
                f.m.b.d.d_2.a(tempEditText),
                f.m.b.d.d_2.a(passwordEditText),
                f.m.b.d.d_2.a(confirmPasswordEditText),
                new Function4<CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence s, CharSequence s2, CharSequence s3, CharSequence s4) throws Exception {
                        return !TextUtils.isEmpty(s.toString().trim())
                                && !TextUtils.isEmpty(s2.toString().trim())
                                && !TextUtils.isEmpty(s3.toString().trim())
                                && !TextUtils.isEmpty(s4.toString().trim());
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        submitButton.setEnabled(aBoolean);
                    }
                }));
        // throttleFirst drops repeat emissions within 2 seconds of the one it let through.
        addSubscription(f.m.b.c.a.a(submitButton)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        triggerSubmit(LoginNewActivity.this);
                    }
                }));
    }

    /**
     * Must run after binding, since it writes to the bound views.
     */
    @Override
    public void initData() {
        username = getIntent().getStringExtra("LoginNew_username");
        // A missing extra yields null, and then neither equals branch matches, so the screen
        // finishes.
        LoginActivity.LoginAction action = (LoginActivity.LoginAction) getIntent().getSerializableExtra("LoginNew_login_action");
        String password = getIntent().getStringExtra("LoginNew_password");
        // An empty username or password closes the screen before any form is shown.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            finish();
        } else if (LoginActivity.LoginAction.NewLogin.equals(action)) {
            titleTextView.setText(R.string.login_new_account_title);
            usernameEditText.setVisibility(View.VISIBLE);
            usernameEditText.requestFocus();
            tempEditText.setText(password);
        } else if (LoginActivity.LoginAction.EditPass.equals(action)) {
            titleTextView.setText(R.string.login_new_password_title);
            tempEditText.setVisibility(View.VISIBLE);
            tempEditText.requestFocus();
            usernameEditText.setText(username);
        } else {
            finish();
        }
    }

    @Override
    public void applyIcons() {
        super.applyIcons();
        // setCompoundDrawables uses the drawable's own bounds, so each drawable gets a dp_15
        // square first; without bounds the icons would have zero size.
        Drawable username = getDrawable(R.drawable.ic_edit_account);
        username.setBounds(
                0,
                0,
                getResources().getDimensionPixelOffset(R.dimen.dp_15),
                getResources().getDimensionPixelOffset(R.dimen.dp_15));
        Drawable password = getDrawable(R.drawable.ic_edit_password);
        password.setBounds(
                0,
                0,
                getResources().getDimensionPixelOffset(R.dimen.dp_15),
                getResources().getDimensionPixelOffset(R.dimen.dp_15));
        // 四个输入框的leftDrawable
        usernameEditText.setCompoundDrawables(username,//left
                null, null, null);
        // One drawable instance is shared by all three password fields, so they draw the same icon
        // object.
        confirmPasswordEditText.setCompoundDrawables(password, null, null, null);
        passwordEditText.setCompoundDrawables(password, null, null, null);
        tempEditText.setCompoundDrawables(password, null, null, null);
    }

    @Override
    public boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public boolean isTitleEnabled() {
        return false;
    }
}
