/*
 * Holds member-center data for a screen. loadMemberInfo asks the service for the given product
 * type. The result, wrapped in Resource, is posted to memberInfo, which observers watch.
 */
package com.talreren.near.mine.vip

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talreren.business.entity.MemberCenterInfo
import com.talreren.common.framework.mvvm.launchNetworkRequestToLiveData
import com.talreren.common.framework.network.api.Resource
import com.talreren.network.coroutine.ext.createService

class MemberCenterModel : ViewModel() {

    /**
     * Built on first access rather than when the model is constructed.
     */
    private val service: MemberCenterService by lazy { MemberCenterService::class.createService() }

    val memberInfo = MutableLiveData<Resource<MemberCenterInfo>>()

    fun loadMemberInfo(productType: Int) {
        launchNetworkRequestToLiveData(memberInfo, { service.getMemberCenterInfo(productType) })
    }

    fun onDataChanged(data: Long?) {
    }
}
