/*
 * Keeps the current ChatInfoEntity for a one-to-one chat and copies a last-read sid onto every
 * message in the list it inherits.
 */
package com.talreren.message.ui.chat.p2p.model

import com.talreren.base.util.CollectionUtils
import com.talreren.message.ui.chat.base.BaseChatModel
import com.talreren.message.ui.chat.entity.ChatEntity
import com.talreren.message.ui.chat.entity.ChatInfoEntity
import com.talreren.message.ui.chat.p2p.contract.IChatInfoContract

class P2PChatModel : BaseChatModel(), IChatInfoContract.IChatInfoModel {

    @JvmField
    var chatInfo: ChatInfoEntity? = null

    override fun getChatInfo(): ChatInfoEntity? {
        return chatInfo
    }

    override fun setChatInfo(chatInfo: ChatInfoEntity?) {
        this.chatInfo = chatInfo
    }

    override fun addVipGuideAtBottom(hasIceBreaking: Boolean) {
    }

    override fun markLastReadSid(lastReadSid: Long) {
        val messages = messages
        // A null or empty list returns without any change.
        if (!CollectionUtils.isNotEmpty(messages)) return
        for (i in messages.indices) {
            // Every message must be a ChatEntity, otherwise this cast throws ClassCastException.
            val message = messages[i]
            (message as ChatEntity).lastReadSid = lastReadSid
        }
    }
}
