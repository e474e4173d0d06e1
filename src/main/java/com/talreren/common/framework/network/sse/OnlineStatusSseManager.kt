package com.talreren.common.framework.network.sse

import android.content.Context
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Online-status event stream, driven by ZAApplication (init, login/logout broadcasts, foreground and
 * background). The app names no stream address, so this keeps the state those calls set and opens
 * no connection.
 */
object OnlineStatusSseManager {
    private var appContext: Context? = null
    private var loggedIn = false
    private var paused = true

    /**
     * Built on first use. Only connecting is limited to 15 s, so an idle event stream stays open.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            // 读超时为0，SSE长连接不做读超时
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(true)
            .build()
    }

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    fun onUserLogin() {
        loggedIn = true
    }

    fun onUserLogout() {
        loggedIn = false
    }

    fun onLoginInvalid(reason: String) {
        loggedIn = false
    }

    fun resume() {
        paused = false
    }

    fun pause() {
        paused = true
    }

    fun release() {
        paused = true
        loggedIn = false
        appContext = null
    }
}
