/*
 * Endpoint paths that UploadServer appends to the base URL before its query string.
 */
package com.talreren.lib.datasystem.api

object DataSystemUrl {

    const val CHECK_SWITCH = "admin/checkIfToUploadLog.do"
    const val UPLOAD = "monitor/batchCollect.do"

}
