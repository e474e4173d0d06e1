/*
 * Loads the research label list and checks a single label code. Each call forwards its service
 * response into its own LiveData through launchNetworkRequestToLiveData.
 */
package com.talreren.module_research.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talreren.common.framework.mvvm.launchNetworkRequestToLiveData
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.framework.network.api.Resource
import com.talreren.module_research.entity.ResearchLabelsEntity
import com.talreren.module_research.service.ResearchService
import com.talreren.network.ZANetwork

/**
 * 惊喜理由标签管理
 */
class ResearchLabelViewModel : ViewModel() {
    val service by lazy { ZANetwork.createApi(ResearchService::class.java) }
    val labelsLiveData =
        MutableLiveData<Resource<ResearchLabelsEntity>>()


    /**
     * Receives only the result of checkLabel, separately from the label list.
     */
    val checkLiveData =
        MutableLiveData<Resource<ZAResponse.Data>>()

    /**
     * @description 研伴理由标签校验
     */
    fun checkLabel(labelCode: Int) {
        // Uses the same helper as loadLabels, but with the first flag set to false instead of
        // true.
        launchNetworkRequestToLiveData(checkLiveData, {
            service.checkResearchLabel(labelCode)
        }, false, true)
    }

    /**
     * description 获取惊喜理由标签
     */
    fun loadLabels() {
        launchNetworkRequestToLiveData(labelsLiveData, {
            service.researchLabels()
        }, true, true)
    }


}
