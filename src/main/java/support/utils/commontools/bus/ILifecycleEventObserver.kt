package support.utils.commontools.bus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A lifecycle observer that only needs the event, not its source.
 */
interface ILifecycleEventObserver : LifecycleEventObserver {

    fun onStateChanged(event: Lifecycle.Event)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        onStateChanged(event)
    }
}
