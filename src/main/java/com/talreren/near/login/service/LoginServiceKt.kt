/*
 * Declares the Retrofit POST endpoints for login, configuration and static resources. The suspend
 * methods return a Response wrapping a ZAResponse for coroutine callers such as SMSRepository,
 * while the last three return RxJava Observables of the ZAResponse body alone.
 */
package com.talreren.near.login.service

import com.talreren.common.framework.network.ZAResponse
import com.talreren.near.login.entity.LoginConfigInfoEntity
import com.talreren.near.login.entity.LoginRespondEntity
import com.talreren.near.login.entity.StaticResourcesEntity
import com.talreren.near.recommend.entity.LeaveMsgOrLikeCount
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginServiceKt {

    @FormUrlEncoded
    @POST("sms/getCode")
    suspend fun getGTSMSCode(@Field("phone") phone: String?, @Field("type") type: Int): Response<ZAResponse<ZAResponse.Data>>

    @FormUrlEncoded
    @POST("user/login")
    suspend fun login(@Field("type") type: Int, @Field("token") token: String?): Response<ZAResponse<LoginRespondEntity>>

    /**
     * Takes no parameters and is not form-encoded, so it sends no fields.
     */
    @POST("user/renewal")
    suspend fun renewLogin(): Response<ZAResponse<ZAResponse.Data>>

    @POST("system/getConfig")
    suspend fun getConfig(): Response<ZAResponse<LoginConfigInfoEntity>>

    /**
     * Posts the same two fields to the same user/login path as login, but returns an Observable
     * rather than a suspend Response.
     */
    @FormUrlEncoded
    @POST("user/login")
    fun shanyanLogin(@Field("token") token: String?, @Field("type") type: Int): Observable<ZAResponse<LoginRespondEntity>>

    @POST("third/profile/messageLeftCount")
    fun getMsgOrLikeCount(): Observable<ZAResponse<LeaveMsgOrLikeCount>>

    @POST("system/getStaticResources")
    fun getStaticResources(): Observable<ZAResponse<StaticResourcesEntity>>
}
