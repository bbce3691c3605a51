/*
 * Refreshes the government profile of the session account and merges it into the stored
 * DSFUserProfile. refreshAccount fetches right away when GovAccountUtils.checkExpiresToken returns
 * true; otherwise it first runs GovAuthManager.refreshToken and fetches only if that succeeds.
 * fetchProfileByType clears extraProfile, reads the stored auth token and chooses the personal or
 * corporate endpoint by account type. Each fetch then calls changeAccountName on the tax service,
 * keeps the returned map in extraProfile and falls back to the bare profile if that call fails.
 * The merged profile is written to both UserSession and the account store.
 */
package app.account;

import android.accounts.Account;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import api.ApiClient;
import api.TaxApi;
import app.util.ErrorReporter;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import logging.Logger;
import network.AccountApi;

import java.util.Map;

import mo.gov.dsf.application.CustomApplication;
import mo.gov.dsf.common.api.request.RequestBody.AccountTokenBody;
import mo.gov.dsf.main.activity.base.BaseActivity;
import mo.gov.dsf.page.govaccount.AccountConsts;
import mo.gov.dsf.page.govaccount.GovAccountUtils;
import mo.gov.dsf.room.data.DSFUserProfile;

// 政府帳號個人資料管理
public class GovProfileManager {

    /**
     * Shared by both fetch paths. It is cleared in fetchProfileByType, set by the
     * changeAccountName step on a background thread and read by the subscriber on the main thread.
     * It stays null when that call fails.
     */
    private Map extraProfile;

    private GovProfileManager() {
    }

    /**
     * Holds the only instance, created on first access as in GovAuthManager.
     */
    public static class InstanceHolder {
        public static final GovProfileManager instance = new GovProfileManager();

        public static GovProfileManager getInstance() {
            return instance;
        }
    }

