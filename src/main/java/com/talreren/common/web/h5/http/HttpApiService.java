/*
 * Retrofit GET service that takes the full request address at call time through @Url and emits
 * wrapped responses.
 */
package com.talreren.common.web.h5.http;

import com.talreren.common.framework.network.ZAResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface HttpApiService {

    @GET
    Observable<ZAResponse<Object>> httpGetRequest(@Url() String url);
}
