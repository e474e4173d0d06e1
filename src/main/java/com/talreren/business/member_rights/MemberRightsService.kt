/*
 * Retrofit API with two POST calls, one accepting and one cancelling the member rights upgrade,
 * each emitting a response via RxJava.
 */
package com.talreren.business.member_rights

import com.talreren.common.framework.network.ZAResponse

import io.reactivex.Observable

import retrofit2.http.POST

interface MemberRightsService {
    @POST("setting/agreeRightsUpgrade")
    fun agreeRightsUpgrade(): Observable<ZAResponse<ZAResponse.Data?>>?

    @POST("setting/cancelRightsUpgrade")
    fun cancelRightsUpgrade(): Observable<ZAResponse<ZAResponse.Data?>>?
}
