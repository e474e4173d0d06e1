/*
 * Groups the presenter, view and model interfaces for a chat screen that carries a ChatInfoEntity,
 * with each one extending the matching IBaseChatContract role.
 */
package com.talreren.message.ui.chat.p2p.contract

import com.talreren.base.frame.view.BaseView
import com.talreren.base.frame.view.IToastView
import com.talreren.message.ui.chat.base.IBaseChatContract
import com.talreren.message.ui.chat.entity.ChatInfoEntity

interface IChatInfoContract {
    interface IChatInfoPresenter : IBaseChatContract.IPresenter

    interface IChatInfoView : BaseView, IToastView, IBaseChatContract.IView {
        /**
         * 刷新聊天信息
         */
        fun showChatInfo(onlySidChanged: Boolean, chatInfo: ChatInfoEntity?)
    }

    interface IChatInfoModel : IBaseChatContract.IModel {
        /**
         * 获取聊天信息
         */
        fun getChatInfo(): ChatInfoEntity?

        fun setChatInfo(chatInfo: ChatInfoEntity?)

        /**
         * Implementations apply the given last-read sid to the messages of the chat.
         */
        fun markLastReadSid(lastReadSid: Long)
    }
}
