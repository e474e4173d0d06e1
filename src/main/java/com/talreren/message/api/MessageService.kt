/*
 * Declares the Retrofit endpoints this module calls for letter lists, unlocking a letter, the chat
 * emoji list, resetting a like count, page info and the mutual-like click and popup. Each method
 * returns an RxJava Observable of ZAResponse, so a request is made only when it is subscribed.
 * Methods marked FormUrlEncoded send their Field values as a form body, while the others post with
 * no parameters.
 */
package com.talreren.message.api

import com.talreren.common.framework.im.entity.UnlockMessageEntity
import com.talreren.common.framework.network.ZAResponse
import com.talreren.message.ui.chat.widget.expression.ExpressionListEntity
import com.talreren.message.ui.entity.LikeEachOtherCount
import com.talreren.message.ui.entity.MessageMainEntity
import com.talreren.message.ui.like_each_other.MutualLikeResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MessageService {

    /**
     * @desc 信件消息列表
     */
    @POST("/message/relation/getRelationList.do")
    @FormUrlEncoded
    fun getMessageList(
        @Field("lastMessageId") lastMessageId: String,
        @Field("limit") limit: String
    ): Observable<ZAResponse<MessageMainEntity>>


    /**
     * @desc 解锁信件
     */
    @POST("/message/relation/unlockMessage.do")
    @FormUrlEncoded
    fun getUnlockMail(@Field("objectId") toUserId: Long): Observable<ZAResponse<UnlockMessageEntity>>


    /**
     * 聊天表情列表接口
     */
    @FormUrlEncoded
    @POST("/message/chat/emojiList")
    fun getExpressionList(@Field("version") version: Long): Observable<ZAResponse<ExpressionListEntity>>

    /**
     * Posts with no form body or parameters, and the result carries only the generic
     * ZAResponse.Data payload.
     */
    @POST("/like/resetPassiveAddCount")
    fun resetLikeMine(): Observable<ZAResponse<ZAResponse.Data>>

    @POST("/message/relation/getPageInfo.do")
    fun getPageInfo(): Observable<ZAResponse<MutualLikeResponse>>


    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path instead
     * of its host root, unlike the slash-prefixed paths above.
     */
    @FormUrlEncoded
    @POST("message/likeEachOther/click.do")
    fun likeEachOtherClick(@Field("objectId") likeEachOtherId: Long): Observable<ZAResponse<ZAResponse.Data>>

    @POST("message/likeEachOther/popWindow.do")
    fun likeEachOtherPopWindow(): Observable<ZAResponse<LikeEachOtherCount>>
}
