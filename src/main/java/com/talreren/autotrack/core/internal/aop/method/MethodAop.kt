/*
 * @JvmStatic entry points relaying request and response events to the AopMethodProxy instances the
 * inherited forEach visits.
 */
package com.talreren.autotrack.core.internal.aop.method

import com.talreren.autotrack.core.internal.proxy.CoexistModeProxy

object MethodAop : CoexistModeProxy<AopMethodProxy>() {

    /**
     * 网络请求响应的回调
     */
    @JvmStatic
    fun hookNetworkResponse(response: String, urlPath: String, requestParams: Map<String, String>) {
        forEach { it.onNetworkResponse(response, urlPath, requestParams) }
    }

    /**
     * Retrofit 请求方法的回调
     */
    @JvmStatic
    fun hookRetrofitHttpServiceMethod(stack: String, relativeUrl: Any) {
        // The cast sits inside the lambda, so a non-String relativeUrl throws ClassCastException
        // only when a proxy is visited.
        forEach { it.onRetrofitRequest(stack, relativeUrl as String) }
    }
}
