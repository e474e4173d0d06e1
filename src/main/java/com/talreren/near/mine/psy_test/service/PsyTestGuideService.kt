/*
 * Declares the Retrofit endpoints for the psychological test: listing questions, submitting
 * answers, and fetching or deleting the result. Every call is a suspend function that returns the
 * raw Retrofit Response around a ZAResponse, so the caller must check both the HTTP status and the
 * body.
 */
package com.talreren.near.mine.psy_test.service

import com.talreren.business.entity.psy.PsyResult
import com.talreren.common.framework.network.ZAResponse
import com.talreren.near.mine.psy_test.entity.PsyQuestion
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PsyTestGuideService {

    /**
     * These are sent as form fields. With the defaults, a call asks for page 0 with up to 100
     * questions from source 1.
     */
    @FormUrlEncoded
    @POST("user/qa/list-question")
    suspend fun getPsyTest(
        @Field("source") source: Int = 1,
        @Field("page") page: Int = 0,
        @Field("pageSize") pageSize: Int = 100
    ): Response<ZAResponse<ZAResponse.ListData<PsyQuestion>>>


    /**
     * This takes a prebuilt body, so the caller chooses its content type and encoding.
     */
    @POST("user/qa/answer-v2.do")
    suspend fun submitPsyTest(@Body body: RequestBody): Response<ZAResponse<ZAResponse.Data>>


    @POST("user/qa/psych/get-result")
    suspend fun getPsyResult(): Response<ZAResponse<PsyResult>>


    /**
     * This sends no fields or body.
     */
    @POST("user/qa/psych/delete")
    suspend fun deletePsyTest(): Response<ZAResponse<ZAResponse.Data>>

}
