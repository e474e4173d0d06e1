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
   * @param activity activity
   * @param userId 其他人id
   * @param chatTabType 聊天Tab类型
   * @param bShowInput 是否显示键盘输入
   * @param source 聊天入口来源
   * @param lockMessageIndex 插入的位置
   * @param lockMessageType 锁消息类型
   * @param onUnlockListener 解锁回调
   */
  fun startChatPage(
    activity: BaseActivity,
    userId: Long,
    @ChatTabType chatTabType: Int = 0,
    bShowInput: Boolean = true,
    source: Int = 0,
    lockMessageIndex: Int = -1,
    lockMessageType: Int = 0,
    isFromPush: Boolean = false,
    onUnlockListener: ((unlockMessage: UnlockMessageEntity?) -> Boolean)? = null
  )

  /**
   * 处理消息
   */
  fun handleMessage(message: ChatMessageEntity)

  /**
   * Returns a Long, the same type as the userId arguments above.
   */
  fun getUserId(): Long

  /**
   * The parameter is nullable, so implementations must accept null.
   */
  fun setSessionId(sessionId: String?)

  /**
   * Left empty so that extension members can be declared on IIMProvider.Companion.
   */
  companion object
}
