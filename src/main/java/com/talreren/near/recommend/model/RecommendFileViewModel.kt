/*
 * Loads a target user's recommendation file, and also a distance message, guide tips and a report
 * limit, posting each result to its own LiveData for the screen to observe. Callers must set
 * userId before calling loadDistance, loadRecommendFile or saveVisitor, because those requests
 * read it. userId also decides, through isSelf, which endpoint loadRecommendFile calls. All
 * requests share one lazily created service instance.
 */
package com.talreren.near.recommend.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talreren.business.account.AccountManager
import com.talreren.business.entity.profile.RecommendFileEntity
import com.talreren.common.framework.mvvm.launchNetworkRequestToLiveData
import com.talreren.common.framework.network.ZAApiCallback
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.framework.network.api.Resource
import com.talreren.near.recommend.entity.RecommendGuideTips
import com.talreren.near.recommend.entity.ReportLimitEntity
import com.talreren.near.recommend.service.RecommendFileService
import com.talreren.network.coroutine.ZACase
import com.talreren.network.coroutine.ext.createService

class RecommendFileViewModel : ViewModel() {

    /**
     * Target user's id; stays 0 until a caller assigns it. It is read by loadDistance,
     * loadRecommendFile, isSelf and saveVisitor.
     */
    var userId: Long = 0
    var themeType = 1

    val fileLiveData = MutableLiveData<Resource<RecommendFileEntity>>()

    val messageLiveData = MutableLiveData<Resource<String>>()

    val reportLimitLiveData = MutableLiveData<Resource<ReportLimitEntity>>()

    /**
     * Created on the first request made by any method, then reused for all later calls.
     */
    private val service by lazy { RecommendFileService::class.createService() }

    //引导气泡回包
    val guideTipsLiveData = MutableLiveData<Resource<RecommendGuideTips>>()

    fun loadDistance(latitude: Double, longitude: Double, address: String) {
        ZACase.forViewModel(this)
            .request {
                service.getDistance(userId, latitude, longitude, address)
            }
            .callback(object : ZAApiCallback<ZAResponse.Data>() {
                override fun onSuccess(data: ZAResponse.Data?) {
                    // A null response still posts success, but with a null message, rather than
                    // skipping the update.
                    messageLiveData.value = Resource.success(data?.msg)
                }
            })
    }

    fun loadGuideTips() {
        ZACase.forViewModel(this)
            .request {
                service.getRecommendGuideTipsInfo(AccountManager.instance.userId)
            }
            .callback(object : ZAApiCallback<RecommendGuideTips>() {
                override fun onSuccess(data: RecommendGuideTips?) {
                    guideTipsLiveData.value = Resource.success(data)
                }
            })
    }

    fun loadRecommendFile() {
        ZACase.forViewModel(this)
            .request {
                //当前userId是否为登录用户的，是的话走预览接口
                if (this.isSelf()) {
                    // The logged-in id is passed first and the target userId second, on both
                    // branches.
                    service.getPreviewFile(AccountManager.instance.userId, userId)
                } else {
                    service.getRecommendFile(AccountManager.instance.userId, userId)
                }
            }
            .callback(object : ZAApiCallback<RecommendFileEntity>() {
                override fun onSuccess(data: RecommendFileEntity?) {
                    // A successful call with a null body posts nothing, so observers keep whatever
                    // value they already had.
                    data?.let {
                        fileLiveData.value = Resource.success(data)
                    }
                }

                override fun onBusinessError(businessCode: String?, message: String?) {
                    super.onBusinessError(businessCode, message)
                    // The posted businessError carries neither businessCode nor message; it is set
                    // only after the superclass handling has run.
                    fileLiveData.value = Resource.businessError()
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    // The throwable is passed into the Resource so observers can inspect the
                    // cause.
                    fileLiveData.value = Resource.error(e)
                }
            })
    }

    /**
     * 获取今日举报上限接口
     */
    fun loadReportLimit() {
        // The shared helper runs the call and writes its outcome into reportLimitLiveData.
        launchNetworkRequestToLiveData(reportLimitLiveData) {
            service.getReportLimit()
        }
    }

    fun isSelf(): Boolean {
        // With userId left at 0, this is true only if the account id is also 0.
        return AccountManager.instance.userId == userId
    }

    fun saveVisitor(themeType: Int) {
        ZACase.forViewModel(this)
            .request {
                // Sends the themeType parameter, not the themeType field. Because the callback is
                // null, nothing is posted to any LiveData.
                service.saveVisitor(userId, themeType)
            }
            .callback(null)
    }

}
