/*
 * Declares the Retrofit endpoints for the one-to-one chat screen: chat info, chat-page check,
 * profile detail, report limit and chat earning status. Only getChatInfo returns an RxJava
 * Observable. The other four are suspend calls that return a Retrofit Response, so the HTTP status
 * stays available alongside the ZAResponse body.
 */
package com.talreren.message.ui.chat.p2p.api

import com.talreren.common.framework.im.entity.UnlockMessageEntity
import com.talreren.common.framework.network.ZAResponse
import com.talreren.message.ui.chat.entity.ChatEarningStatusEntity
import com.talreren.message.ui.chat.entity.ChatInfoEntity
import com.talreren.message.ui.chat.entity.ProfileDetailEntity
import com.talreren.message.ui.chat.entity.ReportLimitEntity
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Under Retrofit rules, paths that start with a slash resolve from the host root, while the others
 * are appended to the base URL path. getReportLimit posts with no fields, and getChatEarningStatus
 * sends userId as a String query parameter.
 */
interface ChatService {

    /**
     * 获取聊天信息
     * @param objectId 聊天对象的id
     */
    @POST("message/chat/getChatInfo.do")
    @FormUrlEncoded
    fun getChatInfo(@Field("objectId") objectId: Long): Observable<ZAResponse<ChatInfoEntity>>

    /**
     * 检查聊天页面
     */
    @POST("/message/relation/checkChatPage.do")
    @FormUrlEncoded
    suspend fun checkChatPage(@Field("objectId") objectId: Long): Response<ZAResponse<UnlockMessageEntity>>

    /**
     * 查询资料详情
     */
    @POST("third/profile/getDetail.do")
    @FormUrlEncoded
    suspend fun getProfileDetail(
        @Field("userId") userId: Long,
        @Field("objectId") objectId: Long
    ): Response<ZAResponse<ProfileDetailEntity>>

    /**
     * 获取举报次数信息
     */
    @POST("report/getLimit.do")
    suspend fun getReportLimit(): Response<ZAResponse<ReportLimitEntity>>

    /**
     * 获取用户会话收益状态
     */
    @GET("/user/chatEarning/getStatus")
    suspend fun getChatEarningStatus(
        @Query("userId") userId: String
    ): Response<ZAResponse<ChatEarningStatusEntity>>
}
