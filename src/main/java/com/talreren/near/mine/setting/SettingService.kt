/*
 * Retrofit interface for settings requests. Update-window data, logout and the rights list return
 * RxJava Observables, while the user-switch lookup, the account-cancellation precheck and switch
 * toggling are suspend calls that return a nullable Retrofit Response. Form-encoded methods send
 * their arguments as named fields, and getSystemUserSwitch sends its types as a single string.
 */
package com.talreren.near.mine.setting

import com.talreren.business.upgrade.login_layer.LoginUpdateWindowEntity
import com.talreren.common.framework.network.ZAResponse
import com.talreren.near.mine.setting.account_and_safety.AccountAndSafetyEntity
import com.talreren.near.mine.setting.account_and_safety.UserSwitches
import com.talreren.near.mine.setting.rights_manage.RightsListEntity

import io.reactivex.Observable

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Paths that start with a slash resolve from the host root, and the rest resolve relative to the
 * base URL's path.
 */
interface SettingService {
    //从服务端获取升级信息
    @POST("loginWindow/getWindowData/1.do")
    fun getLoginUpdateWindowData(): Observable<ZAResponse<LoginUpdateWindowEntity>>?

    @POST("user/logout.do")
    fun logout(): Observable<ZAResponse<ZAResponse.Data>>

    /**
     * 获取功能权限页面列表接口
     */
    @POST("setting/getFuncSettings")
    fun getRightsList(): Observable<ZAResponse<RightsListEntity>>

    /**
     * 批量获取系统相关用户开关状态
     */
    @FormUrlEncoded
    @POST("/system/userSwitch/getStatuses")
    suspend fun getSystemUserSwitch(@Field("types") types: String):
            Response<ZAResponse<UserSwitches>>?

    /**
     * 注销账号，检查是否满足注销条件
     */
    @POST("/logoff/checkBeforeIntoLogoffPage.do")
    suspend fun checkBeforeCancelAccount()
            : Response<ZAResponse<AccountAndSafetyEntity>>?

    /**
     * 切换系统相关用户开关
     */
    @FormUrlEncoded
    @POST("system/userSwitch/toggle")
    suspend fun changeSystemUserSwitch(
        @Field("status") status: Int,
        @Field("type") type: Int
    ): Response<ZAResponse<ZAResponse.Data>>?
}
