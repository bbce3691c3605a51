/*
 * Keeps the locally stored list of app versions in step with the server and tracks where each
 * app's bundle sits on disk. syncApps fetches the app menu on an IO thread and handles it on the
 * main thread. It stores the whitelist, then hands the Android app list to mergeAppVersions, which
 * inserts, rewrites or deletes rows and bundle directories. When anything changed, it posts bus
 * event 9005. After a bundle download, updateBundleDir marks the matching rows as downloaded.
 * findByAppName reads rows back with their properties decoded, the reverse of the encoding applied
 * during the merge. All access goes through the one instance returned by getInstance.
 */
package mo.gov.dsf.react;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import logging.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import api.ApiClient;
import mo.gov.dsf.common.utils.FileUtils;
import mo.gov.dsf.common.api.exception.ExceptionHandle;
import mo.gov.dsf.react.domain.AppVersion;
import mo.gov.dsf.room.AppVersionDao;
import mo.gov.dsf.room.IAppDatabase;
import mo.gov.dsf.room.data.AppMenu;
import mo.gov.dsf.room.entities.WhiteList;
import service.AppApi;
import bundle.BundleVerifier;
import event.EventMessage;
import observer.ApiObserver;

import support.utils.commontools.bus.RxBus;

/**
 *
 * Application 的版本管理
 * 檢查更新與處理更新
 *
 */
public final class AppVersionManager {

    /**
     * Raw-typed holder for the single manager; getInstance casts what it reads back to
     * AppVersionManager.
     */
    public static final AtomicReference instance = new AtomicReference<>();

    /**
     * Opened once in the constructor from the shared database; every read and write in this class
     * goes through it.
     */
    public final AppVersionDao appVersionDao;

    /**
     * Set before the request in syncApps and cleared in both onNext and onError, so a call made
     * while a sync is in flight returns at once.
     */
    public boolean syncing = false;

    public AppVersionManager() {
        IAppDatabase db = IAppDatabase.Companion.getDatabase();
        this.appVersionDao = db.appVersionDao();
    }


    /**
     * Lock-free lazy creation: read the reference, and if it is empty build a manager and try
     * compareAndSet. If another thread won the race, the loop runs again and returns that thread's
     * instance. The constructor can therefore run more than once, but only one instance is ever
     * published.
     */
    public static AppVersionManager getInstance() {
        // lock-free lazy singleton
        for (; ; ) {
            Object current = instance.get();
            if (current != null) {
                return (AppVersionManager) current;
            }
            AppVersionManager created = new AppVersionManager();
            if (instance.compareAndSet(null, created)) {
                return created;
            }
        }
    }


    /**
     * Removes each app's local bundle directory from disk before deleting the rows themselves; a
     * null or empty list does nothing.
     */
    public final void deleteAppVersions(List<AppVersion> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (AppVersion appVersion : list) {
            FileUtils.deleteFile(appVersion.getLocalBundleDir());
        }
        appVersionDao.delete(list);
    }

    /**
     * Reconciles the server list with the stored rows, matched by app name. Returns true if any
     * row was inserted, rewritten or deleted. An empty server list deletes every local app and its
     * files. An empty table takes the whole server list, with properties encoded.
     */
    public final boolean mergeAppVersions(List<AppVersion> rsList) {
        boolean result = false;
        List<AppVersion> localList = appVersionDao.findAll();
        // An empty server list means no apps remain, so every local row and its files go, and the
        // result is reported as a change.
        if (rsList.isEmpty()) {
            // delete all
            deleteAppVersions(localList);
            return true;
        }
        // With no local rows there is nothing to compare against, so the whole server list is
        // stored as is.
        if (localList.isEmpty()) {
            for (AppVersion appVersion : rsList) {
                appVersion.encodeProperties();
            }
            appVersionDao.insert(rsList);
            return true;
        }
        // Local rows keyed by app name; if two rows share a name, the later one in findAll order
        // replaces the earlier one in the map.
        ArrayMap<String, AppVersion> localMap = new ArrayMap<>();
        for (AppVersion oldAppVersion : localList) {
            localMap.put(oldAppVersion.getAppName(), oldAppVersion);
        }
        List<AppVersion> updateList = new ArrayList<>();
        for (AppVersion appVersion : rsList) {
            // Properties are encoded before comparing and storing, matching the form of the rows
            // already held in the table.
            appVersion.encodeProperties();
            // 對比server數據與本地數據
            AppVersion oldAppVersion = localMap.get(appVersion.getAppName());
            // An app new to this device starts as not downloaded, so its bundle is fetched when
            // first opened.
            if (oldAppVersion == null) {
                appVersion.setDownloaded(false);
                updateList.add(appVersion);
                continue;
            }
            // Removing matched names leaves only apps that the server no longer lists; those are
            // deleted after the loop.
            localMap.remove(appVersion.getAppName());
            // When compareAppVersion returns true, the server row is stored in place of the local
            // one, and the local attributes are not checked.
            if (appVersion.compareAppVersion(oldAppVersion)) {
                updateList.add(appVersion);
                continue;
            }
            // For React apps, the stored bundle is checked on disk. If the check fails while the
            // row says downloaded, the flag is cleared and the row is rewritten whatever
            // compareAppAttribute returns, because the cleared flag must be saved.
            if (appVersion.isReactApp()) {
                if (!BundleVerifier.verifyBundleFile(oldAppVersion)) {
                    if (oldAppVersion.isDownloaded()) {
                        oldAppVersion.setDownloaded(false);
                        oldAppVersion.compareAppAttribute(appVersion);
                        updateList.add(oldAppVersion);
                    } else if (oldAppVersion.compareAppAttribute(appVersion)) {
                        updateList.add(oldAppVersion);
                    }
                } else if (oldAppVersion.compareAppAttribute(appVersion)) {
                    updateList.add(oldAppVersion);
                }
            } else if (oldAppVersion.compareAppAttribute(appVersion)) {
                updateList.add(oldAppVersion);
            }
        }
        if (!updateList.isEmpty()) {
            // The same insert call stores both new rows and rewritten existing ones.
            appVersionDao.insert(updateList);
            result = true;
        }
        if (!localMap.isEmpty()) {
            deleteAppVersions(new ArrayList<>(localMap.values()));
            result = true;
        }
        return result;
    }

