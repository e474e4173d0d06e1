/*
 * Keeps the outcome of two network calls about a psychological test, one that fetches the result
 * and one that clears it. Each call writes only to its own LiveData.
 */
package com.talreren.near.mine.psy_test.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talreren.business.entity.psy.PsyResult
import com.talreren.common.framework.mvvm.launchNetworkRequestToLiveData
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.framework.network.api.Resource
import com.talreren.near.mine.psy_test.service.PsyTestGuideService
import com.talreren.network.coroutine.ext.createService

/**
 * 心理测评结果
 */
class PsyTestResultModel : ViewModel() {
    /**
     * A single service instance is shared by both requests of this view model.
     */
    private val service = PsyTestGuideService::class.createService()

    val psyResult = MutableLiveData<Resource<PsyResult>>()

    /**
     * Only clearPsyTest writes here, so psyResult still holds the old result after a clear until
     * loadPsyResult runs again.
     */
    val clearResult = MutableLiveData<Resource<ZAResponse.Data>>()

    /**
     * 获取心理测评
     */
    fun loadPsyResult() {
        launchNetworkRequestToLiveData(psyResult) { service.getPsyResult() }
    }

    /**
     * 清除心理测评结果
     */
    fun clearPsyTest() {
        launchNetworkRequestToLiveData(clearResult) { service.deletePsyTest() }
    }
}
