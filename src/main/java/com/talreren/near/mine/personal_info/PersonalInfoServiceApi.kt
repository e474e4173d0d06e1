package com.talreren.near.mine.personal_info

import com.talreren.common.framework.network.ZAResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

// 个人信息service api
interface PersonalInfoServiceApi {

    // 获取个人信息
    @POST("profile/getBasicProfile.do")
    suspend fun getPersonalInfo(): Response<ZAResponse<PersonalInfoEntity>>

    // 更新个人信息
    @POST("profile/updateProfileItem.do")
    @FormUrlEncoded
    suspend fun updatePersonalInfo(
        @Field("itemType") itemType: Int,
        @Field("value") value: String
    ): Response<ZAResponse<ZAResponse.Data>>

}
