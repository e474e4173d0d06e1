/*
 * Holds a path and parameter name; getParams returns an empty ordered map unless overridden.
 */
package com.talreren.autotrack.core.config.bean

/**
 * 服务器配置类
 */
open class ServerConfig(val path: String, val paramName: String) {
    open fun getParams(): MutableMap<String?, String?> {
        return LinkedHashMap<String?, String?>()
    }
}
