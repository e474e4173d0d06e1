/*
 * Retrofit service that posts to the fuzzy dictionary endpoint as a suspend call. It returns the
 * full Response, so callers can check the HTTP status before unwrapping the ZAResponse body.
 */
package com.talreren.near.register.associational

import com.talreren.common.framework.network.ZAResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AssociationalWordService {

    /**
     * Sends the version as a form field.
     */
    @FormUrlEncoded
    @POST("/system/getFuzzyDictionary")
    suspend fun getAssociationalWordLib(
        @Field("version") version: Int
    ): Response<ZAResponse<AssociationalWordLibEntity>>
}
