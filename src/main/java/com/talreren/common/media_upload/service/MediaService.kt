/*
 * Retrofit declaration of a suspending form-encoded POST that sends type and suffixs, returning
 * the raw Response so callers check HTTP success before reading the nullable CosSign.
 */
package com.talreren.common.media_upload.service

import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.media_upload.entity.CosSign
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MediaService {

    @FormUrlEncoded
    @POST("cos/getCosInfo.do")
    suspend fun getCosSign(@Field("type") type: Int, @Field("suffixs") suffix: String): Response<ZAResponse<CosSign?>>

    companion object
}
