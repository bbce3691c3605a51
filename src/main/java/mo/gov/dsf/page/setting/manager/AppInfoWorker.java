/*
 * Runs as a one-off WorkManager job that fetches the app's info from the API in the current UI
 * language, hands it to AppInfoManager to cache, and then stores it as local data. startWorker
 * enqueues one run and returns its request id. createWork chains the API call into the cache step
 * and then into handleResponse, and sends any error in that chain to handleError. The syncing flag
 * makes a repeated call on the same instance return success at once while a fetch is still in
 * flight. Both handlers clear the flag.
 */
package mo.gov.dsf.page.setting.manager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.rxjava3.RxWorker;

import logging.Logger;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.UUID;

import mo.gov.dsf.R;
import mo.gov.dsf.application.CustomApplication;
import mo.gov.dsf.common.api.response.DataResponse;
import mo.gov.dsf.page.setting.model.AppInfo;

import api.ApiClient;
import api.AppInfoApi;

public final class AppInfoWorker extends RxWorker {

    public static final String TAG = AppInfoWorker.class.getSimpleName();

    /**
     * Set just before the API chain is built and cleared in both handleResponse and handleError,
     * so a run is marked as finished whether it succeeds or fails.
     */
    public boolean syncing = false;

    public AppInfoWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    /**
     * The constraints are built with nothing set, so the request does not wait for network or
     * battery conditions. The returned id lets callers look up the request's status in
     * WorkManager.
     */
    public static UUID startWorker() {
        final Constraints constraints = new Constraints.Builder()
                .build();

        final OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(AppInfoWorker.class)
                .setConstraints(constraints)
                .build();

        WorkManager.getInstance().enqueue(workRequest);

        return workRequest.getId();
    }

    @NonNull
    @Override
    public Single<Result> createWork() {
        if (syncing) {
            // Reports success without calling the API, and only emits if the subscriber has not
            // already disposed.
            return Single.create(emitter -> {
                if (!emitter.isDisposed()) {
                    emitter.onSuccess(Result.success());
                }
            });
        }

        syncing = true;

        // The language string resource is sent as the API's language argument, so the response
        // matches the current locale.
        return ApiClient.getInstance().createDSF2Api(AppInfoApi.class)
                .appInfo(CustomApplication.getCurrentContext().getString(R.string.lang))
                .flatMap(new Function<DataResponse<AppInfo>, SingleSource<DataResponse<AppInfo>>>() {
                    @Override
                    public SingleSource<DataResponse<AppInfo>> apply(
                            DataResponse<AppInfo> response) throws Exception {
                        // The cache step's Boolean result is thrown away and mapped back to the
                        // original response. If that step completes without emitting,
                        // single(response) still emits the response, so handleResponse always
                        // receives the API data.
                        return AppInfoManager.doCacheAppInfo(response.data.toString())
                                .map(new Function<Boolean, DataResponse<AppInfo>>() {
                                    @Override
                                    public DataResponse<AppInfo> apply(Boolean aBoolean)
                                            throws Exception {
                                        return response;
                                    }
                                })
                                .single(response);
                    }
                }).map(this::handleResponse)
                .onErrorReturn(this::handleError);
    }

    /**
     * Returns success only when status is true and data is non-null. For example, status true with
     * null data, or status false, gives failure. Before storing, the envelope's timestamp is
     * copied into the data so the saved JSON carries it.
     */
    public final Result handleResponse(DataResponse<AppInfo> response) {
        syncing = false;

        if (response.status) {
            Logger.debug(TAG, "app版本：" + response);
            if (response.data != null) {
                response.data.timestamp = response.timestamp;
                AppInfoManager.getInstance().doChangeLocalData(response.data.toString());
                return Result.success();
            }
        }
        return Result.failure();
    }

    /**
     * Receives errors from both the API call and the cache step. Returning failure rather than
     * retry means WorkManager will not rerun this request.
     */
    public final Result handleError(Object throwable) {
        Logger.error(TAG, throwable.toString());
        syncing = false;
        return Result.failure();
    }

}
