/*
 * Declares the Retrofit endpoints for profile detail, recommendation, visitor, super-like, payment
 * and limit data, which SuperLikeModel builds through ZANetwork.createApi. Every method is a
 * suspend POST returning Response<ZAResponse<T>>, so callers see the HTTP status as well as the
 * server's wrapped payload. Methods marked @FormUrlEncoded send their @Field arguments as a form
 * body under the quoted names, not the Kotlin parameter names. Paths beginning with a slash are
 * resolved by Retrofit against the host root, and the others against the base URL's path. The
 * interface holds no state.
 */
package com.talreren.near.recommend.service

import com.talreren.business.entity.MemberCenterInfo
import com.talreren.business.entity.profile.RecommendFileEntity
import com.talreren.business.entity.profile.RecommendListEntity
import com.talreren.business.framework.pay.entity.PayType
import com.talreren.common.framework.network.ZAResponse
import com.talreren.near.recommend.entity.CardLimitEntity
import com.talreren.near.recommend.entity.ChatEarningStatusEntity
import com.talreren.near.recommend.entity.GetMatchInfoEntity
import com.talreren.near.recommend.entity.LeaveMessageInfo
import com.talreren.near.recommend.entity.RecommendGuideTips
import com.talreren.near.recommend.entity.ReportLimitEntity
import com.talreren.near.recommend.entity.SendSuperLikeEntity
import com.talreren.near.recommend.entity.UnlockKeyUsed

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 数据接口
 */
interface RecommendFileService {

    /**
     * 获取会员中心商品信息
     */
    @FormUrlEncoded
    @POST("payment/productList.do")
    suspend fun getMemberCenterInfo(@Field("productType") productType: Int, @Field("pageLocation") pageLocation: Int): Response<ZAResponse<MemberCenterInfo>>

    /**
     * 获取附近的人资料详情
     */
    @POST("third/profile/getDetail.do")
    @FormUrlEncoded
    suspend fun getRecommendFile(
        @Field("userId") userId: Long,
        @Field("objectId") objectId: Long
    ): Response<ZAResponse<RecommendFileEntity>>

    /**
     * 获取预览资料页面数据
     */
    @FormUrlEncoded
    @POST("third/profile/preview.do")
    suspend fun getPreviewFile(
        @Field("userId") userId: Long,
        @Field("objectId") objectId: Long
    ): Response<ZAResponse<RecommendFileEntity>>

    /**
     * 获取推荐页顶部引导提示信息
     */
    @FormUrlEncoded
    @POST("recommend/getRecommendTopGuideTip")
    suspend fun getRecommendGuideTipsInfo(
        @Field("userId") userId: Long
    ):Response<ZAResponse<RecommendGuideTips>>

    @POST("report/getLimit.do")
    suspend fun getReportLimit():Response<ZAResponse<ReportLimitEntity>>

    /**
     * 获取推荐用户ID列表
     */
    @FormUrlEncoded
    @POST("recommend/getRecommendUserIds.do")
    suspend fun getRecommendList(
        @Field("userId") userId: Long
    ): Response<ZAResponse<RecommendListEntity>>

    /**
     * 获取匹配信息
     */
    @POST("/like/getMatchInfo")
    @FormUrlEncoded
    suspend fun isMatchLike(@Field("objectId") objectId: Long): Response<ZAResponse<GetMatchInfoEntity>>

    /**
     * 保存访客记录
     */
    @POST("visitor/saveOrUpdate.do")
    @FormUrlEncoded
    suspend fun saveVisitor(
        @Field("visitedId") objectId: Long,
        @Field("source") from: Int
    ): Response<ZAResponse<ZAResponse.Data>>

    /**
     * 发送招呼
     */
    @POST("/superLike/sendMessage")
    @FormUrlEncoded
    suspend fun sendSuperLike(
        @Field("objectId") objectId: Long,
        @Field("objectNickname") objectNickname: String,
        @Field("content") content: String,
        @Field("source") source: Int
    ): Response<ZAResponse<SendSuperLikeEntity>>

    /**
     * The Kotlin parameter userId is sent under the form name likedId, the same field that
     * superLikeAccept and superLikeReject use. The payload is typed Any, so no specific entity
     * class is declared for the response.
     */
    @POST("/superLike/send.do")
    @FormUrlEncoded
    suspend fun canSuperLike(@Field("likedId") userId: Long): Response<ZAResponse<Any>>

    /**
     * 超级喜欢:同意
     */
    @POST("/superLike/accept")
    @FormUrlEncoded
    suspend fun superLikeAccept(@Field("likedId") likedId: Long): Response<ZAResponse<ZAResponse.Data>>

    /**
     * 超级喜欢:拒绝
     */
    @POST("/superLike/reject")
    @FormUrlEncoded
    suspend fun superLikeReject(@Field("likedId") likedId: Long): Response<ZAResponse<ZAResponse.Data>>

    /**
     * Sends the status integer as given and returns the resulting chat-earning state.
     */
    @FormUrlEncoded
    @POST("/user/chatEarning/toggle")
    suspend fun toggleChatEarning(@Field("status") status: Int): Response<ZAResponse<ChatEarningStatusEntity>>

    /**
     * Posts to recommend/getNewAnimationCondition with no body and decodes the reply as
     * UnlockKeyUsed.
     */
    @POST("recommend/getNewAnimationCondition")
    suspend fun usedUnlockKey(): Response<ZAResponse<UnlockKeyUsed>>

    /**
     * Sends the caller's latitude, longitude and address with the target objectId; the reply is
     * the generic ZAResponse.Data.
     */
    @FormUrlEncoded
    @POST("distance/getDistance.do")
    suspend fun getDistance(
        @Field("objectId") objectId: Long,
        @Field("latitude") latitude: Double,
        @Field("longitude") longitude: Double,
        @Field("address") address: String
    ): Response<ZAResponse<ZAResponse.Data>>

    /**
     * Same path as CoinRechargeDialogService.getPayTypes, but this version sends a type form
     * field. SuperLikeModel.getPayWay passes its argument straight through here.
     */
    @FormUrlEncoded
    @POST("payment/getPayTypes.do")
    suspend fun getPayTypes(@Field("type") type: Int): Response<ZAResponse<ZAResponse.ListData<PayType>>>

    /**
     * Sends userId and decodes the reply as CardLimitEntity.
     */
    @FormUrlEncoded
    @POST("recommend/getRecommendDrawCardLimit.do")
    suspend fun getCardLimit(@Field("userId") userId: Long): Response<ZAResponse<CardLimitEntity>>

    /**
     * Sends objectId and decodes the reply as LeaveMessageInfo.
     */
    @FormUrlEncoded
    @POST("third/profile/messagePopupInfo")
    suspend fun checkLeaveMsgPopup(@Field("objectId") objectId: Long): Response<ZAResponse<LeaveMessageInfo>>
}
