/*
 * Runs one downloaded React app, looked up by name through AppVersionManager, and restarts itself
 * once after fetching a missing bundle. Static startActivity methods resolve the app and copy page
 * name and parameters into intent extras and launch options. initData loads the stored bundle if
 * it verifies, otherwise downloadBundle fetches it. A successful download records the new
 * directory, then restarts the activity with loadFailed set. A later ReactException then shows an
 * error instead of triggering another download. The bus subscription forwards login state and
 * payment results to JavaScript, and onDestroy cancels any download still running.
 */
package mo.gov.dsf.react.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import logging.Logger;

import com.facebook.react.ReactPackage;
import com.ralletix.react.activity.CustomReactActivity;
import com.ralletix.react.exception.ReactException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import callback.DownloadCallback;
import download.ReactBundleDownloader;
import app.util.ErrorReporter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mo.gov.dsf.R;
import mo.gov.dsf.common.utils.LocaleUtils;
import mo.gov.dsf.common.utils.ToastUtils;
import mo.gov.dsf.react.AppVersionManager;
import mo.gov.dsf.react.ReactPackageList;
import mo.gov.dsf.react.domain.AppVersion;
import mo.gov.dsf.react.module.PayModule;

import app.account.UserSession;

import event.EventMessage;

import support.utils.commontools.bus.RxBus;

public class AppReactActivity extends CustomReactActivity {
    /**
     * Row for the running app, set in initData; null makes the component name fall back to
     * "index".
     */
    public AppVersion appVersion;
    /**
     * Holds the URL of a download in progress so onDestroy can cancel it; onFinish clears it.
     */
    public String bundleUrl = null;
    /**
     * Set after a verified download and saved as "Recreate", so the restarted activity loads the
     * bundle without checking it again.
     */
    public boolean shouldRecreate;
    /**
     * True on the attempt that follows a download; a React failure then shows an error rather than
     * downloading again, which prevents a download loop.
     */
    public boolean loadFailed;

    private Disposable busDisposable;

    public static void startActivity(@NonNull Context context, String appName, String pageName) {
        startActivity(context, appName, pageName, new HashMap<>());
    }

