/*
 * Observable extensions for switching threads and for ending the stream with a lifecycle.
 */
package support.utils.commontools.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindUntilEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

fun <T : Any> Observable<T>.applyIoScheduler(): Observable<T> {
    // Upstream work runs on the io pool, and emissions are delivered on the Android main thread.
    return this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

fun <T : Any> Observable<T>.bindUntilDestroyEvent(owner: LifecycleOwner): Observable<T> {
    // Emissions stop once the owner reaches ON_DESTROY.
    return this.bindUntilEvent(owner, Lifecycle.Event.ON_DESTROY)
}
