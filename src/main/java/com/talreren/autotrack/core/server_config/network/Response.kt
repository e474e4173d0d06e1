/*
 * A generic reply envelope: data is typed by T and stays null when absent, and isError defaults to
 * false.
 */
package com.talreren.autotrack.core.server_config.network

import java.io.Serializable

/**
 * 服务端统一返回结构：{"isError": false, "errorCode": "…", "errorMessage": "…", "data": {…}}
 */
class Response<T> : Serializable {

    var data: T? = null
    var errorCode: String? = null
    var errorMessage: String? = null
    var isError: Boolean = false

    open class Data : Serializable {
        var msg: String? = null
    }
}
