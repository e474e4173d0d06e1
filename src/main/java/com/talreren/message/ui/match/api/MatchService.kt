/*
 * Declares one form-encoded Retrofit POST that sends objectId and returns the raw Response
 * wrapping ZAResponse<MatchInfoEntity>.
 */
package com.talreren.message.ui.match.api

import com.talreren.common.framework.network.ZAResponse
import com.talreren.message.ui.match.entity.MatchInfoEntity
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MatchService {

    @FormUrlEncoded
    @POST("/like/getMatchInfo")
    suspend fun getMatchInfo(@Field("objectId") objectId: Long): Response<ZAResponse<MatchInfoEntity>>

}
