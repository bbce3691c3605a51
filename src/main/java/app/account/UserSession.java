/*
 * Holds the current login in a lazily created singleton: the access token and profile, plus the
 * Android Account and its type for government-account logins. Token and profile are persisted in
 * SharedPrefs as AES-encrypted Gson JSON under "login_token" and "login_profile". The constructor
 * reloads both, then restoreGovSession either relinks the stored account or wipes all login state.
 * login and loginGov set memory, persist it and post event 1000. logout removes the account,
 * storage and memory and posts 1001. Whether account is non-null decides if tokens and type come
 * from the account manager or from the stored token.
 */
package app.account;

import android.accounts.Account;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import api.AccountApi;
import api.ApiClient;
import event.EventMessage;
import prefs.SharedPrefs;
import progress.ProgressView;
import observer.ApiObserver;

import mo.gov.dsf.R;
import mo.gov.dsf.application.CustomApplication;
import mo.gov.dsf.common.api.exception.ExceptionHandle;
import mo.gov.dsf.common.api.response.DataResponse;
import mo.gov.dsf.common.api.response.EmptyData;
import mo.gov.dsf.common.crypto.AESUtils;
import mo.gov.dsf.page.govaccount.AccountConsts;
import mo.gov.dsf.page.govaccount.GovAccountUtils;
import mo.gov.dsf.page.govaccount.model.BaseProfile;
import mo.gov.dsf.room.data.AccessToken;
import mo.gov.dsf.room.data.DSFUserProfile;

import support.utils.commontools.bus.RxBus;

public class UserSession {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public volatile static UserSession instance;

    public AccessToken accessToken;
    public DSFUserProfile profile;

    public Account account;
    public AccountConsts.AccountType accountType;

    /**
     * The outer check avoids locking once the instance exists, and the inner check stops two
     * racing threads from both constructing. The first call does the SharedPrefs reads and
     * decryption.
     */
    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    /**
     * Missing or empty stored strings leave the fields null. restoreGovSession must run last
     * because it reads the accessToken loaded here.
     */
    public UserSession() {
        String tokenString = loadEncryptedValue("login_token");
        if (!TextUtils.isEmpty(tokenString)) {
            accessToken = new Gson().fromJson(tokenString, AccessToken.class);
        }
        String profileString = loadEncryptedValue("login_profile");
        if (!TextUtils.isEmpty(profileString)) {
            profile = new Gson().fromJson(profileString, DSFUserProfile.class);
        }
        restoreGovSession();
    }

    /**
     * 用分享池加密过的字符串解密并返回
     **/
    @NonNull
    public final String loadEncryptedValue(String key) {
        // A missing or empty value returns "" without decrypting; otherwise the decrypt result is
        // returned as is.
        String source = SharedPrefs.getValue(CustomApplication.getInstance(), key);
        if (TextUtils.isEmpty(source)) return "";
        return AESUtils.decrypt(source);
    }

    public final void restoreGovSession() {
        // If the stored government account is gone from the account manager, the saved login
        // cannot be used. All accounts, both stored keys and the in-memory fields are then
        // cleared.
        if (accessToken != null && accessToken.isGov()) {
            CustomApplication application = CustomApplication.getInstance();
            account = GovAccountUtils.getAccountByName(application, accessToken.govAccountType, accessToken.govAccountName);
            if (account == null) {
                GovAccountUtils.clearAccounts(CustomApplication.getInstance());
                clearStoredLogin();
                clearSession();
            } else {
                accountType = AccountConsts.AccountType.getAccountTypeByType(account.type);
            }
        }
    }

    /**
     * 清空account
     */
    public final void clearGovAccount() {
        // Revoke and removal need the held account, so they run only when one exists; the fields
        // are nulled either way.
        if (account != null) {
            GovAuthManager.getInstance().revokeGovToken();
            GovAccountUtils.removeAccount(CustomApplication.getInstance(), account);
        }
        account = null;
        accountType = null;
    }

    public final void clearStoredLogin() {
        SharedPrefs.remove(CustomApplication.getInstance(), "login_token", true);
        SharedPrefs.remove(CustomApplication.getInstance(), "login_profile", true);
    }

    // 清空profile
    public final void clearSession() {
        // Memory only. Without clearStoredLogin as well, the next start would restore the login
        // from SharedPrefs.
        accessToken = null;
        profile = null;
        account = null;
        accountType = null;
    }

    /**
     * When encryption returns empty, nothing is written and false is returned, so any earlier
     * stored token stays in place.
     */
    public final boolean saveAccessToken(AccessToken accessToken) {
        String tokenString = new Gson().toJson(accessToken, AccessToken.class);
        // 加密
        String encryptedTokenString = AESUtils.encrypt(tokenString);
        if (!TextUtils.isEmpty(encryptedTokenString)) {
            SharedPrefs.putValue(CustomApplication.getInstance(), "login_token", encryptedTokenString);
            return true;
        }
        return false;
    }

    /**
     * 用户登录退出后的数据清理动作
     */
    public void logout() {
        // clearGovAccount must run before clearSession, because clearSession nulls the account
        // that clearGovAccount revokes and removes.
        clearGovAccount();
        clearStoredLogin();
        clearSession();
        // 1001: 已退出登录
        RxBus.INSTANCE.post(new EventMessage(1001, null));
    }