    public static GovProfileManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Fetches the corporate profile with the stored access token. A profile without DSF
     * authorization raises a RuntimeException inside flatMap, which skips the tax call and goes
     * straight to the error consumer, so nothing is merged or saved.
     */
    private void refreshCorpEntity(final BaseActivity activity, String baseUrl, final Account account, final AccountConsts.AccountType accountType, final String authToken) {

        AccountApi accountApi = network.ApiClient.getInstance().createApi(baseUrl, AccountApi.class);
        // The raw token gets the "Bearer " scheme prefix before it is passed to the profile
        // request.
        accountApi.getCorpEntityProfile("Bearer " + authToken)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<mo.gov.dsf.page.govaccount.model.CorpEntityProfile, ObservableSource<mo.gov.dsf.page.govaccount.model.CorpEntityProfile>>() {
                    @Override
                    public ObservableSource<mo.gov.dsf.page.govaccount.model.CorpEntityProfile> apply(final mo.gov.dsf.page.govaccount.model.CorpEntityProfile profile) throws Exception {
                        if (!profile.isDSFAuthorization()) {
                            throw new RuntimeException("account_unauthorized_error");
                        }
                        TaxApi taxApi = ApiClient.getInstance().createApi("https://eserv.example/mtws20vnd/", TaxApi.class, false);
                        AccountTokenBody accountTokenBody = new AccountTokenBody();
                        accountTokenBody.accountType = accountType.toString();
                        accountTokenBody.accountToken = authToken;
                        // map records the returned map in extraProfile and passes the original
                        // profile through unchanged.
                        return taxApi.changeAccountName(accountTokenBody).map(new Function<Map<String, String>, mo.gov.dsf.page.govaccount.model.CorpEntityProfile>() {
                            @Override
                            public mo.gov.dsf.page.govaccount.model.CorpEntityProfile apply(Map<String, String> map) throws Throwable {
                                extraProfile = map;
                                return profile;
                            }
                        }).onErrorReturn(new Function<Throwable, mo.gov.dsf.page.govaccount.model.CorpEntityProfile>() {
                            @Override
                            public mo.gov.dsf.page.govaccount.model.CorpEntityProfile apply(Throwable throwable) throws Throwable {
                                return profile;
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<mo.gov.dsf.page.govaccount.model.CorpEntityProfile>() {
                            @Override
                            public void accept(mo.gov.dsf.page.govaccount.model.CorpEntityProfile profile) throws Throwable {
                                // The fetched data is merged into the current session profile. If
                                // there is none, the result is only logged and nothing is saved.
                                DSFUserProfile dsfProfile = UserSession.getInstance().getProfile();
                                if (profile == null || dsfProfile == null) {
                                    Logger.d("GovProfileManager", "刷新公司實體資料失敗");
                                } else {
                                    // appendGovProfile returns the object on which
                                    // appendExtraProfile is called, so both merges act on the
                                    // session profile before it is saved.
                                    dsfProfile.appendGovProfile(profile).appendExtraProfile(extraProfile);
                                    saveProfile(account, dsfProfile);
                                    Logger.d("刷新公司實體資料", new Gson().toJson(UserSession.getInstance().getProfile()));
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Throwable {
                                // Authorization failures and network errors from the profile
                                // request are all reported under this tag.
                                ErrorReporter.logGovException("refreshCorpEntity", throwable);
                            }
                        });
    }

    /**
     * Follows the same steps as refreshCorpEntity, but with no authorization check on the personal
     * profile.
     */
    private void refreshPersonalProfile(final BaseActivity activity, String baseUrl, final Account account, final AccountConsts.AccountType accountType, final String authToken) {

        AccountApi accountApi = network.ApiClient.getInstance().createApi(baseUrl, AccountApi.class);
        accountApi.getPersonalProfile("Bearer " + authToken)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<mo.gov.dsf.page.govaccount.model.UserProfile, ObservableSource<mo.gov.dsf.page.govaccount.model.UserProfile>>() {
                    @Override
                    public ObservableSource<mo.gov.dsf.page.govaccount.model.UserProfile> apply(final mo.gov.dsf.page.govaccount.model.UserProfile profile) throws Throwable {
                        TaxApi taxApi = ApiClient.getInstance().createApi("https://eserv.example/mtws20vnd/", TaxApi.class, false);
                        AccountTokenBody accountTokenBody = new AccountTokenBody();
                        accountTokenBody.accountType = accountType.toString();
                        accountTokenBody.accountToken = authToken;
                        return taxApi.changeAccountName(accountTokenBody).map(new Function<Map<String, String>, mo.gov.dsf.page.govaccount.model.UserProfile>() {
                            @Override
                            public mo.gov.dsf.page.govaccount.model.UserProfile apply(Map<String, String> map) throws Throwable {
                                extraProfile = map;
                                return profile;
                            }
                        }).onErrorReturn(new Function<Throwable, mo.gov.dsf.page.govaccount.model.UserProfile>() {
                            @Override
                            public mo.gov.dsf.page.govaccount.model.UserProfile apply(Throwable throwable) throws Throwable {
                                return profile;
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<mo.gov.dsf.page.govaccount.model.UserProfile>() {
                            @Override
                            public void accept(mo.gov.dsf.page.govaccount.model.UserProfile profile) throws Throwable {
                                DSFUserProfile dsfProfile = UserSession.getInstance().getProfile();
                                if (profile == null || dsfProfile == null) {
                                    Logger.d("GovProfileManager", "刷新個人資料失敗");
                                } else {
                                    dsfProfile.appendGovProfile(profile).appendExtraProfile(extraProfile);
                                    saveProfile(account, dsfProfile);
                                    Logger.d("刷新個人資料", new Gson().toJson(UserSession.getInstance().getProfile()));
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Throwable {
                                ErrorReporter.logGovException("refreshPersonal", throwable);
                            }
                        });
    }

    // 刷新個人身份資料
    private void fetchProfileByType(BaseActivity activity) {
        // Cleared first so that a map from an earlier refresh is not merged when this run's
        // changeAccountName call fails.
        extraProfile = null;
        Account account = UserSession.getInstance().getAccount();
        if (account == null) {
            return;
        }
        AccountConsts.AccountType accountType = AccountConsts.AccountType.getAccountTypeByType(account.type);
        String baseUrl = AccountConsts.getBaseUrlByTokenType(accountType);
        String tokenType = GovAccountUtils.getAuthTokenType(account);
        // Reads the stored token as it is, without refreshing it, and an empty token means no
        // request is sent.
        String authToken = GovAccountUtils.peekAuthToken(activity, account, tokenType);
        if (TextUtils.isEmpty(authToken)) {
            return;
        }
        // Any account type other than PERSONAL or CORP_ENTITY matches no case, so nothing is
        // fetched.
        switch (accountType) {
            case PERSONAL:
                refreshPersonalProfile(activity, baseUrl, account, accountType, authToken);
                break;
            case CORP_ENTITY:
                refreshCorpEntity(activity, baseUrl, account, accountType, authToken);
                break;
        }
    }

    // 儲存政府個人資料
    private void saveProfile(Account account, DSFUserProfile profile) {
        if (account == null || profile == null) {
            return;
        }
        // The in-memory session is updated first, then the same profile is persisted for the
        // account.
        UserSession.getInstance().updateProfile(profile);
        GovAccountUtils.updateUserProfile(CustomApplication.getInstance(), account, profile);
    }

    // 需刷新token後，才抓取個人資料
    public void refreshAccount(@NonNull final BaseActivity activity) {
        final Account account = UserSession.getInstance().getAccount();
        if (account == null) {
            return;
        }
        // The active token type is what checkExpiresToken checks against.
        String tokenType = GovAccountUtils.getActiveAuthTokenType(CustomApplication.getInstance(), account);
        // A result of true leads straight to fetching with the stored token, with no refresh.
        if (GovAccountUtils.checkExpiresToken(activity, account, tokenType)) {
            fetchProfileByType(activity);
            return;
        }
        // The profile is fetched only after a successful refresh. onFail and onError just log,
        // leaving the stored profile unchanged.
        GovAuthManager.getInstance().refreshToken(activity, account, new GovAuthManager.AuthCallback() {
            @Override
            public void onSuccess() {
                Logger.d("GovProfileManager", "過期刷新成功");
                fetchProfileByType(activity);
            }

            @Override
            public void onFail() {
                Logger.d("GovProfileManager", "過期刷新失敗");
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.e("GovProfileManager", "過期刷新失敗", throwable);
            }
        });
    }
}
