/*
 * Retrofit declarations for the registration endpoints; each is a suspend function returning the
 * raw Response, so callers check the HTTP status before reading the ZAResponse body.
 */
package com.talreren.near.register.service

import com.talreren.common.framework.network.ZAResponse
import com.talreren.near.register.entity.RandomNicknameEntity
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap

interface RegisterService {

    @POST("user/randomNickname")
    suspend fun getRandomNickname(): Response<ZAResponse<RandomNicknameEntity>>

    /**
     * Each map entry becomes one multipart part named by its key.
     */
    @Multipart
    @POST("user/register")
    suspend fun register(
        @PartMap requestBodyMap: Map<String, @JvmSuppressWildcards RequestBody>
    ): Response<ZAResponse<ZAResponse.Data>>

    @POST("daily/saveForRegister.do")
    suspend fun uploadLifePhotos(@Body requestBody: RequestBody): Response<ZAResponse<ZAResponse.Data>>

}
