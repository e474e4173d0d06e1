/*
 * Holds the research screen's network state: each request method calls the lazily built service
 * and publishes a Resource into its own live data for the UI to observe. getMergeUserList runs the
 * share and user list calls in parallel and posts both results together, with the loading and
 * refreshing observables updated around them. A countdown flow, kept in a single job field, ticks
 * once per second and is cancelled before a restart and when the view model is cleared. The label
 * check and share live data are private and reached through getter methods.
 */
package com.talreren.module_research.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talreren.common.framework.mvvm.executeNetworkRequest
import com.talreren.common.framework.mvvm.launchNetworkRequestToLiveData
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.framework.network.api.Resource
import com.talreren.module_research.entity.ResearchFastPublishEntity
import com.talreren.module_research.entity.ResearchJoinStatusEntity
import com.talreren.module_research.entity.ResearchListEntity
import com.talreren.module_research.entity.ResearchShareEntity
import com.talreren.module_research.service.ResearchService
import com.talreren.network.ZANetwork

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ResearchViewModel : ViewModel() {

    /**
     * The API object is created on the first read of service and then reused for every later call.
     */
    private val serviceLazy =
        lazy { ZANetwork.createApi(ResearchService::class.java) }

    val service: ResearchService
        get() = this.serviceLazy.value

    val userListLiveData =
        MutableLiveData<Resource<ResearchListEntity>>()

    val joinStatusLiveData =
        MutableLiveData<Resource<ResearchJoinStatusEntity>>()

    val publishFastInfoLiveData =
        MutableLiveData<Resource<ResearchFastPublishEntity>>()

    val mergeShareLiveData =
        MutableLiveData<Resource<ResearchShareEntity>>()

    private val checkLabelLiveData =
        MutableLiveData<Resource<ZAResponse.Data>>()

    private val shareLiveData =
        MutableLiveData<Resource<ResearchShareEntity>>()

    /**
     * Not reset to false here; a finished merged load sets it to whatever isRefresh the caller
     * passed.
     */
    var refreshing = ObservableBoolean(false)

    var loading = ObservableBoolean(false)

    /**
     * Uses no loading dialog, only the global toast, and its result reaches only
     * checkLabelLiveData.
     */
    fun checkResearchLabel(labelCode: Int) {
        launchNetworkRequestToLiveData(
            liveData = this.checkLabelLiveData,
            isShowGlobalLoadingDialog = false,
            isShowGlobalToast = true,
            request = {
                service.checkResearchLabel(labelCode)
            }
        )
    }

    fun getCheckLabelLiveData(): MutableLiveData<Resource<ZAResponse.Data>> {
        return checkLabelLiveData
    }

    /**
     * Only one countdown is kept; starting a new one cancels this job first.
     */
    private var countDownJob: Job? = null

    fun getMergeUserList(
        currentPage: Int,
        pageSize: Int,
        isRefresh: Boolean,
        labelCode: Int? = null, labelTip: String? = null
    ) {
        // Set before the launch so loading shows while both calls run; it is cleared only once
        // both have returned.
        loading.set(true)
        viewModelScope.launch(Dispatchers.Main) {
            // Both async blocks start right away, so the two calls overlap and the wait is roughly
            // the slower of the two.
            val shareDeferred = viewModelScope.async {
                executeNetworkRequest {
                    // Falls back to the plain share call if either label argument is missing, so
                    // labelCode 3 with a null labelTip still uses the unlabelled call.
                    if (labelCode == null || labelTip == null) {
                        service.researchShare()
                    } else {
                        service.researchShare(labelCode = labelCode, labelTip = labelTip)
                    }
                }
            }
            val userListDeferred = viewModelScope.async {
                executeNetworkRequest {
                    service.researchUserList(
                        currentPage,
                        pageSize
                    )
                }
            }

            // Results are published only after both awaits return, so observers never see one
            // result without the other.
            val shareResource = shareDeferred.await()
            val userListResource = userListDeferred.await()

            // The outer launch runs on Dispatchers.Main, which is why LiveData.value can be
            // assigned directly.
            refreshing.set(isRefresh)
            loading.set(false)
            // Share is posted before the user list, so it reaches its observers first.
            mergeShareLiveData.value = shareResource
            userListLiveData.value = userListResource
        }
    }

    fun startPublishCountDown(
        tick: (Int) -> Unit,
        complete: () -> Unit,
        time: Int = 10
    ) {
        cancelCountDown()
        // With the default time of 10 it emits 10, 9 … 1, one value a second; a time of 0 or less
        // emits nothing and completes at once.
        countDownJob = flow {
            for (i in time downTo 1) {
                emit(i)
                //delay指的是前一次发射后，下一次发射需要等待多时间
                delay(1000L)
            }
        }
            .flowOn(Dispatchers.IO) //对上面流发射数据时的上下文进行设定,上面代码在flow block中执行
            .onEach { tick(it) }
            .onCompletion { complete() }
            .flowOn(Dispatchers.Main) // onEach和onCompletion在主线程执行
            .launchIn(viewModelScope)
    }

    /**
     * Does nothing if no countdown was started or it has already finished; cancelling still runs
     * onCompletion, so complete() fires.
     */
    fun cancelCountDown() {
        if (countDownJob?.isActive == true) {
            countDownJob?.cancel()
        }
    }

    /**
     * Stops the countdown when the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        cancelCountDown()
    }

    fun shareLiveDataGetter(): MutableLiveData<Resource<ResearchShareEntity>> {
        return shareLiveData
    }

    /**
     * Shows the global loading dialog and toast; the result goes only to publishFastInfoLiveData.
     */
    fun publishFastInfo() {
        launchNetworkRequestToLiveData(
            liveData = publishFastInfoLiveData,
            request = {
                service.publishFastInfo()
            },
            isShowGlobalLoadingDialog = true,
            isShowGlobalToast = true
        )
    }

    fun joinResearchState() {
        launchNetworkRequestToLiveData(
            liveData = joinStatusLiveData,
            request = {
                service.joinResearchStatus()
            },
            isShowGlobalLoadingDialog = true,
            isShowGlobalToast = true
        )
    }

    /**
     * Uses the same null fallback as getMergeUserList, but posts to shareLiveData, not
     * mergeShareLiveData.
     */
    fun researchShare(labelCode: Int? = null, labelTip: String? = null) {
        if (labelCode == null || labelTip == null) {
            launchNetworkRequestToLiveData(
                liveData = shareLiveData,
                request = {
                    service.researchShare()
                },
                isShowGlobalLoadingDialog = true,
                isShowGlobalToast = true
            )
        } else {
            launchNetworkRequestToLiveData(
                liveData = shareLiveData,
                request = {
                    service.researchShare(labelCode = labelCode, labelTip = labelTip)
                },
                isShowGlobalLoadingDialog = true,
                isShowGlobalToast = true
            )
        }
    }
}
