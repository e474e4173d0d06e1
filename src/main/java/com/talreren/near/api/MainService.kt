/*
 * Declares the Retrofit POST endpoints this module calls, each returning an RxJava Observable that
 * wraps a ZAResponse. Retrofit sends no request until a caller subscribes. Paths that begin with a
 * slash resolve against the host root, not the base URL's path, unlike the two paths without one.
 * Only the two methods marked FormUrlEncoded send form fields in the request body.
 */
package com.talreren.near.api

import com.talreren.business.upgrade.entity.LoginWindowFlag
import com.talreren.business.upgrade.login_layer.LoginUpdateWindowEntity
import com.talreren.common.framework.network.ZAResponse
import com.talreren.near.entity.TabStatusInfoEntity
import com.talreren.near.entity.TaskTabResultEntity

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MainService {
    /**
     * 获取底导标签状态信息
     */
    @POST("statusInfo/getFootTabStatusInfo.do")
    fun getTabStatusInfo(): Observable<ZAResponse<TabStatusInfoEntity>>?

    /**
     * 查询开屏更新弹窗
     */
    @POST("loginWindow/getWindowData/1.do")
    fun getLoginUpdateWindowData(): Observable<ZAResponse<LoginUpdateWindowEntity>>?

    /**
     * 获取登录弹窗标记
     */
    @POST("/loginWindow/getWindowFlag")
    fun getLoginWindowFlag(): Observable<ZAResponse<LoginWindowFlag>>?

    /**
     * 上报个推ID
     */
    @FormUrlEncoded
    @POST("/system/pushBind")
    fun pushBind(@Field("getuiCid") getuiCid: String?): Observable<ZAResponse<ZAResponse.Data>>

    /**
     * 查询任务Tab的信息
     */
    @FormUrlEncoded
    @POST("/task/isShowTaskTag")
    fun isShowTakTab(@Field("userId") userId: Long): Observable<ZAResponse<TaskTabResultEntity>>
}
