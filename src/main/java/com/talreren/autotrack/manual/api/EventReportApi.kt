/*
 * Declares the one Retrofit form POST that sends event data: the path is inserted without
 * re-encoding, and the given map becomes the form fields.
 */
package com.talreren.autotrack.manual.api

import com.talreren.autotrack.core.server_config.network.Response
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface EventReportApi {

    @FormUrlEncoded
    @POST("{path}")
    fun reportEvent(
        @Path(value = "path", encoded = true) path: String,
        @FieldMap params: Map<String, String>
    ): Observable<Response<Response.Data>>
}
