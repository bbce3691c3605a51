/*
 * Holds the app-info configuration as a lazily created singleton: the raw JSON, the parsed
 * AppInfo, and a map of notice groups keyed by title. All data enters through setJson. loadAppInfo
 * feeds it from memory or the disk cache, while checkPayment and AppInfoWorker feed it through
 * cacheAppInfo, which also persists the JSON. setJson parses first and then runs the version
 * check, which posts an UpgradeEvent when a newer forced version is found. Group lookups decide
 * whether the pay or service notice is active at a moment, and the show methods display that
 * notice on the current activity.
 */
package mo.gov.dsf.setting.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.base.lib.api.ApiClient;
import app.base.lib.api.AppInfoApi;
import app.base.lib.log.Logger;
import app.base.lib.component.bus.RxBus;
import app.base.lib.component.event.UpgradeEvent;
import app.base.lib.component.storage.PrefsHelper;
import app.base.lib.cache.CacheStore;
import app.base.lib.util.DateUtils;
import app.base.lib.util.MessageUtils;

import mo.gov.dsf.api.response.DataResponse;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.application.BaseApplication;
import mo.gov.dsf.application.CustomApplication;
import mo.gov.dsf.setting.model.AppInfo;
import mo.gov.dsf.setting.model.PayIcon;

public class AppInfoManager {

    /**
     * volatile lets the double-checked locking in getInstance see a fully constructed instance
     * from any thread.
     */
    public static volatile AppInfoManager instance;

    /**
     * Holds the last JSON passed to setJson. While it is non-empty, getJsonObservable returns it
     * instead of reading the disk cache.
     */
    public String cachedJson;

    public AppInfo appInfo;

    /**
     * Filled by parseAppInfo with Group.title as the key, and read by getActiveGroup.
     */
    public HashMap<String, AppInfo.Group> groups = new HashMap<>();

    /**
     * The key includes R.string.lang, so each language keeps its own cached copy. It is resolved
     * once when the class loads.
     */
    public static String appInfoCacheKey = "APP_INFO_KEY" + CustomApplication.getContext().getString(R.string.lang);

    /**
     * Group titles used as keys into groups for the service and payment notices.
     */
    public static String appServiceGroupKey = "APP_SRV";

    public static String payGroupKey = "PAY";

    /**
     * NORMAL means a newer optional version exists, FORCE means a newer version must be installed,
     * and NO means no upgrade applies.
     */
    public enum AppUpgradeType {
        NORMAL,
        FORCE,
        NO
    }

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

