package com.talreren.near.recommend.service

import com.talreren.common.framework.network.ZAResponse
import com.talreren.near.recommend.entity.ReceiveSuperLikeEntity

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 超级喜欢：收到的
 */
interface ReceiveSuperLikeService {

    /**
     * 获取收过的超级喜欢列表
     */
    @POST("/superLike/queryList")
    @FormUrlEncoded
    suspend fun getReceiveSuperList(
        @Field("page") page: Int,
        @Field("pageSize") pageSize: Int
    ): Response<ZAResponse<ZAResponse.ListData<ReceiveSuperLikeEntity>>>

}
