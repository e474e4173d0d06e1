package com.talreren.common.framework.im.provider

import com.alibaba.android.arouter.facade.template.IProvider
import com.talreren.base.frame.activity.BaseActivity
import com.talreren.common.framework.im.callback.OnSendMessageCallback
import com.talreren.common.framework.im.entity.UnlockMessageEntity
import com.talreren.common.framework.im.entity.chat.ChatMessageEntity

/**
 * IM模块对外提供能力
 */
interface IIMProvider : IProvider {

  /**
   * 发送文本消息
   */
  fun sendTextMessage(
    userId: Long,
    text: String,
    callback: OnSendMessageCallback<ChatMessageEntity>
  )

  /**
   * 发送消息
   */
  fun sendMessage(userId: Long, message: ChatMessageEntity)

  /**
   * 发送自定义消息
   *
   * @param messageType: Int 消息类型
   */
  fun sendCustomMessage(
    userId: Long,
    content: String,
    messageType: Int,
    callback: OnSendMessageCallback<ChatMessageEntity>
  )

  /**
   * 跳转聊天页面
   *
   * @param context activity
   * @param objectId 其他人id
   * @param source 聊天入口来源
   * @param needUnlockCheck 是否先检查会话是否需要解锁
   * @param chatTabType 聊天Tab类型
   * @param position 会话在列表中的位置
   * @param unreadCount 会话未读数
   * @param isFromMessageListItem 是否从消息列表进入
   * @param interceptedDialog 需要解锁时的回调，返回true则不再弹解锁弹窗
   */
  fun startChatPage(
    context: BaseActivity,
    objectId: Long,
    source: Int = 0,
    needUnlockCheck: Boolean = true,
    @ChatTabType chatTabType: Int = 0,
    position: Int = -1,
    unreadCount: Int = 0,
    isFromMessageListItem: Boolean = false,
    interceptedDialog: ((unlockMessage: UnlockMessageEntity) -> Boolean)? = null
  )

  /**
   * 处理消息
   */
  fun handleMessage(message: ChatMessageEntity)

  /**
   * Returns a Long, the same type as the userId arguments above.
   */
  val userId: Long

  /**
   * The parameter is nullable, so implementations must accept null.
   */
  fun setSessionId(sessionId: String?)

  /**
   * Left empty so that extension members can be declared on IIMProvider.Companion.
   */
  companion object
}
