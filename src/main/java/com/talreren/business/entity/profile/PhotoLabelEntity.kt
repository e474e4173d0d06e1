/*
 * Describes one photo label by an integer code, a name and an image string. equals and hashCode
 * cover all three fields, but uniqueKey returns an empty array, so the key does not separate
 * labels.
 */
package com.talreren.business.entity.profile

import com.talreren.network.entity.BaseEntity

class PhotoLabelEntity : BaseEntity() {
    //生活照标签类型
    var code: Int = 0
    //	生活照标签名
    var name: String? = null
    //	生活照标签图标
    var labelImg: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhotoLabelEntity) return false

        if (code != other.code) return false
        if (name != other.name) return false
        if (labelImg != other.labelImg) return false

        return true
    }

    /**
     * code and labelImg are non-null, so they are hashed directly. Only name needs the null-to-0
     * fallback.
     */
    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + labelImg.hashCode()
        return result
    }

    override fun toString(): String {
        return "PhotoLabelEntity(code=$code, name=$name, labelImg=$labelImg)"
    }

    override fun uniqueKey(): Array<String> {
        return arrayOf()
    }
}
