/*
 * An entity for one row of a follow-notice preview: a user id, an optional leading tip with
 * highlights, the main text, and an optional video or voice text. uniqueKey identifies the row by
 * user id alone, while equals and hashCode compare every field, so two rows with the same key can
 * still differ in content.
 */
package com.talreren.near.mine.about_me.entity

import com.talreren.network.entity.BaseEntity

/**
 *Package:com.talreren.near.mine.about_me.entity
 *description:被关注信息预览视图实体
 */
class AboutMeInfoEntity : BaseEntity() {
    /**
     * 昵称用户ID
     */
    var userId: Long = 0

    /**
     * 是否有前面的图文提示语和关注状态
     */
    var hasTip: Boolean? = null

    /**
     * 昵称+关注文案
     */
    var content: String? = null

    /**
     * 是否有视频、语音
     */
    var hasBak: Boolean? = null

    /**
     * 视频、语音提示文案
     */
    var contentBak: String? = null

    /**
     * 前面的图文提示语
     */
    private var tipInfo: TipsInfoEntity? = null

    private var itemType: Int = 0

    /**
     * The key is the user id alone; for example, userId 42 gives ["42"].
     */
    override fun uniqueKey(): Array<String> = arrayOf(userId.toString())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AboutMeInfoEntity) return false
        if (userId != other.userId) return false
        if (hasTip != other.hasTip) return false
        if (content != other.content) return false
        if (hasBak != other.hasBak) return false
        if (contentBak != other.contentBak) return false
        // Tip info is compared with TipsInfoEntity.equals, which checks the tip text and the
        // highlight list.
        if (tipInfo != other.tipInfo) return false
        return itemType == other.itemType
    }

    /**
     * This uses the same seven fields as equals, with 0 for any null, so equal objects always hash
     * equally.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + (hasTip?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (hasBak?.hashCode() ?: 0)
        result = 31 * result + (contentBak?.hashCode() ?: 0)
        result = 31 * result + (tipInfo?.hashCode() ?: 0)
        result = 31 * result + itemType.hashCode()
        return result
    }

    override fun toString(): String {
        return "AboutMeInfoEntity(userId=$userId, hasTip=$hasTip, content=$content, hasBak=$hasBak, contentBak=$contentBak, tipInfo=$tipInfo, itemType=$itemType)"
    }
}
