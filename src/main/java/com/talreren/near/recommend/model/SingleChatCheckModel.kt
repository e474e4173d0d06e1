/*
 * Asks the server whether the leave-message bubble should be shown for a given objectId and posts
 * the answer to leaveMessageLiveData. The service is created lazily on the first check.
 */
package com.talreren.near.recommend.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talreren.common.framework.mvvm.launchNetworkRequestToLiveData
import com.talreren.common.framework.network.api.Resource
import com.talreren.near.recommend.entity.LeaveMessageInfo
import com.talreren.near.recommend.service.RecommendFileService
import com.talreren.network.coroutine.ext.createService

/**
 * 发消息相关model
 */
class SingleChatCheckModel : ViewModel() {

    //判断是否留言气泡
    val leaveMessageLiveData = MutableLiveData<Resource<LeaveMessageInfo>>()

    private val service by lazy { RecommendFileService::class.createService() }

    /**
     * 使用协程来进行网络请求
     */
    fun checkLeaveMsgPopup(objectId: Long) {
        // Each call starts a new request, and its result overwrites the previous value in
        // leaveMessageLiveData.
        launchNetworkRequestToLiveData(leaveMessageLiveData) {
            service.checkLeaveMsgPopup(objectId)
        }
    }

}
