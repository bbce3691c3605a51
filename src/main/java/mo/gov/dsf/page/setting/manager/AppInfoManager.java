/*
 * Fetches app configuration from the server, caches it, and decides whether an upgrade is due or a
 * feature group is under maintenance. checkAppPeriod drives the flow: the response data is written
 * to a language-specific cache entry. Then, on the main thread, doChangeLocalData parses the data
 * into appInfo and groupHashMap and runs checkUpgrade, and isMaintain tests the requested group
 * against the server timestamp. The emitted Boolean is true only for a successful response with no
 * forced upgrade and no active maintenance group. A lazily created singleton holds the parsed
 * state, and separate methods fetch payment tool icons and read them back from shared preferences.
 */
package mo.gov.dsf.page.setting.manager;

import app.storage.CacheHelper;

import android.app.Activity;
import android.text.TextUtils;

import logging.Logger;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import progress.ProgressView;

import event.AppUpgradeEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import api.ApiClient;
import api.AppInfoApi;

import mo.gov.dsf.R;
import mo.gov.dsf.application.BaseApplication;
import mo.gov.dsf.application.CustomApplication;
import mo.gov.dsf.common.api.exception.ExceptionHandle;
import mo.gov.dsf.common.utils.DateUtils;
import mo.gov.dsf.common.utils.DialogUtils;
import mo.gov.dsf.common.utils.ToastUtils;
import mo.gov.dsf.page.setting.model.AppInfo;
import mo.gov.dsf.page.setting.model.PayIcon;

import prefs.SharedPrefs;

import support.utils.commontools.bus.RxBus;

import observer.ApiObserver;

public class AppInfoManager {
    /**
     * The language string is appended so each language has its own cache entry. As a static final,
     * the key is computed once, when the class loads.
     */
    public final static String APP_INFO_CACHE_KEY = "APP_INFO_KEY" + CustomApplication.getInstance().getString(R.string.lang);
    /**
     * Maintenance groups keyed by title and rebuilt by toAppInfoMap. isMaintain looks them up by
     * GroupType name, so titles must read exactly APP_SRV or PAY to match.
     */
    public HashMap<String, AppInfo.Group> groupHashMap = new HashMap<>();
    /**
     * Raw JSON of the last response data; appInfo and groupHashMap are derived from it.
     */
    public String appInfoJSON;

    public enum AppUpgradeType {
        NORMAL, FORCE, NO
    }

    public enum GroupType {
        APP_SRV,
        PAY, BOTH, APP_MAIN
    }

    public AppInfo appInfo;

    public volatile static AppInfoManager instance;

    public AppInfoManager() {

    }

    /**
     * Double-checked locking; the volatile field ensures other threads see a fully built instance.
     */
    public static AppInfoManager getInstance() {
        if (instance == null) {
            synchronized (AppInfoManager.class) {
                if (instance == null) {
                    instance = new AppInfoManager();
                }
            }

        }
        return instance;
    }

    public static Observable<Boolean> doCacheAppInfo(String json) {
        return CacheHelper.writeString(APP_INFO_CACHE_KEY, json);
    }

