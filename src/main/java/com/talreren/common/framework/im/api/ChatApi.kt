/*
 * Retrofit interface with one suspend, form-encoded POST that sends objectId as a form field and
 * returns the raw Response wrapping a ZAResponse of UnlockMessageEntity.
 */
package com.talreren.common.framework.im.api

import com.talreren.common.framework.im.entity.UnlockMessageEntity
import com.talreren.common.framework.network.ZAResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ChatApi {
    @FormUrlEncoded
    @POST("/message/relation/checkChatPage.do")
    suspend fun checkChatPage(@Field("objectId") objectId: Long): Response<ZAResponse<UnlockMessageEntity>>

    companion object {
    }
}
