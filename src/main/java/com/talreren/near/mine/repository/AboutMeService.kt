/*
 * Retrofit interface for About-me profile data: one form-encoded POST fetches the bio or
 * introduction detail for an item type, and another writes a new value for one profile item, both
 * as RxJava Observables wrapped in ZAResponse.
 */
package com.talreren.near.mine.repository

import com.talreren.common.framework.network.ZAResponse
import com.talreren.near.mine.about_me.entity.AboutMeInfoEntity

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AboutMeService {
    //获取简介或基本介绍详情
    @POST("/profile/getBioOrIntroductionInfo")
    @FormUrlEncoded
    fun getBioOrIntroductionInfo(@Field("itemType") itemType: Int): Observable<ZAResponse<AboutMeInfoEntity>>

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path, not the
     * host root.
     */
    @POST("profile/updateProfileItem.do")
    @FormUrlEncoded
    fun updateProfileItem(
        @Field("itemType") type: Int,
        @Field("value") filed: String
    ): Observable<ZAResponse<ZAResponse.Data>>
}