    public void loadPaymentToolIcons() {

        // Stores the icon list as JSON under "getPaymentToolIcon" for getPaymentToolIcons. Errors
        // are dropped and nothing is reported to the caller.
        ApiClient.getInstance().createApi(AppInfoApi.class, false)
                .getPaymentToolIcon()
                .flatMap(payIcons -> {
                    SharedPrefs.putValue(CustomApplication.getInstance(), "getPaymentToolIcon", new Gson().toJson(payIcons));
                    return Observable.just(true);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> {
                    },
                        throwable -> {
                        });
    }


    public List<PayIcon> getPaymentToolIcons() {
        String json = SharedPrefs.getValue(CustomApplication.getInstance(), "getPaymentToolIcon");
        // When nothing parses to a list, an empty list is returned instead of null.
        List<PayIcon> payIcons = new Gson().fromJson(json, new TypeToken<List<PayIcon>>() {
        }.getType());
        return payIcons == null ? new ArrayList<>() : payIcons;

    }


    public static Observable<Boolean> checkAppPeriod(GroupType type) {
        return checkAppPeriod(type, true);
    }

    /**
     * Runs the APP_SRV check with alerts on and ignores both the result and any error.
     */
    public static void checkAppPeriodNotCallback() {
        checkAppPeriod(GroupType.APP_SRV).subscribe(result -> {

        }, error -> {
        });
    }

    public static Observable<Boolean> checkAppPeriod(GroupType type, boolean showAlert) {
        // The request and the cache write run on the io scheduler. ResponseMapper replaces the
        // cache write's Boolean with the response so the chain can continue with it. With null
        // data, no write happens and the response still flows through.
        return ApiClient.getInstance().createDSF2Api(AppInfoApi.class).appInfo2(CustomApplication.getCurrentContext().getString(R.string.lang))
                .subscribeOn(Schedulers.io())
                .flatMap((response) -> (response.data == null ? Observable.just(true) : doCacheAppInfo(response.data.toString()))
                        .map(new ResponseMapper(response)))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap((response) -> {
                    Logger.d("判斷維護時間", new Gson().toJson(response));
                    // Only a successful response that carries data can emit true; anything else
                    // emits false without an alert.
                    if (response.status && response.data != null) {
                        response.data.timestamp = response.timestamp;
                        // doChangeLocalData replaces appInfo and the groups before isMaintain
                        // reads them, so this call must come first.
                        AppUpgradeType upgradeType = AppInfoManager.getInstance().doChangeLocalData(response.data.toString());
                        // A forced upgrade emits false and skips the maintenance check;
                        // resolveUpgradeType has already posted the upgrade event.
                        if (upgradeType.equals(AppUpgradeType.FORCE)) {
                            return Observable.just(false);
                        } else {
                            AppInfo.Group group = null;
                            switch (type) {
                                case APP_SRV:
                                    // Maintenance is judged at the server's timestamp, or at
                                    // device time if that timestamp fails to parse.
                                    group = AppInfoManager.getInstance().isMaintain(GroupType.APP_SRV, AppInfoManager.getInstance().parseTimestamp(response.timestamp));
                                    break;
                                case PAY:
                                    group = AppInfoManager.getInstance().isMaintain(GroupType.PAY, AppInfoManager.getInstance().parseTimestamp(response.timestamp));
                                    break;
                                case APP_MAIN:
                                // APP_MAIN, BOTH and any other type check APP_SRV first and fall
                                // back to PAY.
                                default:
                                    group = AppInfoManager.getInstance().isMaintain(GroupType.APP_SRV, AppInfoManager.getInstance().parseTimestamp(response.timestamp));
                                    if (group == null) {
                                        group = AppInfoManager.getInstance().isMaintain(GroupType.PAY, AppInfoManager.getInstance().parseTimestamp(response.timestamp));
                                    }
                                    break;
                            }
                            if (group == null) {
                                return Observable.just(true);
                            } else {
                                // The alert needs a current activity. Without one, or with
                                // showAlert false, false is emitted silently.
                                Activity cur = BaseApplication.getCurrentActivity();
                                if (cur != null && showAlert) {
                                    DialogUtils.showAlertDialog(cur, group.message);
                                }
                                return Observable.just(false);
                            }
                        }
                    } else {
                        return Observable.just(false);
                    }


                });

    }



    public interface SuccessCallback {
        void success();
    }

    /**
     * Wraps checkAppPeriod with a progress dialog that is hidden on either outcome. success runs
     * only when the check emits true, and errors show their message as a toast.
     */
    public static void doCheckAppPeriod(ProgressView executeView, GroupType type, final SuccessCallback success) {
        if (executeView != null) {
            executeView.showProgressDialog(" ");
        }
        AppInfoManager.checkAppPeriod(type).subscribe(new ApiObserver<Boolean>() {
            @Override
            public void onError(ExceptionHandle.ApiException e) {
                if (executeView != null) {
                    executeView.hideProgressDialog();
                }
                ToastUtils.showShortToast(e.getMessage());
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (executeView != null) {
                    executeView.hideProgressDialog();
                }
                if (aBoolean && success != null) {
                    success.success();
                }
            }
        });
    }

    public Observable<Boolean> checkPayment() {
        return checkAppPeriod(GroupType.PAY);
    }

    /**
     * Compares the server appVersion with the installed version as parsed codes, and asks
     * resolveUpgradeType only when the server version is strictly higher. If either string fails
     * to parse, plain string equality decides instead, so any difference counts as an upgrade.
     * Missing appInfo or an empty appVersion gives NO.
     */
    public AppUpgradeType checkUpgrade() {
        int appVersionCode = 0;
        int localAppVersionCode = 0;
        if (appInfo != null) {
            if (TextUtils.isEmpty(appInfo.appVersion)) {
                return AppUpgradeType.NO;
            } else {
                String appVersion = appInfo.appVersion;
                String appVersion2 = CustomApplication.getAppVersion();
                try {
                    appVersionCode = parseVersionCode(appVersion);
                    localAppVersionCode = parseVersionCode(appVersion2);
                    if (appVersionCode > localAppVersionCode) {
                        return resolveUpgradeType();
                    } else {
                        return AppUpgradeType.NO;
                    }
                } catch (NumberFormatException e) {
                    if (TextUtils.equals(appInfo.appVersion, appVersion2)) {
                        return AppUpgradeType.NO;
                    } else {
                        return resolveUpgradeType();
                    }
                }
            }
        } else {
            return AppUpgradeType.NO;
        }

    }

    /**
     * forceUpdate 時發送強制更新事件
     */
    public final AppUpgradeType resolveUpgradeType() {
        if (appInfo == null) {
            return AppUpgradeType.NO;
        }
        // The event is posted on every call that finds forceUpdate set, not only on the first.
        if (appInfo.forceUpdate == true) {
            RxBus.INSTANCE.post(new AppUpgradeEvent(true));
            return AppUpgradeType.FORCE;
        } else {
            return AppUpgradeType.NORMAL;
        }
    }

    /**
     * 解析 appVersion，只計算前四段
     */
    public final int parseVersionCode(String appVersion) {
        int m = 1000000, s = 10000, t = 100, l = 1;
        int ver = 0;
        String[] data = appVersion.replaceAll("[a-zA-Z]*", "").split("\\.");
        for (int i = 0; i < data.length; i++) {
            int item = Integer.valueOf(data[i]);
            switch (i) {
                case 3:
                    item = item * l;
                    break;
                case 2:
                    item = item * t;
                    break;
                case 1:
                    item = item * s;
                    break;
                case 0:
                    item = item * m;
                    break;
                default:
                    continue;
            }
            ver = ver + item;
        }

        return ver;

    }

    /**
     * The JSON is stored first, then appInfo and the groups are rebuilt from it, and only then
     * does checkUpgrade read the new appInfo.
     */
    public AppUpgradeType doChangeLocalData(String json) {
        appInfoJSON = json;
        toAppInfoMap();
        return checkUpgrade();
    }

    /**
     * Parses with DateUtils.FormatDate3; an unparsable timestamp yields the current device time.
     */
    public final Date parseTimestamp(String timestamp) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateUtils.FormatDate3);
        try {
            return simpleDateFormat.parse(timestamp);
        } catch (ParseException exception) {
            return new Date();
        }
    }


    //此方法注意 groupHashMap 只存在最后一条值
    public void toAppInfoMap() {
        // Empty JSON keeps the previous appInfo. groupHashMap is rebuilt from each new JSON, so
        // titles missing from it are dropped.
        if (!TextUtils.isEmpty(appInfoJSON)) {
            // Malformed JSON makes Gson throw here, before the old groups are cleared.
            appInfo = new Gson().fromJson(appInfoJSON, AppInfo.class);
            groupHashMap.clear();
            if (appInfo.group != null) {
                for (AppInfo.Group group : appInfo.group) {
                    groupHashMap.put(group.title, group);
                }
            }
        }

    }

    /**
     * Re-parses appInfoJSON on each call and returns null until JSON has been supplied through
     * doChangeLocalData.
     */
    public AppInfo getAppInfo() {
        toAppInfoMap();
        return appInfo;
    }

    /**
     * Tests one group in three steps and returns it at the first hit: dated periods, then a daily
     * start_time to end_time window, then cron hours. Null means not under maintenance, and a null
     * date is replaced by device time.
     */
    public AppInfo.Group isMaintain(GroupType type, Date date) {
        if (date == null) {
            date = new Date();
        }
        if (groupHashMap != null && groupHashMap.containsKey(type.name())) {
            AppInfo.Group currentGroup = groupHashMap.get(type.name());
            if (currentGroup != null) {
                for (AppInfo.Group.Period period : currentGroup.period) {
                    // If parsing yields a null start or end date, isTimeIn treats the period as no
                    // match.
                    if (isTimeIn(DateUtils.parseDate(period.startDate), DateUtils.parseDate(period.endDate), date)) {
                        return currentGroup;
                    }
                }
                //每日維護時段 start_time ~ end_time
                if (TextUtils.isEmpty(currentGroup.start_time) == false && TextUtils.isEmpty(currentGroup.end_time) == false) {
                    Date start = DateUtils.parseDate(currentGroup.start_time, DateUtils.FormatDate6);
                    Date end = DateUtils.parseDate(currentGroup.end_time, DateUtils.FormatDate6);
                    int curHour = date.getHours();
                    int curMinutes = date.getMinutes();
                    int startHour = start.getHours();
                    int startMinutes = start.getMinutes();
                    int endHour = end.getHours();
                    int endMinutes = end.getMinutes();

                    // Times become minutes since midnight, and both bounds are inclusive. For
                    // 22:00 to 06:00 the start is 1320 and the end is 360, so 23:15 (1395) and
                    // 05:00 (300) match while 07:00 (420) does not. Equal start and end match only
                    // that one minute.
                    int curTime = curHour * 60 + curMinutes;
                    int startTime = startHour * 60 + startMinutes;
                    int endTime = endHour * 60 + endMinutes;
                    if (startTime > endTime) {
                        //跨日的維護時段，例如 20:30 至第二天 10:00
                        if (curTime >= startTime || curTime <= endTime) {
                            return currentGroup;
                        }

                    } else {
                        if (curTime >= startTime && curTime <= endTime) {
                            return currentGroup;
                        }
                    }
                }
                String crons = currentGroup.cron;
                // A list such as "2,14" matches any time from 02:00 to 02:59 or from 14:00 to
                // 14:59.
                if (!TextUtils.isEmpty(crons)) {
                    String[] cron = crons.split(",");
                    // Cron uses the hour of date. Entries are compared as
                    // strings, so "08" or " 9" never match.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    int hours = calendar.get(Calendar.HOUR_OF_DAY);
                    for (String hour : cron) {
                        if (TextUtils.equals(hour, String.valueOf(hours))) {
                            return currentGroup;
                        }
                    }
                }
            }
        }
        return null;
    }


    /**
     * 判断指定时间是否处于两个日期之间
     *
     * @param start   开始的时间
     * @param stop    结束的时间
     * @param curDate 指定时间
     * @return true如果在两个时间之间
     */
    public boolean isTimeIn(Date start, Date stop, Date curDate) {
        if (start == null || stop == null) {
            return false;
        }
        if (curDate == null) {
            curDate = Calendar.getInstance().getTime();
        }
        // before and after are strict comparisons, so a time equal to start or stop counts as
        // inside.
        if (curDate.before(start) || curDate.after(stop)) {
            return false;
        } else {
            return true;
        }
    }

}
