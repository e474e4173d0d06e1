/*
 * Declares the form-encoded POST to black/pull that shields a user, sending the blocked id, a JSON
 * detail string and the source as form fields.
 */
package com.talreren.near.login.shield

import com.talreren.common.framework.network.ZAResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ShieldService {
    // 屏蔽
    @FormUrlEncoded
    @POST("black/pull")
    suspend fun shieldSB(@Field("blackedId") blackedId: Long, @Field("detailInfo") detailInfo: String, @Field("source") shieldSource: Int): Response<ZAResponse<ZAResponse.Data>>
}
