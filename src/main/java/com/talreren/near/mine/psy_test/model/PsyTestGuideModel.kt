/*
 * Loads the question list into LiveData and submits answers built from it. loadPsyTest must
 * succeed before uploadAnswers, because answers are read from questionList's current value. The
 * multi bindings change option scores inside that value in place. If the value holds no data, an
 * empty answer list is sent. Both requests go through launchNetworkRequestToLiveData, and their
 * results arrive as Resource values on questionList and submitResult.
 */
package com.talreren.near.mine.psy_test.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talreren.common.framework.mvvm.launchNetworkRequestToLiveData
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.framework.network.api.Resource
import com.talreren.im.utils.JsonUtils
import com.talreren.near.mine.psy_test.entity.PsyQuestion
import com.talreren.near.mine.psy_test.service.PsyTestGuideService
import com.talreren.network.coroutine.ext.createService
import okhttp3.MediaType
import okhttp3.RequestBody

class PsyTestGuideModel : ViewModel() {

    private val service: PsyTestGuideService = PsyTestGuideService::class.createService()

    private val questionListLiveData: MutableLiveData<Resource<ZAResponse.ListData<PsyQuestion>>> =
        MutableLiveData()

    /**
     * Exposes the MutableLiveData itself, so observers could also write to it.
     */
    val questionList get() = questionListLiveData

    fun loadPsyTest() {
        launchNetworkRequestToLiveData(questionListLiveData) {
            service.getPsyTest()
        }
    }

    private val submitLiveData: MutableLiveData<Resource<ZAResponse.Data>> = MutableLiveData()

    val submitResult get() = submitLiveData

    fun uploadAnswers() {
        val param = mutableMapOf<String, Any>()
        param["source"] = 1
        // the shape of each question's optionList depends on the question type
        val answerList = mutableListOf<Any?>().apply {
            questionListLiveData.value?.data?.list?.forEach { question ->
                this.add(
                    mutableMapOf<String, Any>().apply {
                        this["id"] = question.id
                        this["optionList"] = mutableListOf<Any?>().apply {
                            // Any type other than 1, 2 or 4 gets an empty optionList.
                            when (question.type) {
                                // Type 1 sends a single map holding the optionId with score 1. If
                                // several options have score 1, the last one is kept; if none do,
                                // the map is empty.
                                1 -> this.add(
                                    mutableMapOf<String, Any>().apply {
                                        question.optionList.forEach { option ->
                                            if (option.score == 1) {
                                                this["optionId"] = option.optionId
                                            }
                                        }
                                    })
                                // Type 2 sends one entry per option with score 1. For example,
                                // options 3 and 5 chosen give [{optionId:3},{optionId:5}].
                                2 -> question.optionList.forEach { option ->
                                    if (option.score == 1) {
                                        this.add(mutableMapOf<String, Any>().apply {
                                            this["optionId"] = option.optionId
                                        })
                                    }
                                }
                                // Type 4 sends every option with its score, whatever that score
                                // is.
                                4 -> question.optionList.forEach { option ->
                                    this.add(mutableMapOf<String, Any>().apply {
                                        this["optionId"] = option.optionId
                                        this["score"] = option.score
                                    })
                                }
                            }
                        }
                    })
            }
        }
        param["answerList"] = answerList

        launchNetworkRequestToLiveData(submitLiveData) {
            // The parameter map is serialized to JSON and sent as the request body.
            service.submitPsyTest(
                RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    JsonUtils.toJson(param)
                )
            )
        }
    }

    companion object
}
