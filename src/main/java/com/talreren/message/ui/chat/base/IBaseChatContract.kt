/*
 * Contract tying a chat screen's view, presenter and model together. The presenter drives the
 * view's list, loading and refresh state. The model owns the ZAArray of ChatEntity that
 * getMessageList and the view display.
 */
package com.talreren.message.ui.chat.base

import com.talreren.base.frame.view.BaseView
import com.talreren.base.frame.view.IToastView
import com.talreren.base.util.ZAArray
import com.talreren.message.ui.chat.entity.ChatEntity
import com.talreren.message.ui.chat.widget.expression.ExpressionEntity

interface IBaseChatContract {
    interface IView : BaseView, IToastView {
        val isEmpty: Boolean
        fun setRefreshing(refreshing: Boolean)
        fun scrollToPosition(position: Int)
        fun notifyDataChanged()
        fun showEmptyView()
        fun setLoadMoreEnabled(enable: Boolean)
        fun notifyItemInserted(i: Int)
        fun showLoading()
        fun hideLoading()
        fun getCurrentPosition(): Int
        fun showUnreadCount(count: Int)
    }

    interface IPresenter {
        fun start()
        fun refreshView()
        fun getMessageList(): ZAArray<ChatEntity>
        fun setInputEnabled(isEnable: Boolean)
        fun updateMessageCount(count: Int)
        fun updateProgress(progress: Int)
        /**
         * The nullable isMore lets a caller leave the load mode unspecified.
         */
        fun showMessage(isMore: Boolean?)
        fun sendText(text: String)
        fun sendExpression(expressionEntity: ExpressionEntity)
        fun onSendImg(filePath: String)
        fun resendMessage(chatEntity: ChatEntity?)
        fun scrollToBottom()
        fun resetSession()
        fun clearSession()
        fun removeMessage(msgId: Long)
        fun onStartRefresh()
        fun onEndRefresh()
    }

    interface IModel {
        val messages: ZAArray<ChatEntity>
        fun updateMessage(message: ChatEntity)
        fun addMessage(entity: ChatEntity)
        /**
         * BaseChatModel returns one below the first message's sid, or -1 when there are no
         * messages.
         */
        val firstSid: Long
        val isLastFromMyself: Boolean
        val size: Int
        fun removeSpecialMessages()
        fun getLastValidMessage(): ChatEntity?

        fun addVipGuideAtBottom(delete: Boolean = false)
        fun prependMessages(entities: List<ChatEntity>)
        fun updateSendTime(now: Long)
        /**
         * In BaseChatModel, clearMessages empties the list even when entities is empty.
         */
        fun addMessages(entities: List<ChatEntity>, clearMessages: Boolean)
    }
}
