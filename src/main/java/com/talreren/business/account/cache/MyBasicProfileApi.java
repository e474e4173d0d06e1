/*
 * Retrofit interface with one POST endpoint that returns a BasicProfileEntity wrapped in
 * ZAResponse as an RxJava Observable.
 */
package com.talreren.business.account.cache;

import com.talreren.common.framework.network.ZAResponse;
import com.talreren.common.iprovider.profile.BasicProfileEntity;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface MyBasicProfileApi {

    @POST("profile/getRealTimeProfile")
    Observable<ZAResponse<BasicProfileEntity>> getMyBasicProfile();
}
