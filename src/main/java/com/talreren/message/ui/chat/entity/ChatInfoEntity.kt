/*
 * Carries a chat partner's read-only profile and chat flags, and its companion keeps one VipInfo
 * per pair of current account and partner in preferences. saveVipInfo writes the text of a VipInfo
 * under that pair's key, loadVipInfo parses the stored text back with Gson, and isVipInfoChanged
 * compares the stored value with a new one. Until save has run for a pair, load returns the
 * default.
 */
package com.talreren.message.ui.chat.entity

import com.google.gson.Gson
import com.talreren.base.util.PreferenceUtil
import com.talreren.business.account.AccountManager
import com.talreren.common.application.BaseApplication
import java.io.Serializable

class ChatInfoEntity : Serializable {
    private var nickname: String? = null
    private var objectAvatar: String? = null
    private var objectId: Long? = null
    private var objectNickname: String? = null
    private var avatar: String? = null

    private var replyMessage: Boolean = false
    //赞留言
    private var likeSendShow: Boolean = false
    private var singleChat: Boolean = false
    //双向喜欢
    private var likeMatch: Boolean = false
    private var vip: Boolean = false
    private var introduction: String? = null
    /**
     * 用户是否填写自我介绍
     */
    private var hasIntroduction: Boolean = false
    /**
     * 角色
     */
    private var role: Int? = null

    fun getNickname(): String? {
        return nickname
    }

    fun getObjectAvatar(): String? {
        return objectAvatar
    }


    fun getObjectId(): Long? {
        return objectId
    }

    fun getObjectNickname(): String? {
        return objectNickname
    }

    fun getAvatar(): String? {
        return avatar
    }

    fun isSingleChat(): Boolean {
        return singleChat
    }

    fun isVip(): Boolean {
        return vip
    }

    fun isLikeSendShow(): Boolean {
        return likeSendShow
    }

    /**
     * True only when role holds 3, so a null role gives false.
     */
    val isRoleThree: Boolean
        get() = role != null && role == 3

    val isChatAllowed: Boolean
        get() = true

    companion object {

        @JvmStatic
        fun isVipInfoChanged(userId: Long?, vipInfo: VipInfo): Boolean {
            return loadVipInfo(userId) != vipInfo
        }

        @JvmStatic
        fun loadVipInfo(userId: Long?): VipInfo {
            // The key joins the current account id and the given id, so accounts 100 and 200 give
            // key_msg_vip_info_100_200, and a null userId becomes the text null.
            val vipInfoString = PreferenceUtil.getString(BaseApplication.getContext(), "key_msg_vip_info_" + AccountManager.getInstance().userId + "_" + userId, "")
            try {
                val vipInfoFromSp = Gson().fromJson<VipInfo>(vipInfoString, VipInfo::class.java)
                // Gson returns null for the empty default string, so a missing entry falls through
                // to a default VipInfo with both flags false, as does a parse failure.
                if (null != vipInfoFromSp) {
                    return vipInfoFromSp
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return VipInfo()
        }

        @JvmStatic
        fun saveVipInfo(userId: Long?, vipInfo: VipInfo) {
            PreferenceUtil.putValue(BaseApplication.getContext(), "key_msg_vip_info_" + AccountManager.getInstance().userId + "_" + userId, vipInfo.toString())
        }
    }
}