    /**
     * Reads the JSON on an IO thread and applies it on the main thread. Read errors are swallowed,
     * which leaves appInfo and groups unchanged.
     */
    public void loadAppInfo() {
        getJsonObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(String s) throws Exception {
                                   setJson(s);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
    }

    /**
     * Called only after getUpgradeType finds a newer version. A forced update also posts
     * UpgradeEvent(true) on the bus each time this runs.
     */
    public final AppUpgradeType resolveUpgradeType() {
        if (appInfo == null)
            return AppUpgradeType.NO;
        if (appInfo.forceUpdate) {
            RxBus.getInstance().post(new UpgradeEvent(true));
            return AppUpgradeType.FORCE;
        }
        return AppUpgradeType.NORMAL;
    }

    /**
     * Fetches app info for the current language. A successful payload is cached and applied, then
     * the pay group is tested at the server's timestamp. Emits true when no pay notice is active.
     * Emits false and shows the message when one is active, and also emits false when the status
     * is false or the data is null. Network errors reach the subscriber.
     */
    public Observable<Boolean> checkPayment() {
        return ApiClient.getInstance().getService(AppInfoApi.class)
                .getAppInfo(CustomApplication.getAppContext().getString(R.string.lang))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<DataResponse<AppInfo>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(DataResponse<AppInfo> appInfo) throws Exception {
                        Logger.debug("checkPayment", new Gson().toJson(appInfo));
                        if (appInfo.status) {
                            if (appInfo.data != null) {
                                AppInfo info = appInfo.data;
                                // Copies the response timestamp into the payload before its
                                // toString form is cached.
                                info.timestamp = appInfo.timestamp;
                                cacheAppInfo(info.toString());

                                // Tests the pay group against server time rather than the device
                                // clock. parseDate falls back to the current time when the
                                // timestamp cannot be parsed.
                                AppInfo.Group group = getActiveGroup(AppInfoManager.payGroupKey, parseDate(appInfo.timestamp));
                                if (group == null) {
                                    return Observable.just(true);
                                } else {
                                    Activity activity = BaseApplication.getCurrentActivity();
                                    if (activity != null) {
                                        MessageUtils.showMessage(activity, group.message);
                                    }
                                    return Observable.just(false);
                                }

                            }
                        }
                        return Observable.just(false);
                    }
                });
    }

    /**
     * Compares versions numerically. For example, server "2.10.0" becomes 2100000 and current
     * "2.9.5" becomes 2090500, so an upgrade is reported. If either string fails to parse, any
     * textual difference counts as an upgrade.
     */
    public AppUpgradeType getUpgradeType() {
        if (appInfo != null) {
            if (TextUtils.isEmpty(appInfo.appVersion)) {
                return AppUpgradeType.NO;
            }
            String apiVersion = appInfo.appVersion;
            String currentVersion = CustomApplication.getVersionName();
            try {
                int api = versionToInt(apiVersion);
                int current = versionToInt(currentVersion);
                if (api > current) {
                    return resolveUpgradeType();
                }
            } catch (NumberFormatException e) {
                if (!appInfo.appVersion.equals(currentVersion)) {
                    return resolveUpgradeType();
                }
            }
        }
        return AppUpgradeType.NO;

    }

    /**
     * parseAppInfo must fill appInfo before getUpgradeType reads it. The returned type is
     * discarded here; the lasting effect is the event posted for forced updates.
     */
    public final void setJson(String s) {
        cachedJson = s;
        parseAppInfo();
        getUpgradeType();
    }

    /**
     * Login stays enabled until app info has been parsed.
     */
    public boolean isDsfLoginEnabled() {
        if (appInfo == null) {
            return true;
        }
        return appInfo.enableDsfLogin;
    }

    public final Date parseDate(String timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateUtils.DATE_FORMAT);
        try {
            return simpleDateFormat.parse(timestamp);
        } catch (ParseException e) {
            return new Date();
        }
    }


    /**
     * A non-empty in-memory copy takes precedence over the language-specific disk cache.
     */
    public Observable<String> getJsonObservable() {
        if (!TextUtils.isEmpty(cachedJson)) {
            return Observable.just(cachedJson);
        }

        return CacheStore.read(appInfoCacheKey);
    }

    /**
     * Gson returns null for a missing or empty stored string, so the method returns an empty list
     * in that case.
     */
    public List<PayIcon> getPaymentToolIcons() {
        String json = PrefsHelper.read(CustomApplication.getContext(), "getPaymentToolIcon");
        TypeToken<List<PayIcon>> typeToken = new TypeToken<List<PayIcon>>() {
        };
        List<PayIcon> payIcons = new Gson().fromJson(json, typeToken.getType());
        if (payIcons == null) {
            payIcons = new ArrayList<>();
        }
        return payIcons;
    }

    /**
     * Evaluates the group against the current time.
     */
    public AppInfo.Group getGroup(String key) {
        return getActiveGroup(key, null);
    }

    /**
     * A group is active if any period contains the date, or the time-of-day window matches, or the
     * date's hour is in cron. A null date means now. Returns null for an unknown key.
     */
    public AppInfo.Group getActiveGroup(String key, Date date) {
        if (date == null) {
            date = new Date();
        }

        if (groups == null || !groups.containsKey(key)) {
            return null;
        }

        AppInfo.Group group = groups.get(key);

        if (group == null) {
            return null;
        }

        // Checks run in order: periods, then the daily window, then cron. The first match returns
        // the group. Period bounds are inclusive, and a period whose start or end does not convert
        // to a date is skipped.
        for (AppInfo.Group.Period period : group.period) {
            Date periodStart = DateUtils.toDate(period.startDate);
            Date periodEnd = DateUtils.toDate(period.endDate);
            if (periodStart != null && periodEnd != null && !date.before(periodStart) && !date.after(periodEnd)) {
                return group;
            }
        }

        if (!TextUtils.isEmpty(group.start_time) && !TextUtils.isEmpty(group.end_time)) {
            Date startTime = DateUtils.parse(group.start_time, DateUtils.TIME_FORMAT);
            Date endTime = DateUtils.parse(group.end_time, DateUtils.TIME_FORMAT);

            int hour = date.getHours();
            int minute = date.getMinutes();

            int startH = startTime.getHours();
            int startM = startTime.getMinutes();

            int endH = endTime.getHours();
            int endM = endTime.getMinutes();

            Logger.debug("~~~~~", hour + ":" + minute + "   " + startH + ":" + startM + "  " + endH + ":" + endM);

            // Compare as minutes of the day; a start after the end means the window spans midnight
            hour = hour * 60 + minute;
            startH = startH * 60 + startM;
            endH = endH * 60 + endM;
            // Example of a window crossing midnight: start 22:00 is 1320 and end 06:00 is 360.
            // 23:30 (1410 ≥ 1320) and 05:00 (300 ≤ 360) match, while 12:00 (720) matches neither.
            // Both bounds are inclusive.
            if (startH > endH) {
                if (hour >= startH) {
                    return group;
                } else if (hour <= endH) {
                    return group;
                }
            } else if (startH <= hour && hour <= endH) {
                return group;
            }
        }

        // cron is a comma-separated list of 24-hour hours compared as exact strings. "9,13"
        // matches 09:xx and 13:xx, but entries such as "09" or " 13" never match.
        if (!TextUtils.isEmpty(group.cron)) {
            String[] array = group.cron.split(",");
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            int hour = c.get(Calendar.HOUR_OF_DAY);
            for (String s : array) {
                if (s.equals(String.valueOf(hour))) {
                    return group;
                }
            }
        }

        return null;
    }

    public AppInfo.Group getPayGroup() {
        return getGroup(payGroupKey);
    }

    /**
     * Returns true whenever a pay notice is active, even if there is no current activity to show
     * it on.
     */
    public boolean showPayMessage() {
        AppInfo.Group group = getPayGroup();
        if (group == null) {
            return false;
        }
        Activity activity = BaseApplication.getCurrentActivity();
        if (activity != null) {
            MessageUtils.showMessage(activity, group.message);
        }
        return true;
    }

    public AppInfo.Group getAppSrvGroup() {
        return getGroup(appServiceGroupKey);
    }

    /**
     * Same as showPayMessage, but for the service group.
     */
    public boolean showAppSrvMessage() {
        AppInfo.Group group = getAppSrvGroup();
        if (group == null) {
            return false;
        }
        Activity activity = BaseApplication.getCurrentActivity();
        if (activity != null) {
            MessageUtils.showMessage(activity, group.message);
        }
        return true;
    }


    /**
     * Both bounds are inclusive against the device clock. A null bound always gives false.
     */
    public boolean isInPeriod(Date startTime, Date endTime) {
        if (startTime == null || endTime == null) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        Date currentTime = calendar.getTime();
        if ((currentTime.before(startTime)) || (currentTime.after(endTime))) {
            return false;
        }
        return true;
    }

    /**
     * Stores the fetched list as JSON under the same preferences key that getPaymentToolIcons
     * reads. Failures are only logged, and the previous list stays in place.
     */
    public void loadPaymentToolIcons() {
        ApiClient.getInstance().createService(AppInfoApi.class, false)
                .getPaymentToolIcons()
                .flatMap(new Function<List<PayIcon>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(List<PayIcon> appInfo) throws Exception {
                        Logger.debug("loadPaymentToolIcons", new Gson().toJson(appInfo));
                        PrefsHelper.write(CustomApplication.getContext(), "getPaymentToolIcon", new Gson().toJson(appInfo));
                        return Observable.just(true);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.error("loadPaymentToolIcons", "error:", throwable);
                    }
                });
    }

    /**
     * Applies the JSON immediately, running the parse and upgrade check, and then writes it to the
     * language-keyed disk cache in the background. Write failures are ignored.
     */
    public void cacheAppInfo(String json) {
        setJson(json);
        CacheStore.write(appInfoCacheKey, json.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * An empty cachedJson leaves the previous appInfo and groups untouched.
     */
    public void parseAppInfo() {
        if (!TextUtils.isEmpty(cachedJson)) {
            Gson gson = new Gson();
            appInfo = gson.fromJson(cachedJson, AppInfo.class);
            // Existing entries are dropped first; a later group with the same title replaces an
            // earlier one.
            groups.clear();
            if (appInfo.group != null) {
                for (AppInfo.Group group : appInfo.group) {
                    groups.put(group.title, group);
                }
            }
        }
    }

    /**
     * 将版本号转换为数字
     *
     * @param v 6.12.6.3
     * @return 6120603
     */
    public final int versionToInt(String v) throws NumberFormatException {
        // Letters are removed before splitting on dots. The first four segments are weighted by
        // 1000000, 10000, 100 and 1, and later segments add nothing. For example, "v2.1.3" becomes
        // "2.1.3", which gives 2010300. Segments after the first stay distinct only while each is
        // below 100. A non-numeric or empty segment throws NumberFormatException.
        String[] v1s = v.replaceAll("[a-zA-Z]*", "").split("\\.");
        int value = 0;
        for (int i = 0; i < v1s.length; i++) {
            int v1 = Integer.valueOf(v1s[i]);
            int temp;
            switch (i) {
                case 0:
                    temp = v1 * 1000000;
                    break;
                case 1:
                    temp = v1 * 10000;
                    break;
                case 2:
                    temp = v1 * 100;
                    break;
                case 3:
                    temp = v1;
                    break;
                default:
                    temp = 0;
            }
            value += temp;
        }
        return value;
    }

}
