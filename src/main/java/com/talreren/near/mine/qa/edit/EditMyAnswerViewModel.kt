/*
 * Sends an edited answer for a question id to the server and publishes the outcome. updateMyAnswer
 * runs the MyQAServiceApi call through the shared network helpers and assigns the resulting
 * Resource to resultLiveData, which EditMyAnswerActivity observes.
 */
package com.talreren.near.mine.qa.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talreren.common.framework.mvvm.executeNetworkRequest
import com.talreren.common.framework.mvvm.launchNetworkRequestWithRepository
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.framework.network.api.Resource
import com.talreren.network.coroutine.ext.createService
import com.talreren.near.mine.qa.MyQAServiceApi

class EditMyAnswerViewModel : ViewModel() {

    /**
     * Holds only the latest result; each finished request replaces the previous value.
     */
    val resultLiveData: MutableLiveData<Resource<ZAResponse.Data>> = MutableLiveData()

    fun updateMyAnswer(questionId: Int, answerContent: String) {
        launchNetworkRequestWithRepository({
            executeNetworkRequest {
                MyQAServiceApi::class.createService()
                    .updateMyAnswer(questionId, answerContent)
            }
        }) {
            resultLiveData.value = it
        }
    }

}
