/*
 * Carries the server's reply: the config version that drives ConfigRequestCaller, an optional
 * notice version and the config list. Equality and hash cover all three fields.
 */
package com.talreren.autotrack.core.server_config.entity

import java.io.Serializable

/**
 * 服务端配置信息返回对象
 */
class ServerConfigResponse : Serializable {

    // app配置版本号
    var appConfigVersion : Long = 0L
    // 通知执行用户操作的版本号
    var noticeExecuteVersion : Int? = null
    // 配置列表
    var configs : List<ServerConfig>? = null


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ServerConfigResponse

        if (appConfigVersion != other.appConfigVersion) return false
        if (noticeExecuteVersion != other.noticeExecuteVersion) return false
        // The lists are compared element by element with ServerConfig's field-wise equals.
        if (configs != other.configs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = appConfigVersion.hashCode()
        // A null noticeExecuteVersion or configs hashes as 0.
        result = 31 * result + noticeExecuteVersion.hashCode()
        result = 31 * result + configs.hashCode()
        return result
    }

    override fun toString(): String {
        return "ServerConfigResponse(appConfigVersion=$appConfigVersion, noticeExecuteVersion=$noticeExecuteVersion, configs=$configs)"
    }

}
