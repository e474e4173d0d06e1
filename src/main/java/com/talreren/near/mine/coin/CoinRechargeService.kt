/*
 * Retrofit endpoints behind the coin screen: form-posting productType and pageLocation loads the
 * balance and product list, and a parameterless POST loads the available pay types.
 */
package com.talreren.near.mine.coin

import com.talreren.business.entity.MemberCenterInfo
import com.talreren.business.framework.pay.entity.PayType
import com.talreren.common.framework.network.ZAResponse

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface CoinRechargeService {
  @FormUrlEncoded @POST("payment/productList.do") suspend fun getCoinRechargeInfo(
    @Field("productType") productType: Int,
    @Field("pageLocation") pageLocation: Int,
  ): Response<ZAResponse<MemberCenterInfo>>

  @POST("payment/getPayTypes.do") suspend fun getPayTypes(): Response<ZAResponse<ZAResponse.ListData<PayType>>>
}
