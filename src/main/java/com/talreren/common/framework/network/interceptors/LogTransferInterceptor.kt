/*
 * Rewrites any request whose URL contains the local temporary log-upload path so it goes to
 * logTransferDc.do instead; every other request passes down the chain unchanged.
 */
package com.talreren.common.framework.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response

class LogTransferInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val url = request.url()
        val address = url.toString()
        // 本地临时日志上报请求改发到 logTransferDc.do
        if (address.contains("log/logTransferDcLocalTemp.do")) {
            // Index 1 is the second path segment: for /log/logTransferDcLocalTemp.do this drops
            // the file name and appends the new one, giving /log/logTransferDc.do.
            val newUrl = url.newBuilder()
                    .scheme(url.scheme())
                    .host(url.host())
                    .port(url.port())
                    .removePathSegment(1)
                    .addEncodedPathSegment("logTransferDc.do")
                    .build()
            request = request.newBuilder().url(newUrl).build()
        }
        return chain.proceed(request)
    }

}
