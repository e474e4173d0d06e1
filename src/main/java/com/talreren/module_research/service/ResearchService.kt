/*
 * Declares the Retrofit API for the research endpoints under daily/research, which the view models
 * obtain through ZANetwork.createApi. Every call is a suspend POST that returns the raw retrofit
 * Response wrapping a ZAResponse of an entity, so callers can inspect both HTTP status and
 * payload. Form-encoded calls send their parameters as fields, while the rest send no body, except
 * saveResearch, which takes a prebuilt body. The two researchShare overloads hit the same path,
 * one with labelCode and labelTip fields and one with no body.
 */
package com.talreren.module_research.service

import com.talreren.common.framework.network.ZAResponse
import com.talreren.module_research.entity.ResearchEntity
import com.talreren.module_research.entity.ResearchFastPublishEntity
import com.talreren.module_research.entity.ResearchJoinStatusEntity
import com.talreren.module_research.entity.ResearchLabelsEntity
import com.talreren.module_research.entity.ResearchListEntity
import com.talreren.module_research.entity.ResearchShareEntity

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 研伴接口
 */
interface ResearchService {

    /**
     * @description 获取研伴相关内容
     */
    @POST("daily/research/join-status")
    suspend fun joinResearchStatus(): Response<ZAResponse<ResearchJoinStatusEntity>>

    /**
     * @description 分享接口
     */
    @FormUrlEncoded
    @POST("daily/research/pushFastInfoAll")
    suspend fun researchShare(
        @Field("labelCode") labelCode: Int,
        @Field("labelTip") labelTip: String
    ): Response<ZAResponse<ResearchShareEntity>>

    /**
     * @description 分享接口
     */
    @POST("daily/research/pushFastInfoAll")
    suspend fun researchShare(): Response<ZAResponse<ResearchShareEntity>>

    /**
     * @description 用户关联理由列表
     */
    @FormUrlEncoded
    @POST("daily/research/listUserResearch")
    suspend fun researchUserList(
        @Field("page") page: Int,
        @Field("pageSize") pageSize: Int,
    ): Response<ZAResponse<ResearchListEntity>>


    /**
     * @description 研伴理由标签
     */
    @POST("daily/research/getResearchLabels")
    suspend fun researchLabels(): Response<ZAResponse<ResearchLabelsEntity>>


    /**
     * @description 快速发布
     */
    @POST("daily/research/pushFastInfo")
    suspend fun publishFastInfo(): Response<ZAResponse<ResearchFastPublishEntity>>


    /**
     * This endpoint is not form-encoded, so the caller must build the whole body;
     * ResearchEditLabelViewModel.saveResearch sends a ResearchSaveEntity serialized as UTF-8 JSON.
     */
    @POST("daily/research/save")
    suspend fun saveResearch(
        @Body requestBody: RequestBody
    ): Response<ZAResponse<ResearchEntity>>

    /**
     * @description 研伴理由标签校验
     * @param labelCode 标签编码
     */
    @FormUrlEncoded
    @POST("daily/research/checkResearchLabel")
    suspend fun checkResearchLabel(
        @Field("labelCode") labelCode: Int
    ): Response<ZAResponse<ZAResponse.Data>>


}
