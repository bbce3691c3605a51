// Stand-in for androidx.datastore.rxjava3.RxDataStore (datastore-rxjava3), which the build's Maven repository
// does not serve. It offers the RxJava 3 face of a DataStore from the served datastore-core, bridged with
// coroutines: data() as a Flowable, updateDataAsync() as a Single.
package androidx.datastore.rxjava3

import androidx.datastore.core.DataStore
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RxDataStore<T : Any> internal constructor(
    private val delegate: DataStore<T>,
    private val scope: CoroutineScope
) {

    /** Emits the current value and every later one until disposed. */
    fun data(): Flowable<T> = Flowable.create({ emitter ->
        val job = scope.launch {
            try {
                delegate.data.collect { emitter.onNext(it) }
                emitter.onComplete()
            } catch (e: CancellationException) {
                // disposed by the subscriber
            } catch (e: Throwable) {
                emitter.tryOnError(e)
            }
        }
        emitter.setCancellable { job.cancel() }
    }, BackpressureStrategy.LATEST)

    /** Writes the value that transform returns for the current one and emits what was stored. */
    fun updateDataAsync(transform: Function<T, Single<T>>): Single<T> = Single.create { emitter ->
        val job = scope.launch {
            try {
                emitter.onSuccess(delegate.updateData { current -> transform.apply(current).blockingGet() })
            } catch (e: CancellationException) {
                // disposed by the subscriber
            } catch (e: Throwable) {
                emitter.tryOnError(e)
            }
        }
        emitter.setCancellable { job.cancel() }
    }

    companion object {
        internal fun <T : Any> create(delegate: DataStore<T>, scope: CoroutineScope) = RxDataStore(delegate, scope)
    }
}
