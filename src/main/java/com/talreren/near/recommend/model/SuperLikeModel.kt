/*
 * Runs the super-like, member-info and pay-type network calls for this screen as a ViewModel. Each
 * public method starts one RecommendFileService request through launchNetworkRequestToLiveData and
 * writes its Resource into its own MutableLiveData, so repeating a call replaces only that call's
 * result.
 */
package com.talreren.near.recommend.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talreren.business.entity.MemberCenterInfo
import com.talreren.business.framework.pay.entity.PayType
import com.talreren.common.framework.mvvm.launchNetworkRequestToLiveData
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.framework.network.api.Resource
import com.talreren.near.recommend.entity.SendSuperLikeEntity
import com.talreren.near.recommend.service.RecommendFileService
import com.talreren.network.ZANetwork

class SuperLikeModel : ViewModel() {

    /**
     * Wrapped in lazy so ZANetwork.createApi runs when a request first reads service, not when the
     * ViewModel is constructed.
     */
    private val mService: Lazy<RecommendFileService> =
        lazy { ZANetwork.createApi(RecommendFileService::class.java) }
    private val service: RecommendFileService
        get() = mService.value

    /**
     * Each holder is typed with the payload that the matching RecommendFileService method returns.
     */
    val sendSuperLikeLiveData = MutableLiveData<Resource<SendSuperLikeEntity>>()
    val rejectLiveData = MutableLiveData<Resource<ZAResponse.Data>>()
    val acceptLiveData = MutableLiveData<Resource<ZAResponse.Data>>()
    val memberInfoLiveData = MutableLiveData<Resource<MemberCenterInfo>>()
    val payWayLiveData = MutableLiveData<Resource<ZAResponse.ListData<PayType>>>()

    fun getMemberInfo(productType: Int) {
        launchNetworkRequestToLiveData(memberInfoLiveData, {
            // The literal 2 goes out as the pageLocation form field; only productType comes from
            // the caller.
            service.getMemberCenterInfo(productType, 2)
        })
    }

    fun getPayWay(type: Int) {
        launchNetworkRequestToLiveData(payWayLiveData, {
            service.getPayTypes(type)
        })
    }

    /**
     * 发送招呼
     */
    fun sendSuperLike(objectId: Long, nickName: String, content: String, source: Int) {
        // Passes needFilterError = false, as accept and reject do; getMemberInfo and getPayWay
        // leave that argument at the helper's default.
        launchNetworkRequestToLiveData(sendSuperLikeLiveData, {
            service.sendSuperLike(objectId, nickName, content, source)
        }, needFilterError = false)
    }

    /**
     * 超级喜欢：同意
     */
    fun superLikeAccept(likedId: Long) {
        launchNetworkRequestToLiveData(acceptLiveData, {
            service.superLikeAccept(likedId)
        }, needFilterError = false)
    }

    /**
     * 超级喜欢：拒绝
     */
    fun superLikeReject(likedId: Long) {
        launchNetworkRequestToLiveData(rejectLiveData, {
            service.superLikeReject(likedId)
        }, needFilterError = false)
    }
}
