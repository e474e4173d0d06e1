/*
 * Models one config entry as sent by the server and converts it into a LocalEventConfig. The
 * conversion reads resId, xpath and page from the extras JSON string, copies the plain fields and
 * groups the source list by id. equals and hashCode compare every field.
 */
package com.talreren.autotrack.core.server_config.entity

import android.text.TextUtils

import com.talreren.autotrack.core.ext_params.entry.ExtParamsEntry

import java.io.Serializable

import org.json.JSONException
import org.json.JSONObject

/**
 * 服务端配置信息
 */
class ServerConfig : Serializable{
    // 事件类型
    var eventType : Int? = null
    // 资源key，作为唯一标识
    var resourceKey : String? = null
    // 采集层级
    var accessPoint : Int? = null
    // 采集点Id
    var accessPointId : Long? = null
    // 是否有效
    var online = false
    // 其他内容，根据采集点来区分
    var extras : String? = null
    // 注册信息额外字段
    var parameters : List<ExtParamsEntry>? = null
    // 扩展字段（来源）
    var sources : List<ServerSourceEntity>? = null


    /**
     * 转为本地配置
     */
    fun toLocalEventConfig(): LocalEventConfig? {
        // Null or empty extras, or extras that are not valid JSON, give null instead of a config.
        if (extras != null && !TextUtils.isEmpty(extras)) {
            return try {
                val json = JSONObject(extras)
                val resId = json.optString("resId")
                val xpath = json.optString("xpath")
                val page = json.optString("page")
                val config = LocalEventConfig()
                // A null eventType or resourceKey leaves the LocalEventConfig default in place.
                eventType?.run {
                    config.eventType = this
                }
                resourceKey?.run {
                    config.resourceKey = this
                }
                config.accessPoint = accessPoint
                config.accessPointId = accessPointId
                config.onLine = online
                config.page = page
                config.xpath = xpath
                config.resId = resId
                config.parameters = parameters

                // 绑定扩展字段
                fillSourceList(config)
                config
            } catch (e: JSONException) {
                e.printStackTrace()
                null
            }

        } else {
            return null
        }
    }

    /**
     * 不同ID算不同记录
     * 相同ID，将描述合并到同一记录
     */
    private fun fillSourceList(config: LocalEventConfig) {
        // Even with no sources the config gets an empty list, never null.
        val sourceList = ArrayList<SourceEntity>()
        sources?.run {
            forEach {
                val sourceId = it.sourceId
                val sourceDataDesc = it.sourceDataDesc

                // Matching goes through the parsed int turned back to text, so ids ("3","a"),
                // ("3","b"), ("5","c") give [3:[a,b], 5:[c]]. "03" and "3" stay separate entries,
                // as does each id that fails to parse, since its stored 0 never matches the
                // original text.
                var sourceEntity = sourceList.firstOrNull {
                    it.id.toString() == sourceId
                }

                if (sourceEntity != null) {
                    sourceEntity.descList?.add(sourceDataDesc)
                } else {
                    sourceList.add(buildSource(sourceId, sourceDataDesc))
                }
            }
        }
        config.sourceList = sourceList
    }

    private fun buildSource(sourceId: String, sourceDataDesc: String) : SourceEntity =
        SourceEntity(
            try {
                // An id that is not a valid integer is stored as 0.
                sourceId.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                0
            },
            arrayListOf(sourceDataDesc)
        )


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ServerConfig

        if (eventType != other.eventType) return false
        if (resourceKey != other.resourceKey) return false
        if (accessPoint != other.accessPoint) return false
        if (accessPointId != other.accessPointId) return false
        if (online != other.online) return false
        if (extras != other.extras) return false
        if (parameters != other.parameters) return false
        // Lists compare element by element. ServerSourceEntity keeps the default equals, so
        // sources match only when they hold the same instances.
        if (sources != other.sources) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0 through the nullable hashCode extensions.
        var result = eventType.hashCode()
        result = 31 * result + (resourceKey?.hashCode() ?: 0)
        result = 31 * result + (accessPoint?.hashCode() ?: 0)
        result = 31 * result + (accessPointId?.hashCode() ?: 0)
        result = 31 * result + (if (online) 1 else 0)
        result = 31 * result + (extras?.hashCode() ?: 0)
        result = 31 * result + (parameters.hashCode() ?: 0)
        result = 31 * result + (sources.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ServerConfig(eventType=$eventType, resourceKey=$resourceKey, accessPoint=$accessPoint, accessPointId=$accessPointId, online=$online, extras=$extras, parameters=$parameters, sources=$sources)"
    }


}
