/*
 * Describes one dating session between a host and a guest, with display text, time, app and
 * channel details, and defines value equality over all nine fields.
 */
package com.talreren.message.ui.chat.entity

import com.talreren.network.entity.BaseEntity

class DatingInfo : BaseEntity() {
    private var afterDatingTime = false
    private lateinit var showInfo: String /* 展示信息*/
    private lateinit var showTime: String
    private lateinit var appId: String
    private var guestRespState: Int = 0
    private var hostId: Long = 0L
    private var guestId: Long = 0L
    private var channelName: String? = null
    private var token: String? = null

    /**
     * Every instance returns the same key.
     */
    override fun uniqueKey() = arrayOf("0")
    /**
     * equals, hashCode and toString read the lateinit showInfo, showTime and appId, so those must
     * be set before any of them runs, or Kotlin throws UninitializedPropertyAccessException.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DatingInfo) return false

        if (afterDatingTime != other.afterDatingTime) return false
        if (showInfo != other.showInfo) return false
        if (showTime != other.showTime) return false
        if (appId != other.appId) return false
        if (guestRespState != other.guestRespState) return false
        if (hostId != other.hostId) return false
        if (guestId != other.guestId) return false
        if (channelName != other.channelName) return false
        if (token != other.token) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual fold by 31, with the flag entering as 1 or 0 and null strings as 0. A
        // true flag starts the result at 1, and the next step makes it 31 plus showInfo's hash.
        var result = if (afterDatingTime) 1 else 0
        result = 31 * result + showInfo.hashCode()
        result = 31 * result + showTime.hashCode()
        result = 31 * result + appId.hashCode()
        result = 31 * result + guestRespState.hashCode()
        result = 31 * result + hostId.hashCode()
        result = 31 * result + guestId.hashCode()
        result = 31 * result + (channelName?.hashCode() ?: 0)
        result = 31 * result + (token?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DatingInfo(afterDatingTime=$afterDatingTime, showInfo=$showInfo, showTime=$showTime, appId=$appId, guestRespState=$guestRespState, hostId=$hostId, guestId=$guestId, channelName=$channelName, token=$token)"
    }

}
