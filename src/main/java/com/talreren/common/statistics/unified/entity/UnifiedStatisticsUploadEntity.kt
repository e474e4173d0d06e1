/*
 * Holds three optional string payloads for one statistics record; it is Serializable, and toString
 * renders the whole object as JSON.
 */
package com.talreren.common.statistics.unified.entity

import com.talreren.zaloggo.utils.JsonUtils

import java.io.Serializable

/**
 * 统计上传实体
 */
class UnifiedStatisticsUploadEntity(
    /*公共扩展integer数据*/
    private var extInts: String?,
    /*公共扩展string数据*/
    private var extStrings: String?,
    /*业务自定义参数*/
    private var regularParam: String?
) : Serializable {
    override fun toString(): String {
        return JsonUtils.toJson(this)
    }
}
