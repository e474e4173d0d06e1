/*
 * Splash screen view model that handles intents from intentFlow and picks the start page only when
 * both a two-second countdown and the auto-login signal have finished. The two flags are shared
 * state: whichever of onAutoLoginComplete or the timer's onFinish comes second finds both true in
 * dispatchStartPage and emits the main or guide page. Config and token renewal requests go through
 * the repository, and their results come back as SplashUiState.
 */
package com.talreren.near.splash.viewmodel

import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.viewModelScope

import com.talreren.business.account.AccountManager
import com.talreren.business.mvvm.BaseViewModel
import com.talreren.common.framework.network.CookieManager
import com.talreren.lib.datasystem.DataSystem
import com.talreren.near.login.manager.LoginConfigManager
import com.talreren.near.splash.intent.SplashIntent
import com.talreren.near.splash.repository.SplashLoginRepository
import com.talreren.near.splash.state.SplashUiState

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * 闪屏页ViewModel
 **/
class SplashViewModel : BaseViewModel<SplashIntent>() {

    /**
     * Null means no timer exists, so startTimer creates one only when this is null.
     */
    private var countDownTimer: CountDownTimer? = null
    private var autoLoginComplete: Boolean = false
    private var timerFinished: Boolean = false
    //启动页自动登录相关repository
    private val splashLoginRepository by lazy(LazyThreadSafetyMode.NONE) { SplashLoginRepository() }

    init {
        viewModelScope.launch {
            intentFlow.collect {
                when (it) {
                    is SplashIntent.StartTimer -> startTimer()
                    is SplashIntent.EndTimer -> stopTimer()
                    is SplashIntent.AutoLoginComplete -> onAutoLoginComplete()
                    is SplashIntent.LoginConfig -> requestLoginConfig()
                    is SplashIntent.ReNewLogin -> requestReNewLogin()
                }
            }
        }
    }

    private fun onAutoLoginComplete() {
        autoLoginComplete = true

        dispatchStartPage()
    }

    /**
     * 通过定时器与自动登录状态，判断是否跳转页面
     */
    @Synchronized
    private fun dispatchStartPage() {
        // Neither flag alone navigates. For example, if auto-login completes at 500 ms, this check
        // does nothing until onFinish at 2000 ms sets timerFinished and calls again.
        if (autoLoginComplete && timerFinished) {
            // The main page needs both a logged-in account and a non-null appConfig; if either is
            // missing, the guide page is shown.
            if (AccountManager.getInstance().isLogin && AccountManager.getInstance().appConfig != null) {
                //Present main Page
                viewModelScope.launch {
                    setUiState(SplashUiState.GoMainPage)
                }
            } else {
                //  本地无cookie 或是token 失效， present 引导页
                viewModelScope.launch {
                    setUiState(SplashUiState.GoGuidePage)
                }
            }
        }
    }

    private fun reCheckStartPage() {
        dispatchStartPage()
    }

    fun stopTimer() {
        // Cancelling leaves timerFinished false, so navigation waits until a later StartTimer runs
        // a new countdown to its end.
        cancelTimer()
        // Clearing the field lets the null check in startTimer create a fresh timer.
        countDownTimer = null
    }

    // 是否有 cookie
    fun hasLoginCookie(): Boolean {
        return CookieManager.isLoggedIn()
    }

    //cookie是否过期
    fun hasRenewCookie(): Boolean {
        return CookieManager.isTokenExpired()
    }


    /**
     * 请求登录配置
     */
    private fun requestLoginConfig() {
        // Only a successful result stores the config in LoginConfigManager and emits a state; a
        // failure emits nothing.
        splashLoginRepository.getConfig(viewModelScope, {
            if (it.isSuccess()) {
                LoginConfigManager.getInstance().configInfo = it.data
                setUiState(SplashUiState.LoginConfigSuccess(it.data))
            }
        })
    }

    /**
     * 调用接口刷新令牌
     */
    private fun requestReNewLogin() {
        splashLoginRepository.reNewLogin(viewModelScope, {
            if (it.isSuccess()) {
                setUiState(SplashUiState.LoginSuccess)
            } else if (it.isBusinessError()) {
                DataSystem.newNamedCodeBuilder("login").level(Log.ERROR)
                    .log("renewLogin error! errorCode=" + it.errorCode + "   errorMessage=" + it.message)
                // A business error with an empty code is only logged and emits no state.
                if (!TextUtils.isEmpty(it.errorCode)) {
                    setUiState(SplashUiState.LoginErrorCode(it.errorCode, it.message))
                }
            } else {
                DataSystem.newNamedCodeBuilder("login").level(Log.ERROR)
                    .log("renewLogin error! error=" + it.message)
                // A non-business failure always emits an error state, with empty strings for both
                // code and message.
                setUiState(SplashUiState.LoginErrorCode("", ""))
            }
        })
    }

    private fun startTimer() {
        if (countDownTimer == null) {
            // The timer runs 2000 ms with 1000 ms ticks; ticks keep timerFinished false until
            // onFinish.
            countDownTimer = object : CountDownTimer(2000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    timerFinished = false
                }

                override fun onFinish() {
                    timerFinished = true

                    reCheckStartPage()
                }
            }.apply {
                start()
            }
        }
    }

    private fun cancelTimer() {
        countDownTimer?.cancel()
    }
}
