package com.talreren.network.fileLoad.service;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Fetches any URL as a raw body (config files, certificates, dictionaries).
 */
public interface FileLoadService {

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);
}
