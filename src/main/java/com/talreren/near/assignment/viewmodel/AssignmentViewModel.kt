/*
 * Holds the task-list and reward state for a screen. Each public call starts an AssignmentService
 * request through launchNetworkRequest, and its callback puts a Resource into a LiveData for the
 * UI to observe. Setting .value requires that callback to run on the main thread.
 */
package com.talreren.near.assignment.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talreren.business.account.AccountManager
import com.talreren.common.framework.mvvm.launchNetworkRequest
import com.talreren.common.framework.network.api.Resource
import com.talreren.near.assignment.entity.AssignmentEntity
import com.talreren.near.assignment.entity.RewardResultEntity
import com.talreren.near.assignment.service.AssignmentService
import com.talreren.network.ZANetwork

/**
 *
 * @describe AssignmentViewModel
 */
class AssignmentViewModel : ViewModel(){

    val taskListLiveData = MutableLiveData<Resource<List<AssignmentEntity?>>>()

    val rewardLiveData = MutableLiveData<Resource<RewardResultEntity>>()

    /**
     * Built on first use, then reused for the life of this ViewModel.
     */
    private val service by lazy {
        ZANetwork.createApi(AssignmentService::class.java)
    }

    /**
     * 加载任务列表
     */
    fun getTaskDetail(userId: Long) {
        launchNetworkRequest({ service.getTaskDetail(userId) }) {
            if (it.isSuccess()) {
                val entity = it.data
                val list = entity?.taskList
                // Only a successful response updates the list; if data or taskList is null, the
                // result is still a success holding null.
                taskListLiveData.value = Resource.success(list)
            }
        }
    }

    /**
     * 领取奖励
     */
    fun receiveReward(taskId: Long, task: AssignmentEntity) {
        launchNetworkRequest({ service.receiveReward(taskId) }) {
            when {
                it.isSuccess() && it.data != null -> {
                    // Attaches the caller's task so observers know which task the reward belongs
                    // to.
                    it.data!!.task = task
                    rewardLiveData.value = Resource.success(it.data)
                }
                // Business errors emit an error with no data; other failures, and successes with
                // null data, emit nothing.
                it.isBusinessError() -> rewardLiveData.value = Resource.error(null)
            }

        }
    }

    /**
     * Sends a fixed test message to the current user; the empty callback ignores the response.
     */
    private fun testPush(directType: Int) {
        launchNetworkRequest({
            service.pushTest(AccountManager.getInstance().getUserId(), "测试push", directType)
        }) {
        }
    }

}
