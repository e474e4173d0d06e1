/*
 * Describes another user as the profile screens see them: nickname, avatar and its review status,
 * gender, online status, flags, and the fields that flag a problem with their profile. The key is
 * built from five fields, while equals and hashCode cover all fifteen. So gender, userId and the
 * exception fields change equality but not the key.
 */
package com.talreren.business.entity.profile

import com.talreren.business.account.entity.FlagEntity
import com.talreren.business.entity.FormatStringEntity
import com.talreren.network.entity.BaseEntity

class ObjectUserEntity : BaseEntity() {
    //昵称
    var nickName: String? = null
    //是否有头像
    var hasAvatar: Boolean? = null
    //头像地址
    var avatar: String? = null
    //性别
    var gender: Int? = null
    //在线状态
    var onlineStatus: Int? = null
    //用户的标签
    var flags: List<FlagEntity>? = null
    //列表引导封面相关
    var profileNewFlags: ArrayList<ProfileNewFlag>? = null
    private var guideProfileFlags: Boolean? = null
    //头像审核状态
    var avatarStatus: Int? = null
    //是否实名认证
    private var verified: Boolean? = null
    //资料异常（true: 异常 false：未异常）
    var exception: Boolean? = false
    //资料异常抬头
    var exceptionDesc: FormatStringEntity? = null
    //资料异常类型
    var exceptionType: Int? = null
    //半屏提示按钮文字
    var nextBtnTxt: String? = null
    //用户id
    var userId: Long? = null

    /**
     * Each part is the field's toString, with null giving "null". The flags part is the list's own
     * text, so it depends on how each FlagEntity prints itself. For example, a null list gives
     * "null" and an empty list gives "[]".
     */
    override fun uniqueKey(): Array<String> {
        return arrayOf(nickName.toString(),hasAvatar.toString(),avatar.toString(),onlineStatus.toString(),flags.toString())
    }

    /**
     * Compares every declared field, including the private ones, in declaration order, and stops
     * at the first that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ObjectUserEntity) return false

        if (nickName != other.nickName) return false
        if (hasAvatar != other.hasAvatar) return false
        if (avatar != other.avatar) return false
        if (gender != other.gender) return false
        if (onlineStatus != other.onlineStatus) return false
        if (flags != other.flags) return false
        if (profileNewFlags != other.profileNewFlags) return false
        if (guideProfileFlags != other.guideProfileFlags) return false
        if (avatarStatus != other.avatarStatus) return false
        if (verified != other.verified) return false
        if (exception != other.exception) return false
        if (exceptionDesc != other.exceptionDesc) return false
        if (exceptionType != other.exceptionType) return false
        if (nextBtnTxt != other.nextBtnTxt) return false
        if (userId != other.userId) return false

        return true
    }

    /**
     * Uses the same fifteen fields in the same order as equals, multiplying by 31 at each step and
     * using 0 for null, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = nickName?.hashCode() ?: 0
        result = 31 * result + (hasAvatar?.hashCode() ?: 0)
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (onlineStatus?.hashCode() ?: 0)
        result = 31 * result + (flags?.hashCode() ?: 0)
        result = 31 * result + (profileNewFlags?.hashCode() ?: 0)
        result = 31 * result + (guideProfileFlags?.hashCode() ?: 0)
        result = 31 * result + (avatarStatus?.hashCode() ?: 0)
        result = 31 * result + (verified?.hashCode() ?: 0)
        result = 31 * result + (exception?.hashCode() ?: 0)
        result = 31 * result + (exceptionDesc?.hashCode() ?: 0)
        result = 31 * result + (exceptionType?.hashCode() ?: 0)
        result = 31 * result + (nextBtnTxt?.hashCode() ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ObjectUserEntity(nickName=$nickName, hasAvatar=$hasAvatar, avatar=$avatar, gender=$gender, onlineStatus=$onlineStatus, flags=$flags, profileNewFlags=$profileNewFlags, guideProfileFlags=$guideProfileFlags, avatarStatus=$avatarStatus, verified=$verified, exception=$exception, exceptionDesc=$exceptionDesc, exceptionType=$exceptionType, nextBtnTxt=$nextBtnTxt, userId=$userId)"
    }


}
