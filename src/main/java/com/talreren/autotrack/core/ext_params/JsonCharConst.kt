/*
 * Key names that ResponseEntry.parseHasNext reads from the response JSON.
 */
package com.talreren.autotrack.core.ext_params

/**
 * 解析 json 时需要用到的一些字符常量
 */
object JsonCharConst {

    const val IS_ERROR = "isError"
    const val DATA = "data"
    const val HAS_NEXT_KEY = "hasNext"

}
