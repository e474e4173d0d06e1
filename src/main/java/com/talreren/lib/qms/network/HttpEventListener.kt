/*
 * Builds a timestamped text log of one OkHttp call and copies DNS, TCP and TLS timings into the
 * shared NetWorkMonitor.requestEntity. HttpEventListenerFactory creates one listener per call and
 * passes the creation time as startTime. Every override calls super first, then recordEvent
 * appends the elapsed milliseconds and the event name. callStart has to run first: it takes the
 * next number from NetWorkMonitor.requestCounter and resets the shared entity. Later timing writes
 * happen only while that number is still the counter's latest value.
 */
package com.talreren.lib.qms.network

import com.talreren.log.LogUtils

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.Locale

import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

class HttpEventListener(
    url: HttpUrl,
    private val startTime: Long
) : EventListener() {

    /**
     * Starts with the URL and a CRLF and is never cleared, so each print repeats every line
     * recorded so far.
     */
    private val requestLog: StringBuilder

    /**
     * Stays null until callStart; before that, isCurrentRequest compares the counter with null and
     * is false.
     */
    private var requestNumber: Long? = null

    init {
        requestLog = StringBuilder(url.toString()).append("\r\n")
    }

    companion object {
        val FACTORY: EventListener.Factory = HttpEventListenerFactory
    }

    /**
     * True only while no other call has started since this one's callStart. Once a newer call
     * increments requestCounter, this listener stops writing to the shared entity, so an older
     * overlapping call cannot overwrite the newest call's timings.
     */
    private val isCurrentRequest: Boolean
        get() {
            val netWorkMonitor = NetWorkMonitor
            return netWorkMonitor.requestCounter.get() == requestNumber
        }

    private fun recordEvent(name: String) {
        // The offset is measured from startTime; e.g. 120 ms in, dnsStart appends "120
        // ms-dnsStart" and a CRLF.
        val timeOffset = System.currentTimeMillis() - startTime
        requestLog.append(String.format(Locale.CHINA, "%d ms-%s", timeOffset, name)).append("\r\n")
        // Names are matched ignoring case. Because responseBodyStart comes before callEnd, one
        // call can print twice, and the second print includes the first one's lines.
        if (name.equals("callEnd", true) ||
            name.equals("callFailed", true) ||
            name.equals("responseBodyStart", true)
        ) {
            print()
        }
    }

    private fun print() {
        LogUtils.info("netlog", requestLog.toString())
    }


    //======================重写okhttp的事件监听===============

    override fun callEnd(call: Call) {
        super.callEnd(call)
        recordEvent("callEnd")
    }


    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        recordEvent("callFailed")
        ioe.printStackTrace()
        LogUtils.info("netlog====callFailed====" + Unit)
    }

    override fun callStart(call: Call) {
        super.callStart(call)
        val netWorkMonitor = NetWorkMonitor
        // The increment hands this call its number, and reset then restores the shared timings to
        // their defaults before this call's DNS and connect events fill them in.
        requestNumber = netWorkMonitor.requestCounter.incrementAndGet()
        netWorkMonitor.requestEntity.reset()
        netWorkMonitor.requestEntity.requestId=netWorkMonitor.requestCounter


        requestLog.append("第" + netWorkMonitor.requestCounter + "个请求：======requestId=" + netWorkMonitor.requestEntity.requestId)
            .append("\r\n")
        recordEvent("callStart")
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        if (isCurrentRequest) {
            NetWorkMonitor.requestEntity.tcpEndTime = System.currentTimeMillis()
        }
        recordEvent("connectEnd")
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)

        if (isCurrentRequest) {
            // A failed connect marks tcpEndTime with Long.MAX_VALUE instead of a time.
            NetWorkMonitor.requestEntity.tcpEndTime = Long.MAX_VALUE
        }
        ioe.printStackTrace()
        LogUtils.info("netlog====connectFailed==" + Unit)
        recordEvent("connectFailed")
    }

    /**
     * connectStart/connectEnd bracket the TCP connect, dnsStart/dnsEnd the lookup, and
     * secureConnectStart/secureConnectEnd the TLS handshake. A call that reuses a pooled
     * connection gets none of these events, so its fields keep the reset defaults.
     */
    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        if (isCurrentRequest) {
            NetWorkMonitor.requestEntity.tcpStartTime = System.currentTimeMillis()
        }
        recordEvent("connectStart")
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
        recordEvent("connectionAcquired")
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)
        recordEvent("connectionReleased")
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        if (isCurrentRequest) {
            NetWorkMonitor.requestEntity.dnsEndTime = System.currentTimeMillis()
        }
        recordEvent("dnsEnd")
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        if (isCurrentRequest) {
            NetWorkMonitor.requestEntity.dnsStartTime = System.currentTimeMillis()
        }
        recordEvent("dnsStart")
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)
        recordEvent("requestBodyEnd")
    }


    override fun requestBodyStart(call: Call) {
        super.requestBodyStart(call)
        recordEvent("requestBodyStart")
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        recordEvent("requestHeadersEnd")

    }

    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)

        recordEvent("requestHeadersStart")
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
        recordEvent("responseBodyEnd")
    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
        recordEvent("responseBodyStart")
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        recordEvent("responseHeadersEnd")
    }

    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)
        recordEvent("responseHeadersStart")
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        if (isCurrentRequest) {
            NetWorkMonitor.requestEntity.tlsEndTime =
                System.currentTimeMillis()
        }
        recordEvent("secureConnectEnd")
    }

    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)
        if (isCurrentRequest) {
            NetWorkMonitor.requestEntity.tlsStartTime =
                System.currentTimeMillis()
        }
        recordEvent("secureConnectStart")
    }

}
