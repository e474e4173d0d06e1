/*
 * Retrofit endpoint that posts the report data string as a form field and emits the server's
 * response through an Observable.
 */
package com.talreren.common.statistics.unified.api

import com.talreren.common.framework.network.ZAResponse

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UnifiedStatisticsApi {
    @POST("log/logToReport.do")
    @FormUrlEncoded
    fun transferUnifiedStatistics(@Field("reportDatas") reportDatas: String): Observable<ZAResponse<ZAResponse.Data>>
}
