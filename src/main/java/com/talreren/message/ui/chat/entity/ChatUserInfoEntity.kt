/*
 * Keeps a chat user's basic identity in a UserBaseInfo plus two flags. The getters read from that
 * object, and updateUserBase swaps in a new one instead of changing its fields.
 */
package com.talreren.message.ui.chat.entity

import com.talreren.message.user.UserBaseInfo
import java.io.Serializable

class ChatUserInfoEntity @JvmOverloads constructor(
    userId: Long = 0,
    nickname: String? = "",
    avatarUrl: String? = "",
    gender: Int = -1
) : Serializable {

    private var userBase = UserBaseInfo(
        userId,
        nickname,
        avatarUrl,
        gender
    )

    private var isVip = false
    private var likeSendShow = false

    /**
     * 设置是否为会员，赞留言是否展示
     * @param isVip
     * @param likeSendShow
     */
    fun setVipAndLikeSendShow(isVip: Boolean, likeSendShow: Boolean) {
        this.isVip = isVip
        this.likeSendShow = likeSendShow
    }

    /**
     * The parameter order here (avatar, id, gender, nickname) differs from the constructor's (id,
     * nickname, avatar, gender), so positional callers must follow it.
     */
    fun updateUserBase(avatarUrl: String?, userId: Long, gender: Int, nickname: String?) {
        userBase = UserBaseInfo(
            userId,
            nickname,
            avatarUrl,
            gender
        )
    }

    fun getAvatarUrl() = userBase.avatarURL

    fun getGender() = userBase.gender

    fun getUserId() = userBase.userId

}
