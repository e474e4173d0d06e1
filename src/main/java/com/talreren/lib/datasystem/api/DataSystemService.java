/*
 * Retrofit declarations for upload and check calls. Each call takes its full target through @Url
 * and returns an RxJava Observable wrapped in DSZAResponse, so the request only runs once
 * subscribed.
 */
package com.talreren.lib.datasystem.api;

import com.talreren.lib.datasystem.entity.CheckNeedUploadEntity;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface DataSystemService {

    @POST
    Observable<DSZAResponse<DSZAResponse.Data>> uploadLogFile(@Url String url, @Body RequestBody body);

    /**
     * The params map is sent as query-string pairs, because a GET carries no body.
     */
    @GET
    Observable<DSZAResponse<DSZAResponse.Data>> uploadSingle(@Url String url, @QueryMap HashMap<String, String> params);

    /**
     * The content type comes from the RequestBody the caller builds.
     */
    @POST
    Observable<DSZAResponse<DSZAResponse.Data>> uploadBatch(@Url String url, @Body RequestBody body);

    /**
     * The payload is typed as CheckNeedUploadEntity rather than DSZAResponse.Data.
     */
    @GET
    Observable<DSZAResponse<CheckNeedUploadEntity>> checkNeedUpload(@Url String url);
}
