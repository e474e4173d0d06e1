/*
 * ARouter location service that builds one LocationClient, bound to the calling activity's
 * lifecycle, and starts location for each listener that is added.
 */
package com.talreren.common.location

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.base.frame.activity.BaseActivity
import com.talreren.common.utils.ZAUIDialogUtil
import com.talreren.lib.qms.api.ZAQMSFormat

@Route(
    path = RouterTable.LOCATION_SERVICE_PATH,
)
class LocationProvider : ILocationProvider {
    var client:LocationClient? = null
    override fun init(context: Context?) {
        // The client is built only once, so later init calls keep the first activity's lifecycle.
        if (client == null) {
            val activity = ZAUIDialogUtil.getActivity(context) as BaseActivity
            val lifecycle = activity.lifecycle
            client = LocationClient(lifecycle)
        }
    }

    override fun addLocationListener(localLocationListener: LocalLocationListener) {
        // Without a client from init, this only logs an exception report, and no location starts.
        if (client == null) {
            ZAQMSFormat.exceptionLog("client为空", "高德定位失败")
        }
        client?.startLocation(localLocationListener)
    }
}
