/*
 * Holds the data for the coin recharge screen: member-center info and the list of pay types, each
 * in its own LiveData wrapped in Resource. Each load method passes its LiveData and a service call
 * to launchNetworkRequestToLiveData, and observers read the results from the matching field.
 */
package com.talreren.near.mine.coin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talreren.business.entity.MemberCenterInfo
import com.talreren.business.framework.pay.entity.PayType
import com.talreren.common.framework.mvvm.launchNetworkRequestToLiveData
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.framework.network.api.Resource
import com.talreren.network.ZANetwork

class CoinRechargeViewModel : ViewModel() {
    /**
     * Built through ZANetwork.createApi the first time either load method touches it.
     */
    private val service: CoinRechargeService by lazy {
        ZANetwork.createApi(CoinRechargeService::class.java)
    }

    val coinRechargeInfo = MutableLiveData<Resource<MemberCenterInfo>>()

    fun loadCoinRechargeInfo() {
        launchNetworkRequestToLiveData(
                coinRechargeInfo,
                { service.getCoinRechargeInfo(4, 2) },
        )
    }

    val payTypes: MutableLiveData<Resource<ZAResponse.ListData<PayType>>> = MutableLiveData()

    fun loadPayTypes() {
        launchNetworkRequestToLiveData(
                payTypes,
                { service.getPayTypes() },
        )
    }
}
