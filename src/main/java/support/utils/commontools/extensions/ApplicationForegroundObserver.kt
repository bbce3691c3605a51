/*
 * Turns process lifecycle events into the shared foreground flag. ON_START sets isForeground to
 * true and ON_STOP sets it to false, and each then posts an AppEvent with the same value on RxBus
 * so subscribers learn of the switch. Every other event is ignored.
 */
package support.utils.commontools.extensions

import androidx.lifecycle.Lifecycle

import support.utils.commontools.bus.AppEvent
import support.utils.commontools.bus.ILifecycleEventObserver
import support.utils.commontools.bus.RxBus

internal object ApplicationForegroundObserver : ILifecycleEventObserver {
    override fun onStateChanged(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                isForeground = true
                RxBus.post(
                    AppEvent(true)
                )
            }

            Lifecycle.Event.ON_STOP -> {
                isForeground = false
                RxBus.post(
                    AppEvent(false)
                )
            }

            else -> {}
        }
    }
}
