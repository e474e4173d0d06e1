/*
 * Read-only view of a user's real-name certification: icon URL, description, the name and ID
 * number after certification, and whether certification is done. Equality, hashing and toString
 * cover all five fields. The unique key is a constant, so two instances with different data still
 * give the same key.
 */
package com.talreren.business.certificate.entity

import com.talreren.network.entity.BaseEntity

class MyCertifyDetailEntity : BaseEntity() {
    // 实名认证icon
    var iconUrl: String? = null
        private set

    // 认证描述
    var desc: String? = null
        private set

    // 认证后的真实姓名
    var markRealName: String? = null
        private set

    // 认证后的身份证号码
    var markIdCardNo: String? = null
        private set

    // 是否已认证
    var certificated = false
        private set

    override fun uniqueKey(): Array<String> {
        // Returns one fixed empty element, the same for every instance.
        return arrayOf("")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyCertifyDetailEntity) return false

        if (iconUrl != other.iconUrl) return false
        if (desc != other.desc) return false
        if (markRealName != other.markRealName) return false
        if (markIdCardNo != other.markIdCardNo) return false
        if (certificated != other.certificated) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier fold. Null fields add 0 and certificated adds 1 or 0, so equal
     * objects always hash alike.
     */
    override fun hashCode(): Int {
        var result = iconUrl?.hashCode() ?: 0
        result = 31 * result + (desc?.hashCode() ?: 0)
        result = 31 * result + (markRealName?.hashCode() ?: 0)
        result = 31 * result + (markIdCardNo?.hashCode() ?: 0)
        result = 31 * result + (if (certificated) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "MyCertifyDetailEntity(iconUrl=$iconUrl, desc=$desc, markRealName=$markRealName, markIdCardNo=$markIdCardNo, certificated=$certificated)"
    }
}
