/*
 * Retrofit payment endpoints. The two suspend calls post identical createOrder forms and differ
 * only in the type their response is parsed into, while the status query returns an RxJava
 * Observable.
 */
package com.talreren.business.framework.pay.service

import com.talreren.business.framework.pay.entity.AlipayOrder
import com.talreren.business.framework.pay.entity.OrderStatusEntity
import com.talreren.business.framework.pay.entity.WechatPayOrder
import com.talreren.common.framework.network.ZAResponse

import io.reactivex.Observable

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PayService {
    /**
     * Same path and fields as createAlipayOrder, parsed as WechatPayOrder. It returns the whole
     * Response, so the HTTP status can be read.
     */
    @POST("payment/createOrder.do")
    @FormUrlEncoded
    suspend fun createWechatPayOrder(
        @Field("payTypeId") payTypeId: Int,
        @Field("source") source: Int,
        @Field("productId") productId: Long,
        @Field("objectId") objectId: Long
    ): Response<ZAResponse<WechatPayOrder>>

    @POST("payment/createOrder.do")
    @FormUrlEncoded
    suspend fun createAlipayOrder(
        @Field("payTypeId") payTypeId: Int,
        @Field("source") source: Int,
        @Field("productId") productId: Long,
        @Field("objectId") objectId: Long
    ): Response<ZAResponse<AlipayOrder>>

    /**
     * The leading slash resolves this path from the host root rather than from the base URL's
     * path. The businessType field is filled from the payType argument.
     */
    @POST("/payment/getPaymentStatus.do")
    @FormUrlEncoded
    fun getPaymentStatus(
        @Field("orderId") orderId: String?, @Field("businessType") payType: Int
    ): Observable<ZAResponse<OrderStatusEntity>>
}
