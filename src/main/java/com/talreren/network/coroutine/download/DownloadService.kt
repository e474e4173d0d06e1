/*
 * Retrofit endpoint for a dynamic url; @Streaming keeps the response body unbuffered.
 */
package com.talreren.network.coroutine.download

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadService {

    @Streaming
    @GET
    suspend fun download(@Url url: String?): Response<ResponseBody>

}
