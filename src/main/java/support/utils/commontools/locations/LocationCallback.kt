/*
 * Turns one LocationManager fix into a single RxJava emission: the first single-location
 * onLocationChanged emits the location, completes the emitter and removes this listener from the
 * service's manager. The batch overload and the provider and flush callbacks only log, so they
 * never feed the stream.
 */
package support.utils.commontools.locations

import android.location.Location
import android.location.LocationListener

import io.reactivex.rxjava3.core.ObservableEmitter

import support.utils.commontools.utils.MyLog

class LocationCallback(private val emitter: ObservableEmitter<Location>, private val service: LocationService) :
    LocationListener {
    override fun onLocationChanged(location: Location) {
        MyLog.d("開始定位：", "$location")
        emitter.onNext(location)
        emitter.onComplete()
        // Unregisters this listener from every provider it was added to, such as both in
        // requestUpdateNow.
        service.manager.removeUpdates(this)
    }

    override fun onProviderDisabled(provider: String) {
        MyLog.d("onProviderDisabled", provider)
    }

    override fun onProviderEnabled(provider: String) {
        MyLog.d("onProviderEnabled", provider)
    }

    override fun onLocationChanged(locations: MutableList<Location>) {
        MyLog.d("onLocationChanged", locations)

    }

    override fun onFlushComplete(requestCode: Int) {
        MyLog.d("onFlushComplete", requestCode)
    }

}
