/*
 * Holds one source id with all its descriptions, as grouped by ServerConfig.fillSourceList.
 */
package com.talreren.autotrack.core.server_config.entity

import java.io.Serializable

/**
 * 服务端扩展字段，用来描述来源数据
 * 本地采用集合来描述
 */
class SourceEntity(val id: Int, val descList: ArrayList<String>?) : Serializable{

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SourceEntity

        if (id != other.id) return false
        // Entries are equal when ids match and the description lists hold equal strings in the
        // same order. The hash follows the same two fields.
        if (descList != other.descList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (descList.hashCode()
                )
        return result
    }

    override fun toString(): String {
        return "SourceEntity(id=$id, descList=$descList)"
    }


}
