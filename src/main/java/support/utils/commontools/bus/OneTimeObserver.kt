/*
 * Observer that passes an item to onResults and then disposes its subscription, ending delivery;
 * errors and completion do nothing unless overridden.
 */
package support.utils.commontools.bus

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

open class OneTimeObserver<T : Any> : Observer<T> {

    var disposable: Disposable? = null

    override fun onSubscribe(d: Disposable) {
        disposable = d
    }

     override fun onNext(t: T) {
        onResults(t)
        disposable?.dispose()
    }

    override fun onError(e: Throwable) {

    }


    open fun onResults(t:T) {
    }
    override fun onComplete() {

    }
}
