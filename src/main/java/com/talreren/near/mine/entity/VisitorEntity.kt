/*
 * Holds one visitor of the current user: id, avatar, nickname, tag text, about-me text, visit
 * count and a liked flag. Every field is nullable. Getters expose all of them except liked, but
 * equality, hashing and the text form still include liked.
 */
package com.talreren.near.mine.entity

import com.talreren.network.entity.BaseEntity

class VisitorEntity : BaseEntity() {

    /**
     * 用户ID
     */
    private var userId: Long? = null
    /**
     * 用户头像
     */
    private var avatar: String? = null
    /**
     * 用户昵称
     */
    private var nickname: String? = null
    /**
     * 用户标签
     */
    private var advantageInfo: String? = null
    /**
     * 关于我
     */
    private var aboutMe: String? = null
    /**
     * 被访问的次数
     */
    private var visitCount: Int? = null
    /**
     * 是否喜欢,true：喜欢；false：不喜欢
     */
    private var liked: Boolean? = null

    fun getAboutMe(): String? = aboutMe

    fun getAdvantageInfo(): String? = advantageInfo

    fun getAvatar(): String? = avatar

    fun getNickname(): String? = nickname

    fun getVisitCount(): Int? = visitCount

    fun getUserId(): Long? = userId


    /**
     * The single key is the userId converted to text, so two visitors with the same id share a
     * key. A null userId becomes the text "null".
     */
    override fun uniqueKey(): Array<String> {
        return arrayOf(userId.toString())
    }

    /**
     * Compares all seven fields by ==, liked included. Two visitors with the same userId but a
     * different visitCount or liked value are therefore not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VisitorEntity) return false

        if (userId != other.userId) return false
        if (avatar != other.avatar) return false
        if (nickname != other.nickname) return false
        if (advantageInfo != other.advantageInfo) return false
        if (aboutMe != other.aboutMe) return false
        if (visitCount != other.visitCount) return false
        if (liked != other.liked) return false

        return true
    }

    /**
     * Folds the seven fields in the same order as equals, using 31 as the multiplier and 0 for
     * null, so it stays consistent with equals.
     */
    override fun hashCode(): Int {
        var result = userId?.hashCode() ?: 0
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + (nickname?.hashCode() ?: 0)
        result = 31 * result + (advantageInfo?.hashCode() ?: 0)
        result = 31 * result + (aboutMe?.hashCode() ?: 0)
        result = 31 * result + (visitCount?.hashCode() ?: 0)
        result = 31 * result + (liked?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VisitorEntity(userId=$userId, avatar=$avatar, nickname=$nickname, advantageInfo=$advantageInfo, aboutMe=$aboutMe, visitCount=$visitCount, liked=$liked)"
    }

}
