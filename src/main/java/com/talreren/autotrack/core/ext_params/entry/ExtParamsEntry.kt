package com.talreren.autotrack.core.ext_params.entry

import java.io.Serializable

/**
 * description 扩展字段前端埋点
 */
data class ExtParamsEntry(
    val id: Int,
    val fieldName: String,
    val fieldDesc: String,
    val valuePath: String?,
    val url: String?,
    val path: String?
) : Serializable
