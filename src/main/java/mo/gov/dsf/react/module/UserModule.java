/*
 * Lets JavaScript, through the UserModule name, read the user's token, profile and access type,
 * check and refresh login, log out and start the login screen. Each read first checks
 * UserSession.isLogin and rejects with 401 and NOT_AUTHENTICATED when no one is logged in. It then
 * rejects with 404 and NOT_PROFILE when the value is missing. login answers at once when already
 * logged in. Otherwise it stores its callback and opens SelectedLoginActivity, and
 * onActivityResult answers once that screen returns.
 */
package mo.gov.dsf.react.module;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;

import bridge.ReactJsonConverter;

import mo.gov.dsf.page.login.SelectedLoginActivity;
import mo.gov.dsf.room.data.DSFUserProfile;

import app.account.GovAuthManager;
import app.account.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserModule extends CustomModule implements ActivityEventListener {
    static final String MODULE_NAME            = "UserModule";
    static final String LOG_TAG                = "mo.gov.dsf.react.module.UserModule";
    /**
     * Rejection messages JavaScript can match: NOT_AUTHENTICATED goes with 401 and NOT_PROFILE
     * with 404.
     */
    static final String RES_NOT_AUTHENTICATED = "NOT_AUTHENTICATED";
    static final String RES_NOT_PROFILE       = "NOT_PROFILE";

    /**
     * Event names kept as constants; this class does not emit them itself.
     */
    public static final String RN_EVENT_LOGIN  = "LoginEvent";
    public static final String RN_EVENT_LOGOUT = "LogoutEvent";
    /**
     * Key of the token in the map sent to a login callback.
     */
    public static final String RES_KEY_TOKEN = "authToken";

    /**
     * Pending login callback: set in login, invoked once in onActivityResult, then cleared.
     */
    private Callback mCallback;

    public UserModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(this);
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }


    /**
     * React方法
     */
    @ReactMethod
    public void getToken(final Promise promise) {
        if (!isLogin()) {
            promise.reject(ReactApiError.CODE_401.getError(), RES_NOT_AUTHENTICATED);
            return;
        }

        String authToken = UserSession.getInstance().getAuthToken();
        if (TextUtils.isEmpty(authToken)) {
            promise.reject(ReactApiError.CODE_404.getError(), RES_NOT_PROFILE);
            return;
        }
        promise.resolve(authToken);
    }

    @ReactMethod
    public void getProfile(final Promise promise) {
        if (!isLogin()) {
            promise.reject(ReactApiError.CODE_401.getError(), RES_NOT_AUTHENTICATED);
            return;
        }

        // 获取数据获取profile
        DSFUserProfile userProfile = UserSession.getInstance().getProfile();
        // convertToMap can still return null on a JSON error, and then the promise resolves null
        // instead of rejecting.
        if (userProfile == null) {
            promise.reject(ReactApiError.CODE_404.getError(), RES_NOT_PROFILE);
            return;
        }
        // 返回数据
        promise.resolve(convertToMap(userProfile));
    }

    @ReactMethod
    public void getAccessType(final Promise promise) {
        if (!isLogin()) {
            promise.reject(ReactApiError.CODE_401.getError(), RES_NOT_AUTHENTICATED);
            return;
        }

        // 获取 access_type
        String aType = UserSession.getInstance().getAccessType();
        if (!TextUtils.isEmpty(aType)) {
            promise.resolve(aType);
        } else {
            promise.reject(ReactApiError.CODE_404.getError(), RES_NOT_PROFILE);
        }
    }

    @ReactMethod
    public void isGovLogin(final Promise promise) {
        UserSession manager = UserSession.getInstance();
        // Checks only the government login and, unlike the other methods, does not consult isLogin
        // first.
        if (!manager.isLoginGov()) {
            promise.reject(ReactApiError.CODE_401.getError(), RES_NOT_AUTHENTICATED);
            return;
        }
        promise.resolve("Logged");
    }

    @ReactMethod
    public void getGovProfile(final Promise promise) {
        // Same checks and result as getProfile: both read UserSession.getProfile, and the gate is
        // isLogin, not isLoginGov.
        if (!isLogin()) {
            promise.reject(ReactApiError.CODE_401.getError(), RES_NOT_AUTHENTICATED);
            return;
        }

        // 获取 profile
        DSFUserProfile govProfile = UserSession.getInstance().getProfile();
        if (govProfile == null) {
            promise.reject(ReactApiError.CODE_404.getError(), RES_NOT_PROFILE);
            return;
        }
        // 返回数据
        promise.resolve(convertToMap(govProfile));
    }

    @ReactMethod
    public void refreshToken(final Promise promise) {
        // Needs both a general login and a government login; either one missing rejects with 401
        // before GovAuthManager is called.
        if (!isLogin()) {
            promise.reject(ReactApiError.CODE_401.getError(), RES_NOT_AUTHENTICATED);
            return;
        }

        if (!UserSession.getInstance().isLoginGov()) {
            promise.reject(ReactApiError.CODE_401.getError(), RES_NOT_AUTHENTICATED);
            return;
        }
        // The promise settles in exactly one of three callbacks. onError uses the throwable's
        // message, or a fixed text when it is null.
        GovAuthManager.getInstance().refreshTokenForRN(new GovAuthManager.AuthCallback() {
            @Override
            public void onSuccess() {
                promise.resolve("Success");
            }

            @Override
            public void onError(Throwable t) {
                promise.reject(ReactApiError.CODE_401.getError(), t != null ? t.getMessage()
                        : "Refresh token error");
            }

            @Override
            public void onFail() {
                promise.reject(ReactApiError.CODE_401.getError(), "Refresh token failed");
            }
        });
    }

    @ReactMethod
    public void isLogin(final Promise promise) {
        // Logged out rejects rather than resolving false, so JavaScript callers must catch the
        // rejection.
        if (!isLogin()) {
            promise.reject(ReactApiError.CODE_401.getError(), RES_NOT_AUTHENTICATED);
            return;
        }
        promise.resolve("Logged");
    }

    @ReactMethod
    public void logout(final Promise promise) {
        // Logout always resolves Success, even when nobody is logged in.
        if (!isLogin()) {
            promise.resolve("Success");
            return;
        }
        UserSession.getInstance().logout();
        promise.resolve("Success");
    }

    @ReactMethod
    public void login(final Callback success) {
        // Already logged in: answers at once with the current token and shows no login screen.
        if (isLogin()) {
            responseHelper.cleanResponse();
            responseHelper.putString(RES_KEY_TOKEN, UserSession.getInstance().getAuthToken());
            responseHelper.invokeResponse(success);
            return;
        }

        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            responseHelper.invokeError(success, "Activity doesn't exist");
            return;
        }

        // Stored before the start so onActivityResult can find it; a second login call before the
        // result replaces it.
        mCallback = success;
        Intent intent = new Intent(currentActivity, SelectedLoginActivity.class);
        currentActivity.startActivityForResult(intent, RN_LOGIN_CODE);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == RN_LOGIN_CODE) {
            if (mCallback != null) {
                // The outcome is judged by the session state, not by resultCode, so a completed
                // login counts even when the screen returns without RESULT_OK.
                if (isLogin()) {
                    responseHelper.cleanResponse();
                    responseHelper.putString(RES_KEY_TOKEN, UserSession.getInstance().getAuthToken());
                    responseHelper.invokeResponse(mCallback);
                } else {
                    responseHelper.invokeError(mCallback, "Login fail");
                }
                // Cleared so the callback is never invoked twice, which React Native does not
                // allow.
                mCallback = null;
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
    }


    private boolean isLogin() {
        return UserSession.getInstance().isLogin();
    }

    /**
     * 帮助方法
     */
    public static WritableMap convertToMap(DSFUserProfile profile) {
        // Round-trips the profile through Gson JSON so ReactJsonConverter can build a WritableMap.
        // The map keys follow Gson's serialized field names.
        if (profile == null) {
            return null;
        }
        try {
            Gson gson = new Gson();
            String json = gson.toJson(profile);
            JSONObject object = new JSONObject(json);
            return ReactJsonConverter.convertJsonToMap(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

}
