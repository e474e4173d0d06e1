/*
 * Retrofit interface with two POST endpoints, one returning the app configuration and one the
 * switch entity, each wrapped in ZAResponse as an RxJava Observable.
 */
package com.talreren.business.account.service;

import com.talreren.business.account.AppConfigEntity;
import com.talreren.business.account.switch_entity.SwitchEntity;
import com.talreren.common.framework.network.ZAResponse;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface AppConfigService {
    @POST("system/getAppConfig")
    Observable<ZAResponse<AppConfigEntity>> getAppConfig();

    @POST("system/getSwitches.do")
    Observable<ZAResponse<SwitchEntity>> getSwitch();
}
