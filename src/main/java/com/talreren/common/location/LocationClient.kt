package com.talreren.common.location

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.talreren.common.application.BaseApplication
import com.talreren.log.LogUtils

/**
 * One-shot AMap location tied to a lifecycle: the AMap client is released when the lifecycle is
 * destroyed.
 */
class LocationClient(lifecycle: Lifecycle) : DefaultLifecycleObserver {

    private var client: AMapLocationClient? = null

    init {
        lifecycle.addObserver(this)
    }

    /**
     * Locates once; on success the listener hears the latitude and longitude, otherwise
     * onLocationChanged gets the failed AMap result (null if AMap could not start).
     */
    fun startLocation(listener: LocalLocationListener) {
        try {
            val context = BaseApplication.getContext()
            AMapLocationClient.updatePrivacyShow(context, true, true)
            AMapLocationClient.updatePrivacyAgree(context, true)
            val locationClient = client ?: AMapLocationClient(context).also { client = it }
            locationClient.setLocationOption(AMapLocationClientOption().setOnceLocation(true))
            locationClient.setLocationListener { location ->
                if (location != null && location.errorCode == 0) {
                    listener.onLatLngChanged(location.latitude, location.longitude, location)
                } else {
                    listener.onLocationChanged(location)
                }
            }
            locationClient.startLocation()
        } catch (e: Exception) {
            LogUtils.error("LocationClient", "start location failed: $e")
            listener.onLocationChanged(null)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        client?.onDestroy()
        client = null
    }
}
