/*
 * ARouter service contract for registering listeners for location updates.
 */
package com.talreren.common.location

import com.alibaba.android.arouter.facade.template.IProvider

interface ILocationProvider : IProvider {
    fun addLocationListener(localLocationListener: LocalLocationListener)
}
