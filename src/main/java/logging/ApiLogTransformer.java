package logging;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;

import mo.gov.dsf.common.log.LogFunType;

/**
 * Passes the API reply through unchanged and, on its first item, sends the usage log of the given
 * function (AnalyticsLogger). Errors pass through without a log.
 */
public class ApiLogTransformer<T> implements ObservableTransformer<T, T> {

    private final LogFunType funType;

    public ApiLogTransformer(LogFunType funType) {
        this.funType = funType;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // One flag per subscription, so each call is logged once.
        return Observable.defer(() -> {
            final AtomicBoolean logged = new AtomicBoolean(false);
            return upstream.doOnNext(item -> {
                if (logged.compareAndSet(false, true)) {
                    AnalyticsLogger.log(funType);
                }
            });
        });
    }
}
