/*
 * Retrofit API with one POST call returning the available IM server, used by
 * ZAIMConfig.getIpList2.
 */
package com.talreren.common.framework.im.api;

import com.talreren.common.framework.im.entity.IMConnectEntity;
import com.talreren.common.framework.network.ZAResponse;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface IMConnectService {
    @POST("im/getAvailableServer.do")
    Observable<ZAResponse<IMConnectEntity>> getIMAvailableServer();
}
