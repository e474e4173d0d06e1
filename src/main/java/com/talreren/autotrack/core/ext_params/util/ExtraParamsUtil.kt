/*
 * Exact-match checks of a string against fixed literals: empty JSON array text, empty JSON object
 * text, and the request and response keys.
 */
package com.talreren.autotrack.core.ext_params.util

object ExtraParamsUtil {
    fun isEmptyArray(value: String):Boolean{
        return "[]" == value
    }

    fun isEmptyObject(value: String):Boolean{
        return "{}" == value
    }

    fun isRequestKey(value: String):Boolean{
        return "request" == value
    }

    fun isResponseKey(value: String):Boolean{
        return "response" == value
    }
}
