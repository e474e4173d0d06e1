/*
 * Declares the member center's suspend Retrofit calls: a form-encoded POST that sends productType
 * for the product list, and a POST with no fields for the pay types; each returns the raw Response
 * wrapping a ZAResponse.
 */
package com.talreren.near.mine.vip

import com.talreren.business.entity.MemberCenterInfo
import com.talreren.business.framework.pay.entity.PayType
import com.talreren.common.framework.network.ZAResponse

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MemberCenterService {

    /***
     * 获取会员中心数据
     */
    @FormUrlEncoded
    @POST("payment/productList.do")
    suspend fun getMemberCenterInfo(@Field("productType") productType: Int): Response<ZAResponse<MemberCenterInfo>>

    /***
     * 获取支付方式
     */
    @POST("payment/getPayTypes.do")
    suspend fun getPayTypes(): Response<ZAResponse<ZAResponse.ListData<PayType>>>
}
