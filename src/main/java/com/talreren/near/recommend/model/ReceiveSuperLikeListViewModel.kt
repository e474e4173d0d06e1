/*
 * Requests one page of received super likes at a time, with a fixed page size of 20.
 */
package com.talreren.near.recommend.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talreren.common.framework.mvvm.launchNetworkRequestToLiveData
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.framework.network.api.Resource
import com.talreren.near.recommend.entity.ReceiveSuperLikeEntity
import com.talreren.near.recommend.service.ReceiveSuperLikeService
import com.talreren.network.ZANetwork

class ReceiveSuperLikeListViewModel : ViewModel() {
    private val mService by lazy { ZANetwork.createApi(ReceiveSuperLikeService::class.java) }

    val superLikeList =
        MutableLiveData<Resource<ZAResponse.ListData<ReceiveSuperLikeEntity>>>()

    fun getReceiveSuperList(pageIndex: Int) {
        launchNetworkRequestToLiveData(superLikeList) {
            // Every page is requested into the same superLikeList, so an observer gets pages one
            // by one and must merge them itself.
            mService.getReceiveSuperList(pageIndex, 20)
        }
    }

    companion object
}
