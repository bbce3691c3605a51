package observer;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import mo.gov.dsf.common.api.exception.ExceptionHandle;

/**
 * Base observer of the API calls: every error reaches the subclass as an ApiException, already
 * converted by ExceptionHandle (which also posts the 401/402 bus events).
 */
public abstract class ApiObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public final void onError(Throwable e) {
        onError(ExceptionHandle.handleException(e));
    }

    public abstract void onError(ExceptionHandle.ApiException e);

    @Override
    public void onComplete() {
    }
}
