/*
 * Requests card limits, the recommend list, match info and chat-earning status through
 * RecommendFileService, and posts each result as a Resource into its own LiveData for observers.
 * The first two use ZACase callbacks that turn success, business error and failure into matching
 * Resource states. The recommend-list success path also refreshes the shared RecommendUtil state.
 * Match info and chat earning go through launchNetworkRequestToLiveData instead of hand-written
 * callbacks.
 */
package com.talreren.near.recommend.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talreren.business.account.AccountManager
import com.talreren.business.entity.profile.RecommendListEntity
import com.talreren.common.framework.mvvm.launchNetworkRequestToLiveData
import com.talreren.common.framework.network.ZAApiCallback
import com.talreren.common.framework.network.api.Resource
import com.talreren.near.recommend.entity.CardLimitEntity
import com.talreren.near.recommend.entity.ChatEarningStatusEntity
import com.talreren.near.recommend.entity.GetMatchInfoEntity
import com.talreren.near.recommend.service.RecommendFileService
import com.talreren.near.recommend.util.RecommendUtil
import com.talreren.network.coroutine.ZACase
import com.talreren.network.coroutine.ext.createInstance

class RecommendFileModel : ViewModel() {
    val recommendListLiveData = MutableLiveData<Resource<RecommendListEntity>>()
    val cardLimitLiveData = MutableLiveData<Resource<CardLimitEntity>>()
    val chatEarningLiveData = MutableLiveData<Resource<ChatEarningStatusEntity>>()

    /**
     * Built on first use, so the service instance is only created when the first request runs.
     */
    val service by lazy { RecommendFileService::class.createInstance() }

    var position: Int = 0
    var loadingMore: Boolean = false
    var cardLimitEnabled = false

    /**
     * 加载卡片剩余数
     */
    fun loadCardLimit() {
        // Reset before every request, so the flag is false again each time a new card-limit load
        // starts.
        cardLimitEnabled = false
        ZACase.forViewModel(this).request({
            // The user id is read inside the request block, so each call uses whoever is logged in
            // when the request actually runs.
            val userId = AccountManager.getInstance().getUserId()
            service.getCardLimit(userId)
        }).subscribe(object : ZAApiCallback<CardLimitEntity>() {
            override fun onSuccess(entity: CardLimitEntity?) {
                cardLimitLiveData.value = Resource.success(entity)
            }

            override fun onBusinessError(errorCode: String?, message: String?) {
                super.onBusinessError(errorCode, message)
                cardLimitLiveData.value = Resource.businessErrorWithCode(errorCode, message)
            }

            override fun onError(throwable: Throwable?) {
                super.onError(throwable)
                cardLimitLiveData.value = Resource.error(throwable)
            }
        })
    }

    fun loadRecommendList() {
        ZACase.forViewModel(this).request({
            val userId = AccountManager.getInstance().getUserId()
            service.getRecommendList(userId)
        }).subscribe(object : ZAApiCallback<RecommendListEntity>() {
            override fun onSuccess(entity: RecommendListEntity?) {
                // A successful response with a null body posts nothing, so observers keep their
                // previous value and get no loading-end signal.
                if (entity != null) {
                    RecommendUtil.clearCache()
                    // Setting value dispatches to observers at once, so they run after the cache
                    // is cleared but before the RecommendUtil setters below store the new data.
                    recommendListLiveData.value = Resource.success(entity)
                    entity.routeInfo?.let(this@RecommendFileModel::setCursor)
                    RecommendUtil.run {
                        // A null routeInfo is stored as an empty string, and a null
                        // canRecommendShortage counts as false.
                        setRuleStr(entity.routeInfo ?: "")
                        setRecommendShortage(entity.canRecommendShortage == true)
                        setRecommendIds(entity.userIds)
                        setNextRefreshTime(entity.lastRecommendTimestamp)
                    }
                }
            }

            override fun onBusinessError(errorCode: String?, message: String?) {
                super.onBusinessError(errorCode, message)
                recommendListLiveData.value = Resource.businessErrorWithCode(errorCode, message)
            }

            override fun onError(throwable: Throwable?) {
                super.onError(throwable)
                recommendListLiveData.value = Resource.error(throwable)
            }
        })
    }

    fun setCursor(cursor: String) {
        // 游标不做保存
    }

    val matchInfoLiveData = MutableLiveData<Resource<GetMatchInfoEntity>>()

    /**
     * The result, or its failure, lands in matchInfoLiveData.
     */
    fun loadMatchInfo(likedId: Long) {
        launchNetworkRequestToLiveData(matchInfoLiveData, {
            service.isMatchLike(likedId)
        })
    }

    fun updateChatEarning(status: Int) {
        // Status is passed to the service unchanged, and the outcome is posted to
        // chatEarningLiveData.
        launchNetworkRequestToLiveData(chatEarningLiveData, {
            service.toggleChatEarning(status)
        }, false)
    }
}
