/*
 * Holds LiveData for the liked list and for sending a super like. Each one is filled by
 * launchNetworkRequest from a call on a lazily created MineService. Screens observe the exposed
 * LiveData, and results arrive wrapped in Resource.
 */
package com.talreren.near.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talreren.common.framework.mvvm.launchNetworkRequest
import com.talreren.common.framework.network.api.Resource
import com.talreren.near.mine.api.MineService
import com.talreren.near.mine.entity.LikeListEntity
import com.talreren.near.mine.entity.MineSendSuperLikeEntity
import com.talreren.network.ZANetwork

/**
 * @desc 我的喜欢
 * @filename MineLikeViewModel
 */
class MineLikeViewModel : ViewModel() {
    private val serviceLazy: Lazy<MineService> = lazy {
        ZANetwork.createApi(MineService::class.java)
    }

    private val mService: MineService
        get() {
            return serviceLazy.value
        }

    private val myLikeListResult = MutableLiveData<Resource<LikeListEntity>>()
    /**
     * Returns the same MutableLiveData instance that requests write into.
     */
    val likeListResult get() = myLikeListResult

    /**
     * Page size defaults to 20, so requestMyLikeList(type, 2) asks for page 2 with 20 entries.
     */
    fun requestMyLikeList(type: Int, page: Int, pageSize: Int = 20) {
        launchNetworkRequest(myLikeListResult, { mService.getLikeList(type, page, pageSize) })
    }

    //发送超级喜欢
    private val sendSuperLikeResult = MutableLiveData<Resource<MineSendSuperLikeEntity>>()
    fun getSendSuperLikeResult() = sendSuperLikeResult

    fun sendSuperLike(objectId: Long, nickName: String, content: String, source: Int) {
        launchNetworkRequest(sendSuperLikeResult, { mService.sendSuperLike(objectId, nickName, content, source) }, false)
    }
}
