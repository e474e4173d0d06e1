/*
 * Declares the Retrofit endpoint that posts objectId as a form field and returns the detail entity
 * in a ZAResponse, wrapped in a Retrofit Response.
 */
package com.talreren.message.ui.like_each_other.service

import com.talreren.common.framework.network.ZAResponse
import com.talreren.message.ui.like_each_other.LikeEachOtherDetailEntity
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LikeEachOtherService {

    @FormUrlEncoded
    @POST("message/likeEachOther/getInfo.do")
    suspend fun getLikeEachOtherInfo(
        @Field("objectId") objectId: Long
    ): Response<ZAResponse<LikeEachOtherDetailEntity>>
}
