/*
 * Declares the network endpoint that fetches intercept data for ForceUpdateAppPresenter.
 */
package com.talreren.near.mine.setting.login_intercept.api_service;

import com.talreren.common.framework.network.ZAResponse;
import com.talreren.near.mine.setting.login_intercept.entity.ForceUpdateEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 获取拦截消息，应用更新
 */
public interface UpdateAppService {
    /**
     * Sends the int as form field "code" in a URL-encoded POST and emits the wrapped result as an
     * RxJava Observable.
     */
    @FormUrlEncoded
    @POST("/system/getInterceptData")
    Observable<ZAResponse<ForceUpdateEntity>> getInterceptData(@Field("code") int type);
}
