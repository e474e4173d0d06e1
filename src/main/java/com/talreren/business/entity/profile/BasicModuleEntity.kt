/*
 * Holds the basic profile module: the user, distance data, an avatar fill-in tip and a like-button
 * flag. Equality and hashing use those four fields, and the key is built from user, distance and
 * the inherited module.
 */
package com.talreren.business.entity.profile

/**
 * 对方、自己的基本资料
 */
class BasicModuleEntity : FileModuleEntity() {
    var user: ObjectUserEntity? = null
        private set
    var distance: DistanceEntity? = null
        private set
    var fillInAvatarTips: String? = null
        private set
    /**
     * showLikeBtx has no getter, yet it still counts in equals, hashCode and toString.
     */
    private var showLikeBtx: Boolean? = null

    /**
     * Each part becomes text through toString, so a null field gives the string "null" rather than
     * a null entry.
     */
    override fun uniqueKey(): Array<String?> {
        return arrayOf(user.toString(), distance.toString(), module.toString())
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is BasicModuleEntity) return false

        if (user != o.user) return false
        if (distance != o.distance) return false
        if (fillInAvatarTips != o.fillInAvatarTips) return false
        if (showLikeBtx != o.showLikeBtx) return false

        return true
    }

    override fun hashCode(): Int {
        var result = user?.hashCode() ?: 0
        result = 31 * result + (distance?.hashCode() ?: 0)
        result = 31 * result + (fillInAvatarTips?.hashCode() ?: 0)
        result = 31 * result + (showLikeBtx?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BasicModuleEntity(user=$user, distance=$distance, fillInAvatarTips=$fillInAvatarTips, showLikeBtx=$showLikeBtx)"
    }
}
