package logging;

import api.ApiClient;
import api.LogApi;

import io.reactivex.rxjava3.schedulers.Schedulers;

import mo.gov.dsf.common.log.LogFunType;

/**
 * Usage log: tells the server that a function was used, by its function code. Fire and forget:
 * the reply is only logged, and a failure never reaches the caller.
 */
public final class AnalyticsLogger {

    private static final String TAG = "AnalyticsLogger";

    /**
     * The service root that holds the public/api/v1 endpoints (the same root as the token
     * exchange).
     */
    private static final String BASE_URL = "https://eserv.example/mtws20vnd/";

    private AnalyticsLogger() {
    }

    public static void log(LogFunType funType) {
        final String functionType = funType.name();
        ApiClient.getInstance().createApi(BASE_URL, LogApi.class, false)
                .log(functionType)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        response -> Logger.d(TAG, functionType + " >> " + response),
                        throwable -> Logger.e(TAG, functionType, throwable));
    }
}
