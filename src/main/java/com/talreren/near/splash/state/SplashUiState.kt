package com.talreren.near.splash.state

import com.talreren.business.mvvm.BaseUiState
import com.talreren.near.login.entity.LoginConfigInfoEntity

/**
 * 启动相关页面UI State
 **/
sealed class SplashUiState : BaseUiState() {

    // 配置信息
    data class LoginConfigSuccess(val entity: LoginConfigInfoEntity?) : SplashUiState()

    // 刷新 token 成功
    object LoginSuccess : SplashUiState()

    // 刷新 token 错误
    data class LoginErrorCode(
        val errorCode: String?,
        val errorMessage: String?
    ) : SplashUiState()

    // 跳转主页
    object GoMainPage : SplashUiState()

    // 跳转引导页
    object GoGuidePage : SplashUiState()

}
