/*
 * Extends the activity-tracking base application with app-wide state: a lazily cached version and
 * device id, a static instance, locale handling and foreground/background notification. Process
 * lifecycle events post AppVisibleEvent on RxBus, and the restart methods finish all tracked
 * activities before launching MainActivity in a fresh task.
 */
package mo.gov.dsf.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import logging.Logger;

import app.util.PushTokenHelper;
import app.payment.PaymentManager;

import event.AppVisibleEvent;

import mo.gov.dsf.common.utils.AppUtils;
import mo.gov.dsf.common.utils.LocaleUtils;
import mo.gov.dsf.main.activity.MainActivity;

import support.utils.commontools.bus.RxBus;

/**
 * 說明:      自定義全局變量
 *
 */
public class CustomApplication extends BaseApplication implements LifecycleObserver {

    public static String appVersion;
    public static String deviceId; //設備信息

    public static CustomApplication instance;

    /**
     * Computed on first call and cached; relies on instance, which is only set once onCreate has
     * run.
     */
    public static String getAppVersion() {
        if(appVersion == null){
            appVersion = AppUtils.getVersion(instance);
        }
        return appVersion;
    }

    /**
     * Prefers the newest tracked activity's context and falls back to the application, which is
     * null before onCreate.
     */
    public static Context getCurrentContext() {
        Activity currentActivity = getCurrentActivity();
        return currentActivity != null ? currentActivity : getInstance();
    }

    public static String getIDeviceId() {
        if (deviceId == null) {
            deviceId = AppUtils.getDeviceID(instance);
        }
        return deviceId;
    }

    public static CustomApplication getInstance() {
        return instance;
    }

    @Override // BaseApplication
    public void attachBaseContext(Context context) {
        // The locale is applied to the base context before it is attached, so resources read
        // through the application use that locale from the start.
        super.attachBaseContext(LocaleUtils.setLocale(context));
    }

    public boolean isDarkMode() {
        // Masks uiMode down to its night bits and compares them with UI_MODE_NIGHT_YES;
        // UI_MODE_NIGHT_NO or UNDEFINED gives false.
        return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }


    /**
    * 從後台切換到前台
    * */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        // App in foreground
        Logger.d("ActivityLifecycle", "onAppForegrounded");
        RxBus.INSTANCE.post(new AppVisibleEvent(true));
        PushTokenHelper.clearNotify(this);
    }

    /**
     * 從前台切換到後台
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        // App in background
        Logger.d("ActivityLifecycle", "onAppBackgrounded");
        RxBus.INSTANCE.post(new AppVisibleEvent(false));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the app locale after each configuration change, such as a rotation or a system
        // language change.
        LocaleUtils.setLocale(this);
    }

    @Override // BaseApplication
    public void onCreate() {
        super.onCreate();
        // Set after super.onCreate, so code run from the base onCreate sees getInstance() return
        // null.
        instance = this;
        // Observing the process lifecycle drives onAppForegrounded and onAppBackgrounded: ON_START
        // when the first activity starts, ON_STOP after the last one stops.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        PaymentManager.getInstance().initPay(this);//初始化
    }

    public boolean resetAppLang() {
        BaseApplication.finishAllActivity();
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("LANG", 1);
        startActivity(intent);
        // Unlike restartApp, the launch carries LANG=1 and is followed by exitApp, which ends this
        // process.
        BaseApplication.exitApp();
        return true;
    }

    public boolean restartApp() {
        BaseApplication.finishAllActivity();
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        return true;
    }
}
