package com.talreren.common.framework.network.sse

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object OnlineStatusSseManager {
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
}