    /**
     * Returns the first row stored under the name, with its properties decoded, or null when there
     * is none.
     */
    public AppVersion findByAppName(String appName) {

        List<AppVersion> appVersions = appVersionDao.getAppVersionsByName(appName);
        AppVersion appVersion = null;
        if (!appVersions.isEmpty()) {
            appVersion = appVersions.get(0);
        }
        if (appVersion != null) {
            appVersion.decodeProperties();
        }
        return appVersion;
    }

    /**
     * The request runs on the IO scheduler and its result is delivered on the main thread, so the
     * database writes below happen there too.
     */
    public void syncApps() {
        if (syncing) {
            return;
        }
        Logger.d("AppVersionManager", "syncApps >> ");
        syncing = true;
        ApiClient.getInstance().createApi(AppApi.class, false)
                .getAppVersions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<AppMenu>() {
                    @Override
                    public void onNext(AppMenu appMenu) {
                        List<AppVersion> appVersionList = appMenu.getAndroid();
                        List<String> whitelist = appMenu.getWhitelist();
                        // Each whitelist string is wrapped in its own entity and inserted in one
                        // call; a null whitelist leaves the table alone.
                        if (whitelist != null) {
                            List<WhiteList> whiteLists = new ArrayList<>();
                            for (int i = 0; i < whitelist.size(); i++) {
                                WhiteList whiteListObj = new WhiteList(whitelist.get(i));
                                whiteLists.add(whiteListObj);
                            }
                            IAppDatabase db = IAppDatabase.Companion.getDatabase();
                            db.whiteListDao().insert(whiteLists);
                        }
                        // A null Android list skips the merge and keeps local rows, whereas an
                        // empty list makes mergeAppVersions delete every app.
                        if (appVersionList != null) {
                            boolean isUpdate = AppVersionManager.this.mergeAppVersions(appVersionList);
                            Logger.d("AppVersionManager", "isUpdate>>>" + isUpdate);
                            if (isUpdate) {
                                // Posted only when the merge reported a change.
                                RxBus.INSTANCE.post(new EventMessage(9005));
                            }
                        }
                        syncing = false;
                    }

                    @Override
                    public void onError(ExceptionHandle.ApiException e) {
                        Logger.e("AppVersionManager", "syncApps >> onError:", e);
                        syncing = false;
                    }
                });
    }

    /**
     * Every row whose bundle URL equals url is marked downloaded into dir, stamped with the
     * current time and has lastModified cleared. The app is then re-read by name, so the caller
     * gets the updated, decoded row. An empty url skips the update, and an empty appName returns
     * null.
     */
    public AppVersion updateBundleDir(String appName, String url, String dir) {
        if (!TextUtils.isEmpty(url)) {
            List<AppVersion> appVersions = appVersionDao.getAppVersionsByUrl(url);
            if (!appVersions.isEmpty()) {
                for (AppVersion appVersion : appVersions) {
                    appVersion.setDownloadTime(new Date());
                    appVersion.setLocalBundleDir(dir);
                    appVersion.setDownloaded(true);
                    appVersion.setLastModified("");
                }
                appVersionDao.insert(appVersions);
            }
        }
        AppVersion appVersion = null;
        if (!TextUtils.isEmpty(appName)) {
            appVersion = findByAppName(appName);
        }
        return appVersion;
    }

}
