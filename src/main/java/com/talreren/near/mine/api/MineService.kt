/*
 * Declares the Retrofit endpoints for this module's profile, photo, daily introduction, visitor
 * and like screens, all as suspend POST calls. Each returns a Retrofit Response that wraps a
 * ZAResponse envelope, so a caller checks the HTTP status first and then reads the envelope's
 * payload, whose type is set per method. Methods marked FormUrlEncoded send their Field arguments
 * as form fields. The others send no body, except saveDaily, which posts the caller's RequestBody
 * as it is.
 */
package com.talreren.near.mine.api

import com.talreren.business.certificate.entity.MyCertifyDetailEntity
import com.talreren.business.entity.profile.RecommendFileEntity
import com.talreren.common.framework.network.ZAResponse
import com.talreren.near.mine.entity.LikeListEntity
import com.talreren.near.mine.entity.MinePageEntity
import com.talreren.near.mine.entity.MineSendSuperLikeEntity
import com.talreren.near.mine.entity.VisitorListEntity
import com.talreren.near.mine.my_daily.entity.DeleteDailyLabelEntity
import com.talreren.near.mine.my_daily.entity.MyDailyEditEntity
import com.talreren.near.mine.my_daily.entity.MyDailyLabelEntity
import com.talreren.near.mine.personal_info.PersonalInfoEntity
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Because the return type is Response, a non-2xx reply arrives as a Response rather than as an
 * exception, while I/O failures are thrown from the suspend call.
 */
interface MineService {

    /**
     * A path that starts with a slash resolves from the host root and drops any path segment in
     * the base URL, while relative paths such as profile/getBasicProfile.do are appended to the
     * base URL's path.
     */
    @POST("/profile/getMyPageInfo")
    suspend fun getMinePageMainInfo(): Response<ZAResponse<MinePageEntity>>

    /**
     * 获取用户个人档案信息
     */
    @POST("profile/getBasicProfile.do")
    suspend fun getPersonalInfo(): Response<ZAResponse<PersonalInfoEntity>>

    /**
     * 修改档案的item
     */
    @FormUrlEncoded
    @POST("profile/updateProfileItem.do")
    suspend fun updateProfileItem(
        @Field("itemType") itemType: Int,
        @Field("value") value: String
    ): Response<ZAResponse<ZAResponse.Data>>

    /**
     * Takes no parameters and returns the data as a RecommendFileEntity from the business package.
     */
    @POST("/profile/getProfile.do")
    suspend fun getMyProfileEditEntity(): Response<ZAResponse<RecommendFileEntity>>

    /**
     * 点击有小红点的item
     */
    @FormUrlEncoded
    @POST("/profile/clickRedPoint")
    suspend fun clickItemWithRedDot(
        @Field("itemType") itemType: Int
    ): Response<ZAResponse<ZAResponse.Data>>

    /**
     * A relative path, so it resolves under the base URL's path. Several form methods below send a
     * parameter under a different wire name: sendSuperLike sends userId as objectId, and
     * deleteDaily sends labelId as labelCode. The photos arguments are plain strings that the
     * caller must already have serialized.
     */
    @POST("certification/detail")
    suspend fun getMyCertifyDetail(): Response<ZAResponse<MyCertifyDetailEntity>>

    /**
     * 更新多面头像
     */
    @FormUrlEncoded
    @POST("/photo/saveMultiFacePhoto")
    suspend fun saveMineMultiFacePhoto(
        @Field("source") source: Int,
        @Field("photos") photos: String
    ): Response<ZAResponse<ZAResponse.Data>>

    /**
     * 更新MM故事
     */
    @FormUrlEncoded
    @POST("/photo/saveStory.do")
    suspend fun updateStory(
        @Field("story") story: String,
        @Field("photoId") photoId: Long
    ): Response<ZAResponse<ZAResponse.Data>>

    /**
     * 删除多面头像
     */
    @FormUrlEncoded
    @POST("/photo/deleteMultiFacePhoto")
    suspend fun deleteMultiaspectPhoto(@Field("position") position: Int): Response<ZAResponse<ZAResponse.Data>>

    /**
     * 获取我已添加的每日介绍标签
     */
    @POST("/daily/getLabels.do")
    suspend fun getDailyLabels(): Response<ZAResponse<MyDailyLabelEntity>>

    /**
     * 获取我编辑中的每日介绍
     */
    @POST("/daily/getUserDailyForEdit.do")
    suspend fun getMyEditDaily(): Response<ZAResponse<MyDailyEditEntity>>

    /**
     * 重置访问量
     */
    @POST("/visitor/resetIVisitorAddCount")
    suspend fun resetVisitor(): Response<ZAResponse<Any>>

    /**
     * 获取访客列表
     */
    @FormUrlEncoded
    @POST("visitor/queryList.do")
    suspend fun getMyVisitorList(
        @Field("page") page: Int,
        @Field("pageSize") pageSize: Int
    ): Response<ZAResponse<VisitorListEntity>>

    /**
     * 保存自己的MM故事照片
     */
    @FormUrlEncoded
    @POST("/photo/saveStoryPhoto.do")
    suspend fun saveStoryPhoto(
        @Field("source") source: Int,
        @Field("photos") photos: String
    ): Response<ZAResponse<ZAResponse.Data>>

    /**
     * 重置喜欢我的数量
     */
    @POST("/like/resetPassiveAddCount")
    suspend fun resetLikeMine(): Response<ZAResponse<Any>>

    /**
     * 喜欢列表
     */
    @FormUrlEncoded
    @POST("like/queryList.do")
    suspend fun getLikeList(
        @Field("type") type: Int,
        @Field("page") page: Int,
        @Field("pageSize") pageSize: Int
    ): Response<ZAResponse<LikeListEntity>>

    /**
     * 发送超级喜欢
     */
    @FormUrlEncoded
    @POST("/superLike/sendMessage")
    suspend fun sendSuperLike(
        @Field("objectId") userId: Long,
        @Field("objectNickname") nickName: String,
        @Field("content") message: String,
        @Field("source") source: Int
    ): Response<ZAResponse<MineSendSuperLikeEntity>>

    /**
     * 删除每日介绍
     */
    @FormUrlEncoded
    @POST("/daily/delete.do")
    suspend fun deleteDaily(@Field("labelCode") labelId: Int): retrofit2.Response<ZAResponse<DeleteDailyLabelEntity>>

    /**
     * 保存每日介绍
     */
    @POST("/daily/save.do")
    suspend fun saveDaily(@Body params: RequestBody): Response<ZAResponse<ZAResponse.Data>>

}
