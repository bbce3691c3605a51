package support.utils.commontools.bus

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * App-wide event bus. Events posted before a subscriber subscribes are not replayed to it, except
 * those posted while a screen sets itself up ([holding]), which come once it has subscribed.
 */
object RxBus {

    /**
     * Serialized, so post may be called from any thread.
     */
    private val bus: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    private var holds = 0
    private val held = mutableListOf<Any>()

    fun post(event: Any) {
        synchronized(this) {
            if (holds > 0) {
                held.add(event)
                return
            }
        }
        bus.onNext(event)
    }

    /**
     * Runs the block (a screen's set-up, whose subscriptions come at its end) and posts the events
     * that were posted meanwhile after it.
     */
    fun holding(block: () -> Unit) {
        synchronized(this) { holds++ }
        try {
            block()
        } finally {
            val events = synchronized(this) {
                holds--
                if (holds > 0) emptyList() else held.toList().also { held.clear() }
            }
            events.forEach { bus.onNext(it) }
        }
    }

    /**
     * Only the events of the given type (or a subtype).
     */
    fun <T : Any> toObservable(eventType: Class<T>): Observable<T> {
        return bus.ofType(eventType)
    }
}
