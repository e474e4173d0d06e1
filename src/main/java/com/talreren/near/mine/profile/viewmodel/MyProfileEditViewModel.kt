/*
 * Loads the profile completeness data and sends item and story edits, each request publishing into
 * its own LiveData through launchNetworkRequestToLiveData on the lazily built service. Loading
 * compares the score still held in entityLiveData with the new one before storing it, and the
 * statistics report then reads the stored score, so that order matters. Edits do not reload the
 * entity.
 */
package com.talreren.near.mine.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talreren.annotation.BroadcastUtil
import com.talreren.business.entity.profile.RecommendFileEntity
import com.talreren.common.application.BaseApplication
import com.talreren.common.framework.mvvm.launchNetworkRequestToLiveData
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.framework.network.api.Resource
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.near.mine.api.MineService
import com.talreren.network.ZANetwork

/**
 * @desc : 我的主页精简版编辑
 */
class MyProfileEditViewModel : ViewModel() {

    /**
     * Built on first use, so no API object exists until a request runs.
     */
    private val service by lazy { ZANetwork.createApi(MineService::class.java) }

    /**
     * 我的主页精简版编辑Entity
     */
    val entityLiveData = MutableLiveData<Resource<RecommendFileEntity>>()

    /**
     * 修改一条信息
     */
    val updateItemLiveData = MutableLiveData<Resource<ZAResponse.Data>>()

    /**
     * 修改故事
     */
    val updateStoryLiveData = MutableLiveData<Resource<ZAResponse.Data>>()

    /**
     * 获取我的主页精简版编辑数据
     */
    fun loadMyProfileEditEntity(isFirstTimeRefresh: Boolean, source: Int) {
        launchNetworkRequestToLiveData(liveData = entityLiveData,
                apiRequest = { service.getMyProfileEditEntity() },
                successResponseOrError = { resource: Resource<RecommendFileEntity> ->
                    val originScore: Int = entityLiveData.value?.data?.fillInScore?.toInt() ?: 100
                    /// --- 刷新推荐页，刷新评分 begin ---
                    if (originScore <= 80 && (resource.data?.fillInScore?.toInt() ?: 0) > 80) {
                        // Sent only when the truncated score rises from 80 or below to above 80:
                        // 78.5 then 85.0 gives 78 and 85, so it fires. With no earlier value the
                        // old score counts as 100, so the first load never fires it; 80.9
                        // truncates to 80 and does not count as above.
                        BroadcastUtil.sendBroadcastsWithoutExtras(BaseApplication.getContext(), "refresh_recommend_empty_2")
                    }
                    /// --- 刷新推荐页，刷新评分 end ---
                    entityLiveData.setValue(resource)
                    if (isFirstTimeRefresh) {
                        // Runs after setValue, so the report uses the new score, and only on the
                        // first refresh.
                        reportEditStatistics(source)
                    }
                })
    }

    /**
     * 资料完整度 统计
     */
    fun reportEditStatistics(source: Int) {
        // Nothing is reported if no data has been loaded.
        val score: Double = entityLiveData.value?.data?.fillInScore ?: return
        // Truncates toward zero, so 87.6 is reported as 87.
        val scoreInt: Int = score.toInt()
        UnifiedStatisticsReporter.obtain()
                .withResourceKey("near_me_editpage")
                .withAccessPoint(1)
                .withReportTypeOne()
                .withExtInt1(0)
                .withExtInt2(scoreInt)
                .withExtInt10(source)
                .uploadNow()
    }

    /**
     * 修改一条信息
     */
    fun updateProfileItem(itemType: Int, value: String) {
        launchNetworkRequestToLiveData(liveData = updateItemLiveData,
                apiRequest = { service.updateProfileItem(itemType, value) })
    }

    /**
     * 修改故事
     */
    fun updateStory(newStory: String, photoId: Long) {
        launchNetworkRequestToLiveData(liveData = updateStoryLiveData,
                apiRequest = { service.updateStory(newStory, photoId) })
    }

}
