package com.talreren.near.recommend.service

import com.talreren.business.entity.MemberCenterInfo
import com.talreren.business.framework.pay.entity.PayType
import com.talreren.common.framework.network.ZAResponse

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 金币充值浮窗数据接口
 */
interface CoinRechargeDialogService {

    /**
     * 获取金币套餐选择信息
     */
    @POST("payment/productList.do")
    @FormUrlEncoded
    suspend fun getCoinRechargeInfo(@Field("productType") productType: Int, @Field("pageLocation") pageLocation: Int): Response<ZAResponse<MemberCenterInfo>>

    /**
     * 金币充值支付方式
     */
    @POST("payment/getPayTypes.do")
    suspend fun getPayTypes(): Response<ZAResponse<ZAResponse.ListData<PayType>>>
}
