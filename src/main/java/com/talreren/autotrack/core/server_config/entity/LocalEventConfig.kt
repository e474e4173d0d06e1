/*
 * Holds one event collection config in local form, as built from a server config. Equality rests
 * only on accessPointId, and toString gives a compact JSON view.
 */
package com.talreren.autotrack.core.server_config.entity

import com.talreren.autotrack.core.ext_params.entry.ExtParamsEntry
import com.talreren.autotrack.core.global.logic_util.JSONUtil

import java.io.Serializable

import org.json.JSONObject

/**
 * 通用的事件配置
 */
class LocalEventConfig : Serializable {
    // 事件类型
    var eventType = -1
    // 资源key
    var resourceKey = ""
    // 采集层级
    var accessPoint : Int? = null
    // 采集点Id
    var accessPointId : Long? = null
    // 是否有效
    var onLine = true

    var xpath : String? = null

    var resId : String? = null

    var page : String? = null

    var sourceList : List<SourceEntity>? = null

    // 注册信息额外字段
    var parameters : List<ExtParamsEntry>? = null

    /**
     * Joins type and page, e.g. eventType 2 and page "home" give "2:home"; a null page gives
     * "2:null".
     */
    fun  getEventKey(): String = "$eventType:$page"

    /**
     * 通过采集点id来判断
     */
    override fun equals(other: Any?): Boolean {
        // Two configs without an accessPointId are equal only if they are the same instance.
        return other === this || other is LocalEventConfig && accessPointId != null && other.accessPointId == accessPointId
    }

    override fun hashCode(): Int {
        // Without an id the hash comes from the JSON text, which leaves out eventType, page,
        // onLine and parameters.
        return accessPointId?.hashCode() ?: (toString().hashCode())
    }

    override fun toString(): String {
        val json = JSONObject()
        json.put("resourceKey", resourceKey)
        accessPoint?.run {
            json.put("accessPoint", accessPoint)
        }
        xpath?.run {
            json.put("xpath", xpath)
        }
        accessPointId?.run {
            json.put("accessPointId", accessPointId)
        }
        resId?.run {
            json.put("resId", resId)
        }
        sourceList?.run {
            json.put("sourceList",  JSONUtil.toJsonString(sourceList!!))
        }
        return json.toString()
    }

}
