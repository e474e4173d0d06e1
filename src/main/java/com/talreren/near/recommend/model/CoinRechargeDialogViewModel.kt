/*
 * Loads coin recharge info and the list of payment types through a network service that is created
 * lazily. Each load hands its own LiveData and a block making one service call to
 * launchNetworkRequestToLiveData. The two loads share no state and can run in any order.
 */
package com.talreren.near.recommend.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talreren.business.entity.MemberCenterInfo
import com.talreren.business.framework.pay.entity.PayType
import com.talreren.common.framework.mvvm.launchNetworkRequestToLiveData
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.framework.network.api.Resource
import com.talreren.near.recommend.service.CoinRechargeDialogService
import com.talreren.network.ZANetwork

class CoinRechargeDialogViewModel : ViewModel() {
    /**
     * The API object is built on the first request and then reused by both loads.
     */
    private val mService by lazy { ZANetwork.createApi(CoinRechargeDialogService::class.java) }

    val coinRechargeInfoLiveData = MutableLiveData<Resource<MemberCenterInfo>>()
    val payWays = MutableLiveData<Resource<ZAResponse.ListData<PayType>>>()

    fun getCoinRechargeInfo() {
        launchNetworkRequestToLiveData(coinRechargeInfoLiveData) {
            mService.getCoinRechargeInfo(4, 2)
        }
    }

    fun getPayWay() {
        launchNetworkRequestToLiveData(payWays) {
            mService.getPayTypes()
        }
    }
}
