/*
 * Retrofit API that posts a form-encoded field named type to system/appRecord.do and emits the
 * parsed ZAResponse as an RxJava Observable.
 */
package com.talreren.common.framework.app_record;

import com.talreren.common.framework.network.ZAResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AppCapacityService {
    @FormUrlEncoded
    @POST("system/appRecord.do")
    Observable<ZAResponse<ZAResponse.Data>> reportCapacity(@Field("type") int type);
}
