/*
 * Times the DNS, TLS and TCP connect phases of one HTTP request to the configured QMS URL. execute
 * sends the request on the IO dispatcher and closes the response. It then reads start and end
 * timestamps from NetWorkMonitor.requestEntity and returns the durations in an array ordered DNS,
 * TLS, TCP.
 */
package com.talreren.lib.qms.network

import com.talreren.lib.qms.QMS
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

class TcpInfoTask : INetWorkTask<Array<Int>> {
    private val okHttpClient = OkHttpClient().newBuilder()
        .readTimeout(5000, TimeUnit.MILLISECONDS)
        .writeTimeout(5000, TimeUnit.SECONDS)
        .eventListenerFactory(HttpEventListener.FACTORY)
        .build()

    private val request: Request = Request.Builder()
        .url(QMS.config.url)
        .cacheControl(CacheControl.Builder().maxAge(0, TimeUnit.SECONDS).build())
        .header("Proxy-Connection", "close")
        .header("Connection", "close")
        .build()
    override suspend fun execute() = withContext(Dispatchers.IO) {
        val DNS_INDEX = 0
        val TLS_INDEX = 1
        val TCP_INDEX = 2
        // Unrecorded or out-of-range phases stay -1.
        val speedArray = Array(3) { -1 }
        fun record(){
            val requestEntity = NetWorkMonitor.requestEntity
            // Timings are copied only if the shared entity's requestId equals
            // NetWorkMonitor.requestCounter and this coroutine is still active; otherwise every
            // slot stays -1.
            if (requestEntity.requestId == NetWorkMonitor.requestCounter && isActive){
                var dnsConsumer = (requestEntity.dnsEndTime - requestEntity.dnsStartTime)
                // Durations below zero or above 20,000 ms become -1, e.g. start 1000 and end 900
                // give -100, stored as -1.
                if (dnsConsumer < 0 || dnsConsumer > 20 * 1000) {
                    dnsConsumer = -1
                }
                speedArray[DNS_INDEX] = dnsConsumer.toInt()

                var tlsConsumer = (requestEntity.tlsEndTime - requestEntity.tlsStartTime)
                if (tlsConsumer < 0 || tlsConsumer > 20 * 1000) {
                    tlsConsumer = -1
                }
                speedArray[TLS_INDEX] = tlsConsumer.toInt()

                var tcpConsumer = (requestEntity.tcpEndTime - requestEntity.tcpStartTime)
                if (tcpConsumer < 0 || tcpConsumer > 20 * 1000) {
                    tcpConsumer = -1
                }
                speedArray[TCP_INDEX] = tcpConsumer.toInt()
            }
        }
        try {
            val call = okHttpClient.newCall(request)
            call.awaitResponse().close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs after success or failure, so a failed request still returns the phases that
            // were recorded before it failed.
            record()
        }
        speedArray
    }
}
