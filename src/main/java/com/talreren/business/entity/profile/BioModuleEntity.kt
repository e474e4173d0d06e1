/*
 * Carries the bio module: the bio text, its audit value and a fill-in tip, compared by value
 * across those three fields.
 */
package com.talreren.business.entity.profile

/**
 * 对方、自己的个人说明
 */
class BioModuleEntity : FileModuleEntity() {
    var bio: String? = null
        private set
    /**
     * audit is private with no accessor, but it still feeds uniqueKey, equals and hashCode.
     */
    private var audit: Int? = null
    var fillInBioTips: String? = null
        private set

    /**
     * A null bio or audit becomes the string "null" through toString, so a missing value still
     * yields a fixed key entry.
     */
    override fun uniqueKey(): Array<String?> {
        return arrayOf(bio.toString(), audit.toString(), module.toString())
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is BioModuleEntity) return false

        if (bio != o.bio) return false
        if (audit != o.audit) return false
        if (fillInBioTips != o.fillInBioTips) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bio?.hashCode() ?: 0
        result = 31 * result + (audit?.hashCode() ?: 0)
        result = 31 * result + (fillInBioTips?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BioModuleEntity(bio=$bio, audit=$audit, fillInBioTips=$fillInBioTips)"
    }
}
