/*
 * Response envelope whose data, errorCode, errorMessage and isError can only be set from inside
 * the class; ListData adds a hasNext flag and an item list to Data.
 */
package com.talreren.lib.datasystem.api

import java.io.Serializable

class DSZAResponse<T> : Serializable {

    var data: T? = null
        private set
    var errorCode: String? = null
        private set
    var errorMessage: String? = null
        private set
    var isError: Boolean = false
        private set

    open class Data : Serializable {
        var msg: String? = null
    }

    class ListData<T> : DSZAResponse.Data() {
        var hasNext: Boolean = false
        var list: ArrayList<T>? = null
    }
}
