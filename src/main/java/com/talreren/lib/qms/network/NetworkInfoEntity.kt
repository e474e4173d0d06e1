/*
 * Serializable holder for one network measurement: connection type, operator code, and ping, DNS,
 * TCP and TLS values that default to -1. toString delegates to JsonUtils.toJson.
 */
package com.talreren.lib.qms.network

import com.talreren.zaloggo.utils.JsonUtils

import java.io.Serializable

data class NetworkInfoEntity(
        var type: Int = 0,// 设备当前网络类型（WIFI、4G、3G、2G）
        var isp: Int = 0,
         var ping:Int=-1,
        var dns: Int = -1,
        var tcp: Int = -1,
        var tls: Int = -1
) : Serializable {

    override fun toString(): String {
        return JsonUtils.toJson(this)
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkInfoEntity) return false

        if (type != other.type) return false
        if (isp != other.isp) return false
        if (ping != other.ping) return false
        if (dns != other.dns) return false
        if (tcp != other.tcp) return false
        if (tls != other.tls) return false

        return true
    }

    /**
     * Folds the six fields in declaration order with multiplier 31; these are the same fields
     * equals compares, and Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + isp
        result = 31 * result + ping
        result = 31 * result + dns
        result = 31 * result + tcp
        result = 31 * result + tls
        return result
    }


}
