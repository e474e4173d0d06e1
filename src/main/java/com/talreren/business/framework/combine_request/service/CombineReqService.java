package com.talreren.business.framework.combine_request.service;

import com.talreren.common.framework.network.ZAResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Desc: 合并请求接口
 **/
public interface CombineReqService {

    /**
     * [合并请求] 大接口-获取
     */
    @FormUrlEncoded
    @POST("/combine/request.do")
    Observable<ZAResponse<Object>> getMergeRequest(
            @Field("combine_request_data_json") String jsonCombineContents);
}
