/*
 * Declares the paged coin detail query that CoinDetailListViewModel calls, sent as a form-encoded
 * POST with page number and page size and returning a list payload wrapped in ZAResponse.
 */
package com.talreren.near.mine.coin

import com.talreren.common.framework.network.ZAResponse
import com.talreren.near.mine.entity.CoinDetailEntity
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * @desc 金币明细分页查询服务
 */
interface CoinDetailListService {
    @FormUrlEncoded
    @POST("/coin/find")
    suspend fun getCoinDetailList(
        @Field("page") page: Int,
        @Field("pageSize") pageSize: Int,
    ): Response<ZAResponse<ZAResponse.ListData<CoinDetailEntity>>>
}
