/*
 * Drives the login flow. It starts the system add-account flow through GovAccountUtils, or handles
 * the result of an account-selection screen. It then hands the chosen account type and name to
 * UserSession.loginGov to build a session. Every path ends in loginSuccess or loginFail, and both
 * of those only write a debug log. An existing named account first gets its token refreshed
 * through GovAuthManager. A sentinel account name starts a fresh add-account flow instead. A
 * single shared instance lives in the holder's static field.
 */
package app.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import logging.Logger;
import mo.gov.dsf.application.CustomApplication;
import mo.gov.dsf.main.activity.base.BaseActivity;
import mo.gov.dsf.page.govaccount.AccountConsts;
import mo.gov.dsf.page.govaccount.GovAccountUtils;
import mo.gov.dsf.page.govaccount.activity.SelectAccountActivity;
import mo.gov.dsf.room.data.DSFUserProfile;

/**
 * @Description: 管理登录相关的UI流程
 */
public class LoginManager {
    private static final String TAG = "LoginManager";

    public static LoginManager getInstance() {
        // The holder's static field is created when InstanceHolder is first loaded, so every call
        // returns that same object.
        return InstanceHolder.getInstance4();
    }

    public abstract static class InstanceHolder {
        public static final LoginManager mInstance = new LoginManager();

        public static LoginManager getInstance4() {
            return mInstance;
        }
    }

    public LoginManager() {

    }

    /**
     * Starts adding an account of the given type; the outcome only reaches the loginSuccess or
     * loginFail logging.
     */
    public void login(@NonNull Activity act, @NonNull AccountConsts.AccountType accountType) {
        addAccountAndLogin(act, accountType, false);
    }

    // 启动添加账号流程，结果交给 callback 处理
    public final void addAccount(Activity act, AccountConsts.AccountType accountType, boolean isLogin, AccountManagerCallback<Bundle> callback, LoginCallback loginCallback) {
        GovAccountUtils.addAccount(act, accountType, callback, null);
    }

    public final void addAccountAndLogin(Activity act, AccountConsts.AccountType type, boolean isLogin) {
        // future.getResult() yields the bundle that AccountManager returns once the add flow ends.
        // A user cancel surfaces as OperationCanceledException, and both that and any other
        // exception are treated as a failed login.
        addAccount(act, type, isLogin, new AccountManagerCallback<Bundle>() {
            @Override
            public void run(AccountManagerFuture<Bundle> future) {
                try {
                    Bundle bundle = future.getResult();
                    String accountType = bundle.getString(AccountManager.KEY_ACCOUNT_TYPE);
                    String accountName = bundle.getString(AccountManager.KEY_ACCOUNT_NAME);
                    // loginGov returns true only when the account exists, its profile is present
                    // and its token is non-empty, and it stores the session itself.
                    if (UserSession.getInstance().loginGov(accountType, accountName)) {
                        loginSuccess();
                    } else {
                        loginFail();
                    }
                } catch (OperationCanceledException ex) {
                    loginFail();
                } catch (Exception e) {
                    loginFail();
                }
            }
        }, null);
    }

    public interface LoginCallback {

    }

    /**
     * Returns true only for request code 2613, so callers can tell the result was handled; any
     * other code is left untouched and returns false.
     */
    public boolean onLoginResult(@NonNull BaseActivity act, int requestCode, int resultCode, Intent data) {
        boolean consume = false;
        switch (requestCode) {
            case 2613:
                consume = true;
                String accountType = SelectAccountActivity.obtainAccountType(data);
                String accountName = SelectAccountActivity.obtainAccountName(data);
                String enName = "mo.gov.account";
                // TextUtils.equals accepts nulls. For example, a name of "mo.gov.account" restarts
                // the add flow for the chosen type, "user01" logs in with that existing account,
                // and null or "" logs a failure.
                if (TextUtils.equals(enName, accountName)) {
                    loginByAccountType(act, accountType);
                } else if (!TextUtils.isEmpty(accountName)) {
                    Logger.d(TAG, "onActivityResult >> loginSuccess");
                    loginWithGovAccount(act, accountType, accountName);
                } else {
                    Logger.d(TAG, "onActivityResult >> loginFail");
                    loginFail();
                }
                break;
        }
        return consume;
    }

    /**
     * Compares the type string with the getType() of three account types; an unmatched or null
     * type does nothing and does not call loginFail.
     */
    public final void loginByAccountType(Activity act, String type) {
        if (TextUtils.equals(AccountConsts.AccountType.PERSONAL.getType(), type)) {
            addAccountAndLogin(act, AccountConsts.AccountType.PERSONAL, true);
        } else if (TextUtils.equals(AccountConsts.AccountType.CORP_ENTITY.getType(), type)) {
            addAccountAndLogin(act, AccountConsts.AccountType.CORP_ENTITY, true);
        } else if (TextUtils.equals(AccountConsts.AccountType.GOV_ENTITY.getType(), type)) {
            addAccountAndLogin(act, AccountConsts.AccountType.GOV_ENTITY, true);
        }
    }

    public final void loginWithGovAccount(BaseActivity act, String govAccountType, String govAccount) {
        // A name that no longer matches a stored account fails at once, without any token refresh.
        Account account = GovAccountUtils.getAccountByName(CustomApplication.getInstance(), govAccountType, govAccount);
        if (account == null) {
            loginFail();
        } else {
            // Only a successful refresh goes on to build the session; onFail and onError both end
            // as a failed login.
            GovAuthManager.getInstance().refreshToken(act, account, new GovAuthManager.AuthCallback() {
                @Override
                public void onSuccess() {
                    if (UserSession.getInstance().loginGov(govAccountType, govAccount)) {
                        loginSuccess();
                    } else {
                        loginFail();
                    }
                }

                @Override
                public void onFail() {
                    loginFail();
                }

                @Override
                public void onError(Throwable e) {
                    loginFail();
                }
            });
        }
    }

    public final void loginSuccess() {
        DSFUserProfile profile = UserSession.getInstance().getProfile();
        // The whole profile is serialized to JSON for the log; a null profile is written as
        // "null".
        Logger.d(TAG, "-----loginSuccess-----" + new Gson().toJson(profile));
    }

    public final void loginFail() {
        Logger.d(TAG, "-----loginFail-----");
    }
}
