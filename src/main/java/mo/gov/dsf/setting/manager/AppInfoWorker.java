/*
 * Background WorkManager job that fetches app info for the current language and passes the payload
 * to AppInfoManager.cacheAppInfo, which applies and persists it. enqueue2 schedules a single run
 * and returns its request id. The job reports success only when the response status is true and
 * data is present. Any other response, or an error, yields Result.failure, which WorkManager does
 * not retry.
 */
package mo.gov.dsf.setting.manager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.OneTimeWorkRequest;
import androidx.work.RxWorker;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.WorkerParameters;

import io.reactivex.Single;

import java.util.UUID;

import app.base.lib.api.ApiClient;
import app.base.lib.api.AppInfoApi;
import app.base.lib.log.Logger;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.application.CustomApplication;

public final class AppInfoWorker extends RxWorker {

    public static final String logTag = "AppInfoWorker";

    /**
     * A per-instance flag, so it only guards repeated createWork calls on this same worker object.
     */
    public boolean loading = false;

    public AppInfoWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Single<Result> createWork() {
        // A request already in flight counts as success
        if (loading) {
            return Single.create(emitter -> {
                if (!emitter.isDisposed()) {
                    emitter.onSuccess(Result.success());
                }
            });
        }
        loading = true;
        return ApiClient.getInstance().getService(AppInfoApi.class).getAppInfoSingle(CustomApplication.getAppContext().getString(R.string.lang))
                .map(response -> {
                    // The flag is cleared on both the map and the error path, so a later call on
                    // this instance fetches again.
                    loading = false;
                    if (response.status) {
                        Logger.debug(logTag, "app版本：" + response.toString());
                        if (response.data != null) {
                            // Copies the response timestamp into the payload before caching,
                            // matching checkPayment.
                            response.data.timestamp = response.timestamp;
                            AppInfoManager.getInstance().cacheAppInfo(response.data.toString());
                            return Result.success();
                        }
                    }
                    return Result.failure();
                })
                .onErrorReturn(e -> {
                    Logger.warn(logTag, e.toString());
                    loading = false;
                    return Result.failure();
                });
    }


    /**
     * An empty Constraints object means the run is not held back for network or other conditions.
     * The no-argument getInstance uses the default WorkManager.
     */
    public static UUID enqueue2() {

        Constraints constraints = new Constraints.Builder()
                .build();

        WorkRequest workRequest =
                new OneTimeWorkRequest.Builder(AppInfoWorker.class)
                        .setConstraints(constraints)
                        .build();
        WorkManager.getInstance().enqueue(workRequest);
        return workRequest.getId();
    }

}
