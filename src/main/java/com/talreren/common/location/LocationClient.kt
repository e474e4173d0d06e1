package com.talreren.common.location

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.amap.api.location.AMapLocation
import com.talreren.common.application.BaseApplication
import com.talreren.log.LogUtils

/**
 * One-shot location tied to a lifecycle, from the device's own location service (GPS, else
 * network): the AMap location service needs its vendor key and servers, which this app can't
 * reach. The fix is handed on as an AMapLocation; the request is dropped when the lifecycle is
 * destroyed.
 */
class LocationClient(lifecycle: Lifecycle) : DefaultLifecycleObserver {

    private var manager: LocationManager? = null
    private var pending: LocationListener? = null

    init {
        lifecycle.addObserver(this)
    }

    /**
     * Locates once; on success the listener hears the latitude and longitude, otherwise
     * onLocationChanged gets null (no provider enabled, or no permission).
     */
    fun startLocation(listener: LocalLocationListener) {
        try {
            val locationManager = BaseApplication.getContext()
                .getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val provider = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
                .firstOrNull { locationManager.isProviderEnabled(it) }
            if (provider == null) {
                listener.onLocationChanged(null)
                return
            }
            stop()
            val callback = object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    locationManager.removeUpdates(this)
                    pending = null
                    val result = AMapLocation(location)
                    listener.onLatLngChanged(result.latitude, result.longitude, result)
                }
            }
            manager = locationManager
            pending = callback
            locationManager.requestLocationUpdates(provider, 0L, 0f, callback, Looper.getMainLooper())
        } catch (e: Exception) {
            LogUtils.error("LocationClient", "start location failed: $e")
            listener.onLocationChanged(null)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        stop()
    }

    private fun stop() {
        pending?.let { manager?.removeUpdates(it) }
        pending = null
    }
}
