/*
 * Holds the state of the "mine" screen, where each public method starts a request through a single
 * lazily created MineService. The visitor list and the main page data go through the shared helper
 * launchNetworkRequestToLiveData, which delivers their Resource results to their own LiveData. The
 * red-dot click and the visitor reset store no result. The like-me reset is bound to this
 * ViewModel through ZACase, and its callbacks write a success or business-error Resource into
 * resetLiveData.
 */
package com.talreren.near.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talreren.common.framework.mvvm.executeNetworkRequest
import com.talreren.common.framework.mvvm.launchNetworkRequestToLiveData
import com.talreren.common.framework.mvvm.launchResourceRequest
import com.talreren.common.framework.network.ZAApiCallback
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.framework.network.api.Resource
import com.talreren.near.mine.api.MineService
import com.talreren.near.mine.entity.MinePageEntity
import com.talreren.near.mine.entity.VisitorListEntity
import com.talreren.network.ZANetwork
import com.talreren.network.coroutine.ZACase

class MineViewModel : ViewModel() {
    /**
     * Created on first use and then reused by every request method, so all calls share one service
     * instance.
     */
    private val mService by lazy { ZANetwork.createApi(MineService::class.java) }
    val visitorListLiveData = MutableLiveData<Resource<VisitorListEntity>>()

    //我的页面数据
    val minePageLiveData = MutableLiveData<Resource<MinePageEntity>>()

    /**
     * pageSize defaults to 20 when callers pass only the page number. Results for every page go to
     * the same visitorListLiveData.
     */
    fun getMyVisitorList(page: Int, pageSize: Int = 20) {
        launchNetworkRequestToLiveData<VisitorListEntity>(
            liveData = visitorListLiveData,
            apiRequest = {
                mService.getMyVisitorList(page, pageSize)
            }
        )
    }

    /**
     * 请求我的页面主体数据
     */
    fun requestMinePageMainInfo() {
        launchNetworkRequestToLiveData<MinePageEntity>(
            liveData = minePageLiveData,
            apiRequest = {
                mService.getMinePageMainInfo()
            }
        )
    }

    /**
     * 点击红点
     */
    fun clickItemWithRedDot(itemType: Int) {
        // The response is not written to any LiveData, so observers of this ViewModel never see
        // the outcome of a red-dot click.
        launchResourceRequest(request = {
            executeNetworkRequest<ZAResponse.Data>(false, false) {
                mService.clickItemWithRedDot(itemType)
            }
        })
    }


    //重置喜欢我
    val resetLiveData = MutableLiveData<Resource<Any>>()
    fun resetLikeMine() {
        // The callbacks assign value rather than calling postValue, which relies on ZACase
        // delivering them on the main thread.
        ZACase.forViewModel(this)
                .request { mService.resetLikeMine() }
                .subscribe(object : ZAApiCallback<Any>() {
                    override fun onSuccess(result: Any?) {
                        "----$result"
                        resetLiveData.value = Resource.success(data = result)
                    }

                    override fun onBusinessError(businessErrorCode: String?, errMsg: String?) {
                        // Runs the base callback's business-error handling first, then publishes
                        // the message so observers can show it.
                        super.onBusinessError(businessErrorCode, errMsg)
                        resetLiveData.value = Resource.businessErrorWithMessage(errMsg)
                    }
                })
    }

    //重置访客
    fun resetVisitor() {
        // This follows the same ZACase pattern as resetLikeMine, but neither callback stores the
        // result anywhere.
        ZACase.forViewModel(this)
                .request { mService.resetVisitor() }
                .subscribe(object : ZAApiCallback<Any>() {
                    override fun onSuccess(result: Any?) {

                    }

                    override fun onBusinessError(businessErrorCode: String?, errMsg: String?) {
                        super.onBusinessError(businessErrorCode, errMsg)
                    }
                })
    }
}
