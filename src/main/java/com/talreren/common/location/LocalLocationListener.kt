/*
 * Callbacks for AMap location results, either the whole result or as latitude and longitude.
 */
package com.talreren.common.location

import com.amap.api.location.AMapLocation

interface LocalLocationListener {
    fun onLocationChanged(res: AMapLocation?)

    /**
     * 定位信息经纬度回调
     */
    fun onLatLngChanged(lat: Double, lng: Double, location: AMapLocation?)

}
