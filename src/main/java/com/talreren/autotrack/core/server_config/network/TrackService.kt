/*
 * Declares a Retrofit call that posts the config version and notice execute version as form fields
 * and emits the server's config response as an Observable.
 */
package com.talreren.autotrack.core.server_config.network

import com.talreren.autotrack.core.server_config.entity.ServerConfigResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TrackService {
    @FormUrlEncoded
    @POST("/log/getClientConfigs")
    fun getTrackConfig(
        @Field("appConfigVersion") appConfigVersion: Long,
        @Field("noticeExecuteVersion") noticeExecuteVersion: Int?
    ): Observable<Response<ServerConfigResponse>>
}
