/*
 * Retrofit interface that createService turns into the avatar upload client.
 */
package com.talreren.business.media.upload

import com.talreren.common.framework.network.ZAResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UploadMediaService {
    /**
     * Posts four form fields; the Response return type hands back HTTP error statuses instead of
     * throwing.
     */
    @FormUrlEncoded
    @POST("/photo/uploadAvatar.do")
    suspend fun uploadAvatar(
        @Field("photoName") photoName: String,
        @Field("source") source: Int,
        @Field("width") width: Int,
        @Field("height") height: Int
    ): Response<ZAResponse<ZAResponse.Data>>
}