    /**
     * If no row exists for appName, a toast is shown and nothing starts. The page name and each
     * parameter are passed on as string entries of the launch Bundle.
     */
    public static void startActivity(@NonNull Context context, String appName, String pageName, HashMap<String, String> params) {
        AppVersionManager appVersionManager = AppVersionManager.getInstance();
        AppVersion appVersion = appVersionManager.findByAppName(appName);
        if (appVersion == null) {
            ToastUtils.showShortToast(context.getString(R.string.webview_page_error));
            return;
        }
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(pageName)) {
            bundle.putString("pageName", pageName);
        }
        if (params != null && params.size() > 0) {
            Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> item = it.next();
                bundle.putString(item.getKey(), item.getValue());
            }
        }
        AppReactActivity.startActivity(context, appVersion, bundle);
    }

    public static void startActivity(@NonNull Context context, @NonNull AppVersion appVersion) {
        startActivity(context, appVersion, null);
    }

    /**
     * Each param is copied to the intent as a string extra; Bundle.getString yields null for
     * non-string values. The same Bundle, created when null, gains appName, versionName and
     * versionCode and is stored as "react_launch_options", so the caller's Bundle is changed.
     */
    public static void startActivity(@NonNull Context context, @NonNull AppVersion appVersion, Bundle params) {

        Intent intent = new Intent(context, AppReactActivity.class);
        intent.putExtra("title", appVersion.getDisaplayName());
        intent.putExtra("appName", appVersion.getAppName());
        if (params != null && params.keySet() != null && params.keySet().size() > 0) {
            for (String key : params.keySet()) {
                intent.putExtra(key, params.getString(key));
            }
        }
        if (params == null) {
            params = new Bundle();
        }
        params.putString("appName", appVersion.getAppName());
        params.putString("versionName", appVersion.getVersionName());
        params.putInt("versionCode", appVersion.getVersionCode());

        intent.putExtra("react_launch_options", params);
        // NEW_TASK lets a non-activity context start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void applyOverrideConfiguration(Configuration configuration) {
        if (configuration != null) {
            int uiMode = configuration.uiMode;
            configuration.setTo(getBaseContext().getResources().getConfiguration());
            configuration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(configuration);
    }

    @Override
    public void attachBaseContext(Context context) {
        context = LocaleUtils.setLocale(context);
        super.attachBaseContext(context);
    }

    @Override
    public void bindEvents() {
        super.bindEvents();
        // Subscribed after the base class binds its own events. Codes 1000 and 1001 resend the
        // login state, and 7005 forwards its payload as a pay success event.
        busDisposable = RxBus.INSTANCE.toObservable(EventMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<EventMessage>() {
                    @Override
                    public void accept(EventMessage eventMessage) throws Exception {
                        switch (eventMessage.getCode()) {
                            case 1000:
                            case 1001:
                                sendLoginStateEvent();
                                break;
                            case 7005:
                                HashMap result = (HashMap) eventMessage.getData();
                                sendPaySuccessEvent(result);
                                break;
                        }
                    }
                })
                .subscribe();
    }

    private void sendPaySuccessEvent(HashMap result) {
        sendEvent(PayModule.EVENT_PAY_SUCCESS, result);
    }

    /**
     * JavaScript gets LoginEvent with the current auth token, or LogoutEvent with an empty map.
     */
    private void sendLoginStateEvent() {
        UserSession userSession = UserSession.getInstance();
        if (userSession.isLogin()) {
            Map<String, Object> map = new HashMap<>();
            map.put("authToken", userSession.getAuthToken());
            sendEvent("LoginEvent", map);
        } else {
            sendEvent("LogoutEvent", new HashMap<>());
        }
    }

    @Override
    public String getReactComponentName() {
        if (appVersion != null) {
            return appVersion.getComponentName();
        } else {
            return "index";
        }
    }

    @Override
    public List<ReactPackage> getReactPackages() {
        return ReactPackageList.getReactPackageList();
    }

    @Override
    public void handleException(Exception exception) {
        Logger.e(LOG_TAG, "error", exception);
        if (exception instanceof ReactException) {
            runOnHandler(new Runnable() {
                @Override
                public void run() {
                    if (loadFailed) {
                        forwardHandleException(AppReactActivity.this, exception);
                    } else {
                        redownloadBundle(AppReactActivity.this, appVersion);
                    }
                }
            });

        } else {
            super.handleException(exception);
            ErrorReporter.logReactException(exception);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (appVersion != null) {
            outState.putBoolean("Recreate", shouldRecreate);
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        String appName = null;
        boolean recreate = false;
        if (savedInstanceState != null) {
            appName = savedInstanceState.getString("appName");
            recreate = savedInstanceState.getBoolean("Recreate", false);
        }
        if (TextUtils.isEmpty(appName)) {
            appName = getIntent().getStringExtra("appName");
        }
        loadFailed = recreate || getIntent().getBooleanExtra("loadFailed", false);
        // Not handed on to the React app with the other extras.
        getIntent().removeExtra("loadFailed");
        if (!TextUtils.isEmpty(appName)) {
            appVersion = AppVersionManager.getInstance().findByAppName(appName);
        }
        if (appVersion == null) {
            showLoadError(null);
            return;
        }
        // A recreated activity trusts the bundle that was verified just before the restart.
        if (recreate || appVersion.verifyBundleFile()) {
            loadBundle(appVersion.buildFileBundle());
        } else {
            downloadBundle(appVersion);
        }
    }

    /**
     * Records the URL first so an in-flight download can be cancelled. On success, the rows
     * sharing this URL are pointed at the new file, the row is re-read by name and checked. A
     * verified bundle triggers a restart; anything else shows the load error.
     */
    public final void downloadBundle(AppVersion appVersion) {
        bundleUrl = appVersion.getBundleUrl();
        ReactBundleDownloader reactBundleDownloader = ReactBundleDownloader.getInstance();
        reactBundleDownloader.downloadReact(this, bundleUrl, new DownloadCallback() {
            @Override
            public void onError(Throwable throwable) {
                // A failed download hides the spinner, shows the error and reports it.
                hideLoadingOnError(AppReactActivity.this);
                forwardDownloadError(AppReactActivity.this, throwable);
                ErrorReporter.logReactException(throwable);
            }

            @Override
            public void onProgress(long progress, long max) {
            }


            @Override
            public void onResponse(String bundleFilepath) {
                AppReactActivity.forwardDownloadResponse(AppReactActivity.this);
                Logger.d(LOG_TAG, " bundleFilepath >> " + bundleFilepath);
                AppVersionManager appVersionManager = AppVersionManager.getInstance();
                AppVersion updateVersion = appVersionManager.updateBundleDir(appVersion.getAppName(), appVersion.getBundleUrl(), bundleFilepath);
                if (updateVersion != null && updateVersion.verifyBundleFile()) {
                    setShouldRecreate(AppReactActivity.this, true);
                    // On API 35 and later, the activity finishes and relaunches its own intent
                    // with "loadFailed" set instead of calling recreate(). The new instance reads
                    // the flag and treats that attempt as the retry.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                        AppReactActivity.this.finish();
                        startActivity(getIntent().putExtra("loadFailed", true));
                    } else {
                        AppReactActivity.this.recreate();
                    }
                } else {
                    forwardLoadFailure(AppReactActivity.this, null);
                }
            }

            @Override
            public void onStart() {
                AppReactActivity.forwardDownloadStart(AppReactActivity.this);
            }

            @Override
            public void onFinish() {
                // Cleared once the download ends either way, so onDestroy does not try to cancel a
                // finished download.
                setBundleUrl(AppReactActivity.this, null);
            }
        });
    }

    @Override
    public Bundle createLaunchOptions() {
        Intent intent = getIntent();
        Bundle bundle = null;
        if (intent != null) {
            bundle = intent.getExtras();
        }
        return bundle;
    }

    @Override
    public void onDestroy() {
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        // Cancels a download still running so its callbacks do not reach a destroyed activity.
        if (!TextUtils.isEmpty(bundleUrl)) {
            ReactBundleDownloader reactBundleDownloader = ReactBundleDownloader.getInstance();
            reactBundleDownloader.cancel(bundleUrl);
        }
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Static helpers below forward to instance members; the download callback and the exception
     * handler reach the activity through some of them.
     */
    public static void setShouldRecreate(AppReactActivity appReactActivity, boolean shouldRecreate) {
        appReactActivity.shouldRecreate = shouldRecreate;
    }

    public static void setBundleUrl(AppReactActivity appReactActivity, String bundleUrl) {
        appReactActivity.bundleUrl = bundleUrl;
    }

    public static void redownloadBundle(AppReactActivity appReactActivity, AppVersion appVersion) {
        appReactActivity.downloadBundle(appVersion);
    }

    public static boolean isLoadFailed(AppReactActivity appReactActivity) {
        return appReactActivity.loadFailed;
    }

    public static AppVersion getAppVersion(AppReactActivity appReactActivity) {
        return appReactActivity.appVersion;
    }

    public static void forwardDownloadResponse(AppReactActivity appReactActivity) {
        appReactActivity.hideLoadingView();
    }

    public static void forwardDownloadStart(AppReactActivity appReactActivity) {
        appReactActivity.showLoadingView();
    }

    public static void hideLoadingOnError(AppReactActivity appReactActivity) {
        appReactActivity.hideLoadingView();
    }

    public static void forwardLoadFailure(AppReactActivity appReactActivity, Throwable throwable) {
        appReactActivity.showLoadError(throwable);
    }

    public static String getLogTag(AppReactActivity appReactActivity) {
        return appReactActivity.LOG_TAG;
    }

    public static void forwardHandleException(AppReactActivity appReactActivity, Throwable throwable) {
        appReactActivity.showLoadError(throwable);
    }

    public static void forwardPaySuccess(AppReactActivity appReactActivity, HashMap result) {
        appReactActivity.sendPaySuccessEvent(result);
    }

    public static void forwardLoginState(AppReactActivity appReactActivity) {
        appReactActivity.sendLoginStateEvent();
    }

    public static void forwardDownloadError(AppReactActivity appReactActivity, Throwable throwable) {
        appReactActivity.showLoadError(throwable);
    }

}
