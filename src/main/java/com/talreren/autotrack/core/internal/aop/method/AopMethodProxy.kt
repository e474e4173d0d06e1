/*
 * Callbacks MethodAop forwards for Retrofit request methods and network responses, with URLs and
 * parameters as plain strings.
 */
package com.talreren.autotrack.core.internal.aop.method

import com.talreren.autotrack.core.internal.proxy.interf.ICoexistProxy

/**
 * Hook方法和网络请求的代理类
 */
interface AopMethodProxy : ICoexistProxy {
    fun onRetrofitRequest(stack: String, relativeUrl: String)
    fun onNetworkResponse(response: String, urlPath: String, requestParams: Map<String, String>)
}