    /**
     * 登出
     *
     * @param progressView shows a progress dialog while logging out, null for none
     */
    public void doLogout(ProgressView progressView) {
        // The request runs on the io scheduler with callbacks on the main thread. Success and
        // error both end in a local logout, so local state is cleared even if the server call
        // fails.
        if (progressView != null) {
            progressView.showProgressDialog(CustomApplication.getInstance().getString(R.string.logout_loading));
        }
        ApiClient.getInstance()
                .createApi(AccountApi.class, false)
                .logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DataResponse<EmptyData>>() {
                    @Override
                    public void onNext(DataResponse<EmptyData> data) {
                        if (progressView != null) {
                            progressView.hideProgressDialog();
                        }
                        UserSession.getInstance().logout();
                    }

                    @Override
                    public void onError(ExceptionHandle.ApiException apiException) {
                        UserSession.getInstance().logout();
                        if (progressView != null) {
                            progressView.hideProgressDialog();
                        }
                    }
                });
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public String getAccessType() {
        // A government login reads the type from profile.atype, otherwise from the stored token;
        // with neither, it returns "".
        String type = "";
        if (isLoginGov()) {
            type = profile.atype;
        } else if (accessToken != null) {
            type = accessToken.type;
        }
        return type;
    }

    /**
     * 登录用户账号对象
     */
    @Nullable
    public Account getAccount() {
        return account;
    }

    /**
     * 账号类型
     */
    @NonNull
    public AccountConsts.AccountType getAccountType() {
        // A null type maps to PERSONAL, so a logged-out user and a personal login both report
        // PERSONAL.
        return accountType == null ? AccountConsts.AccountType.PERSONAL : accountType;
    }

    @Nullable
    public String getAuthToken() {
        String auth = "";
        if (isLoginGov()) {
            // A government login asks the account manager for a token of the account type's token
            // type on every call; otherwise the stored token is used, and "" when there is none.
            auth = GovAccountUtils.getDSFToken(CustomApplication.getInstance(), account, getAccountType().getTokenType().getType());
        } else if (accessToken != null) {
            auth = accessToken.token;
        }
        return auth;
    }

    @Nullable
    public BaseProfile getGovBaseProfile() {
        // Parses the JSON string kept in profile.govProfile into a BaseProfile.
        return new Gson().fromJson(profile.govProfile, BaseProfile.class);
    }

    @Nullable
    public String getGovToken() {
        String govToken = "";
        if (isLoginGov()) {
            // Outside a government login this returns "" rather than null.
            govToken = GovAccountUtils.peekAuthToken(CustomApplication.getInstance(), account, getAccountType().getTokenType().getType());
        }
        return govToken;
    }

    public DSFUserProfile getProfile() {
        return profile;
    }

    public boolean isLogin() {
        // Both are required, so a token without a profile counts as logged out.
        return accessToken != null && profile != null;
    }

    // 是否使用政务账号登录
    public boolean isLoginGov() {
        // Depends only on the held account, not on the token's own government flag.
        return account != null;
    }

    public void login(@NonNull AccessToken token, @NonNull DSFUserProfile profile) {
        // Memory is set before saving and the save results are ignored. A failed save still leaves
        // this run logged in, but the next start will not restore it. Event 1000 carries the
        // username.
        this.accessToken = token;
        this.profile = profile;
        saveAccessToken(token);
        saveProfile(profile);
        // 1000: 登录成功
        RxBus.INSTANCE.post(new EventMessage(1000, profile.username));
    }

    /**
     * Returns false for an unknown type, a missing account, no profile or an empty token. account
     * and accountType are assigned only once every check has passed.
     */
    public boolean loginGov(String type, String account) {
        // For example, an unknown type gives accType null and returns false without checking the
        // profile or token.
        boolean success = true;
        AccountConsts.AccountType accType = AccountConsts.AccountType.getAccountTypeByType(type);
        Account acc = GovAccountUtils.getAccountByName(CustomApplication.getInstance(), type, account);
        if (acc == null || accType == null) {
            success = false;
        } else {
            DSFUserProfile profile = GovAccountUtils.getUserProfile(CustomApplication.getInstance(), acc);
            if (profile == null) {
                success = false;
            } else {
                String govToken = GovAccountUtils.getDSFToken(
                        CustomApplication.getInstance(),
                        acc,
                        accType.getTokenType().getType());
                if (TextUtils.isEmpty(govToken)) {
                    success = false;
                } else {
                    this.account = acc;
                    accountType = accType;
                    // Here account is the String name parameter, which shadows the field; the
                    // field was set through this.account above.
                    AccessToken token = new AccessToken(type, account, govToken);
                    login(token, profile);
                }
            }
        }
        return success;
    }

    public boolean saveProfile(DSFUserProfile profile) {
        // Mirrors saveAccessToken: it writes nothing and returns false when encryption yields an
        // empty string.
        String profileString = new Gson().toJson(profile, DSFUserProfile.class);
        // 加密
        String encryptedProfileString = AESUtils.encrypt(profileString);
        if (!TextUtils.isEmpty(encryptedProfileString)) {
            SharedPrefs.putValue(CustomApplication.getInstance(), "login_profile", encryptedProfileString);
            return true;
        }
        return false;
    }

    public void updateLang(String lang) {
        // Does nothing when no profile is loaded; persists the change but posts no event.
        if (profile != null) {
            profile.lang = lang;
            saveProfile(profile);
        }
    }

    public void updateProfile(@NonNull DSFUserProfile profile) {
        // Replaces and persists only the profile, leaves the token unchanged, then posts 9007.
        this.profile = profile;
        saveProfile(profile);
        // 9007: 资料已更新
        RxBus.INSTANCE.post(new EventMessage(9007, null));
    }

    public void updatePush(boolean canPush, boolean isPush) {
        if (profile != null) {
            // Flags are stored as "1"/"0" strings. For example, canPush true and isPush false give
            // personal "1" and push "0". Unlike updateProfile, no event is posted.
            profile.personal = canPush ? "1" : "0";
            profile.push = isPush ? "1" : "0";

            saveProfile(profile);
        }
    }

}
