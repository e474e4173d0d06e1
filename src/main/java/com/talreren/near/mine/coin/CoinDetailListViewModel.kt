/*
 * Fetches coin detail pages through CoinDetailListService and publishes each outcome as a Resource
 * on liveData, which the activity observes. It keeps no page counter, so the caller passes the
 * index.
 */
package com.talreren.near.mine.coin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talreren.common.framework.mvvm.launchNetworkRequestToLiveData
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.framework.network.api.Resource
import com.talreren.near.mine.entity.CoinDetailEntity
import com.talreren.network.ZANetwork

class CoinDetailListViewModel : ViewModel() {
    private val service: CoinDetailListService by lazy {
        ZANetwork.createApi(CoinDetailListService::class.java)
    }
    val liveData = MutableLiveData<Resource<ZAResponse.ListData<CoinDetailEntity>>>()

    fun loadPage(pageIndex: Int) {
        launchNetworkRequestToLiveData(liveData, {
            // Page size is fixed at 20.
            service.getCoinDetailList(pageIndex, 20)
        })
    }

    companion object
}
