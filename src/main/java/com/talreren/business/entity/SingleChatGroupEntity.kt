/*
 * Groups single-chat products with their banners and an object id, and is nested inside
 * MemberCenterInfo. All three fields feed equals, hashCode and uniqueKey.
 */
package com.talreren.business.entity

import com.talreren.network.entity.BaseEntity

class SingleChatGroupEntity : BaseEntity() {
    val banners: List<BannerEntity>? = null

    private val objectId: Long? = null

    val products: List<SingleChatEntity>? = null

    override fun uniqueKey(): Array<String> {
        // products.toString renders each SingleChatEntity with all seven fields, so the key
        // changes with any product field. A null list yields "null".
        return arrayOf(banners.toString(), objectId.toString(), products.toString())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingleChatGroupEntity) return false

        if (banners != other.banners) return false
        if (objectId != other.objectId) return false
        if (products != other.products) return false

        return true
    }

    override fun hashCode(): Int {
        var result = banners?.hashCode() ?: 0
        result = 31 * result + (objectId?.hashCode() ?: 0)
        result = 31 * result + (products?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SingleChatGroupEntity(banners=$banners, objectId=$objectId, products=$products)"
    }
}
