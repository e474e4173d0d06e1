/*
 * Backs the shield flow with LiveData holders and submits a shield request through ShieldService.
 * The chosen reasons are serialized to JSON before they are sent.
 */
package com.talreren.near.login.shield

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.talreren.common.framework.mvvm.launchNetworkRequest
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.framework.network.api.Resource
import com.talreren.near.login.entity.ShieldInfo
import com.talreren.network.coroutine.ext.create

class ShieldSBModel : ViewModel() {
    val blackReasonLiveData = MutableLiveData<Resource<BlackReasonList>>()
    val shieldResultLiveData = MutableLiveData<Resource<ZAResponse.Data>>()

    /**
     * The Retrofit-style service is created only on first access.
     */
    val service by lazy {
        ShieldService::class.create()
    }

    /**
     * All reasons travel as one JSON string in the detailInfo field; the request block and
     * shieldResultLiveData are passed together to launchNetworkRequest.
     */
    fun submitShieldReasons(shieldId: Long, reasons: List<ShieldInfo>, source: Int) {
        launchNetworkRequest(shieldResultLiveData, {
            service.shieldSB(shieldId, Gson().toJson(reasons), source)
        })
    }
}
