/*
 * Declares the Retrofit endpoints for the task feature. Each suspend function posts form-encoded
 * fields and returns the raw HTTP Response wrapping a ZAResponse, so callers must check success
 * themselves.
 */
package com.talreren.near.assignment.service

import com.talreren.common.framework.network.ZAResponse
import com.talreren.near.assignment.entity.AssignmentListEntity
import com.talreren.near.assignment.entity.RewardResultEntity
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Instances come from ZANetwork.createApi. Every method is suspend, so each must be called from a
 * coroutine.
 */
interface AssignmentService {

    /**
     * 加载任务列表
     */
    @FormUrlEncoded
    @POST("/task/getTaskDetailList")
    suspend fun getTaskDetail(@Field("userId")userId: Long): Response<ZAResponse<AssignmentListEntity>>


    /**
     * 领奖
     */
    @FormUrlEncoded
    @POST("/task/receiveAward")
    suspend fun receiveReward(@Field("taskId")taskId: Long): Response<ZAResponse<RewardResultEntity>>

    /**
     * 推送测试
     */
    @FormUrlEncoded
    @POST("/message/template/pushTest")
    suspend fun pushTest(@Field("objectId")objectId: Long, @Field("content")content: String, @Field("directType")directType: Int): Response<ZAResponse<ZAResponse.Data>>
}
