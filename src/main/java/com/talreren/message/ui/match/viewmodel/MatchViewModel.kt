/*
 * Loads match info for an object id through a lazily created MatchService and publishes the result
 * into one LiveData. launchNetworkRequestToLiveData wraps the response as a Resource and posts it
 * to matchInfoLiveData. Observers get that same mutable instance from getMatchInfoLiveData().
 */
package com.talreren.message.ui.match.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talreren.common.framework.mvvm.launchNetworkRequestToLiveData
import com.talreren.common.framework.network.api.Resource
import com.talreren.message.ui.match.api.MatchService
import com.talreren.message.ui.match.entity.MatchInfoEntity
import com.talreren.network.coroutine.ext.createApiService

/**
 * description：撮合View Model
 */
class MatchViewModel : ViewModel() {

    /**
     * The service is created on the first loadMatchInfo() call.
     */
    private val matchService by lazy {
        createApiService(MatchService::class)
    }

    private val matchInfoLiveData = MutableLiveData<Resource<MatchInfoEntity>>()

    /**
     * 加载匹配信息
     */
    fun loadMatchInfo(objectId: Long) {
        // Every call starts a new request, and all of them write into the same LiveData.
        launchNetworkRequestToLiveData(matchInfoLiveData) {
            matchService.getMatchInfo(objectId)
        }
    }

    fun getMatchInfoLiveData(): MutableLiveData<Resource<MatchInfoEntity>> {
        return matchInfoLiveData
    }
}
