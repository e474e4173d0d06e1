/*
 * Mutable per-request timing record whose start fields default to 0 and end fields to -1, so an
 * untouched pair has its end before its start.
 */
package com.talreren.lib.qms.network

import java.util.concurrent.atomic.AtomicLong

data class NetworkRequestEntity(
        var requestId: AtomicLong? = null,
        var dnsStartTime: Long = 0,
        var dnsEndTime: Long = -1,
        var tcpStartTime: Long = 0,
        var tcpEndTime: Long = -1,
        var tlsStartTime: Long = 0,
        var tlsEndTime: Long = -1
) {

    /**
     * Restores those defaults but leaves requestId as it is.
     */
    fun reset() {
        dnsStartTime = 0
        dnsEndTime = -1
        tcpStartTime = 0
        tcpEndTime = -1
        tlsStartTime = 0
        tlsEndTime = -1
    }


}
