/*
 * Holds the three joined event strings sent to the server and renders itself as JSON through
 * JSONUtil.
 */
package com.talreren.autotrack.manual.entity

import com.talreren.autotrack.core.global.logic_util.JSONUtil
import java.io.Serializable

class EventUploadEntity(
    private var extInts: String?,
    private var extStrings: String?,
    private var regularParam: String?
) : Serializable {

    override fun toString(): String {
        return JSONUtil.toJsonString(this)
    }
}
