/*
 * Retrofit endpoints for the my-Q&A page. Both are suspend functions that return the raw Response
 * wrapping a ZAResponse, so callers can check the HTTP status before reading the body.
 * updateMyAnswer sends questionId and answerContent as form fields, which is why it carries
 * @FormUrlEncoded.
 */
package com.talreren.near.mine.qa

import com.talreren.common.framework.network.ZAResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MyQAServiceApi {

    /**
     * 获取我的问答页信息
     *
     * @return com.talreren.common.framework.network.ZAResponse<MyQAEntity>
     */
    @POST("user/qa/getMyQaHomePageInfo.do")
    suspend fun getMyQAPageInfo(): Response<ZAResponse<MyQAEntity>>

    /**
     * 编辑回答
     *
     * @param questionId 问题id
     * @param content 内容
     * @return com.talreren.common.framework.network.ZAResponse<com.talreren.common.framework.network.ZAResponse.Data>
     */
    @FormUrlEncoded
    @POST("user/qa/answer.do")
    suspend fun updateMyAnswer(
        @Field("questionId") questionId: Int,
        @Field("answerContent") content: String
    ): Response<ZAResponse<ZAResponse.Data>>

}
