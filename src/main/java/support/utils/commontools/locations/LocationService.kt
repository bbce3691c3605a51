/*
 * Wraps the system LocationManager in two ways: continuous GPS and network updates pushed into the
 * locationBus subject, and a one-shot fix from requestUpdateNow that falls back to the newest
 * cached location on error. Built with a LifecycleOwner context, it observes that lifecycle and on
 * destroy unregisters both continuous listeners and completes the bus. The permission lint check
 * is suppressed, so callers must hold location permission. locationBus stays null until
 * startLocations or requestLocationUpdates runs, and onDestroy resets it to null.
 */
package support.utils.commontools.locations

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import support.utils.commontools.utils.MyLog

/**
 * 位置服務
 * 定位默認有2種方式GPS,NETWORK 最好同時開啟,開始定位時要做檢查▲
 */
@SuppressLint("MissingPermission")
class LocationService(context: Context) : DefaultLifecycleObserver {
    /**
     * Minimum time between continuous updates in milliseconds; 1,200,000 ms is 20 minutes.
     */
    private val time: Long = 1200000L
    val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Listeners push through ?. so fixes that arrive while this is null, before setup or after
     * onDestroy, are dropped.
     */
    var locationBus: PublishSubject<Location>? = null

    init {
        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(this)
        }
    }

    private val gpsLocationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            locationBus?.onNext(location)
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            MyLog.d("LocationServes", "onStatusChanged:$provider")
        }

        override fun onProviderEnabled(provider: String) {
            MyLog.d("LocationServes", "onProviderEnabled:$provider")
        }

        override fun onProviderDisabled(provider: String) {
            MyLog.d("LocationServes", "onProviderDisabled:$provider")
        }
    }
    private val networkLocationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            locationBus?.onNext(location)
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            MyLog.d("LocationServes", "onStatusChanged:$provider")
        }

        override fun onProviderEnabled(provider: String) {
            MyLog.d("LocationServes", "onProviderEnabled:$provider")
        }

        override fun onProviderDisabled(provider: String) {
            MyLog.d("LocationServes", "onProviderDisabled:$provider")
        }
    }

    @SuppressLint("MissingPermission")
    private fun setupLocations() {
        requestLocationUpdates()
    }

    /**
     * 上次位置
     * @return 最近一次gps,network永遠大的位置
     */
    @SuppressLint("MissingPermission")
    fun getLastKnownLocations(): Location? {
        val x = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        val y = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        // A missing fix counts as time 0 and a tie goes to network; e.g. GPS at 500 and network
        // null returns GPS, and both null returns null.
        return if ((x?.time ?: 0L) > (y?.time ?: 0L)) x else y
    }

    val isGPS get() = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    val isNetwork get() = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    /**
     * Reached through the observer added in init when the owner is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        onDestroy()
    }

    fun requestLocationUpdates() {
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, time, 0f, gpsLocationListener)
        manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, time, 0f, networkLocationListener)
        // Each call makes a new subject, so subscribers of an earlier one stop receiving fixes.
        locationBus = PublishSubject.create()
    }

    fun requestUpdateNow(): Observable<Location> = Observable.create<Location> { emitter ->
        LocationCallback(emitter, this).apply {
            // Both providers share one callback with 1 ms and 1 m thresholds, so whichever reports
            // first supplies the value.
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1, 1f, this)
            manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1, 1f, this)
            emitter.setCancellable { manager.removeUpdates(this) }
        }
    }.timeout(10L,TimeUnit.MILLISECONDS)
    .onErrorResumeNext {
        // Any error, including the timeout, becomes the newest cached fix from
        // getLastKnownLocations, or an empty completion if neither provider has one.
        MyLog.d("開始定位錯誤：", it.message ?: "")
        val location =getLastKnownLocations()
        return@onErrorResumeNext if (location != null) Observable.just(location) else Observable.empty()
    }

    fun startLocations() {
        setupLocations()
    }

    fun onDestroy() {
        // Only the continuous listeners are removed here; one-shot LocationCallback listeners
        // remove themselves on a fix or on cancellation.
        manager.removeUpdates(gpsLocationListener)
        manager.removeUpdates(networkLocationListener)
        locationBus?.onComplete()
        locationBus = null
    }
}
