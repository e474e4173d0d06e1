/*
 * Implements the shared IIMProvider for this module and registers it with ARouter under the route
 * path. The two send methods build a ChatEntity marked as the current user's own read message.
 * Each then unregisters a fresh P2PSessionManager for the receiver, sends through it and registers
 * it again after passing the outcome to the caller. startChatPage either opens ChatActivity at
 * once or first asks the server through checkChatPage. By the returned type it then opens the
 * chat, routes to the member centre or shows an unlock dialog. sendMessage only stores a message,
 * and init and handleMessage do nothing.
 */
package com.talreren.message.provider

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.base.ActivityManager
import com.talreren.base.frame.activity.BaseActivity
import com.talreren.base.util.DateUtils
import com.talreren.business.account.AccountManager
import com.talreren.business.account.AccountTool
import com.talreren.business.account.cache.MyBasicProfileCache
import com.talreren.business.constants.PayPageSource
import com.talreren.common.framework.im.api.ChatApi
import com.talreren.common.framework.im.callback.OnSendMessageCallback
import com.talreren.common.framework.im.entity.UnlockMessageEntity
import com.talreren.common.framework.im.entity.chat.ChatMessageEntity
import com.talreren.common.framework.im.provider.IIMProvider
import com.talreren.common.framework.mvvm.fetchDataWithToast
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.ext.Otherwise
import com.talreren.common.utils.ext.WithData
import com.talreren.message.im.db.message.P2PDBTotalSessionMessageHelper
import com.talreren.message.im.session.chat.P2PSessionManager
import com.talreren.message.ui.chat.entity.ChatEntity
import com.talreren.message.ui.chat.p2p.ui.ChatActivity
import com.talreren.message.ui.unlock_key.UnlockMailLoveKeyManager
import com.talreren.network.ZANetwork
import java.util.Date

/**
 * ARouter looks this provider up by this path, so a lookup that uses any other string will not
 * find it.
 */
@Route(path = "/module_message/provider/IMProvider")
class MessageProvider : IIMProvider {

    /**
     * Stays null until the first sendMessage call, which creates it; later calls reuse that one
     * instance.
     */
    private var messageHelper: P2PDBTotalSessionMessageHelper? = null

    /**
     * Empty, so no state is set up here; the helper is made lazily and session managers are made
     * per send.
     */
    override fun init(context: Context?) {
    }

    /**
     * Despite its name, this sends nothing over a session: it only passes the message and
     * sessionId to the helper's saveMessage.
     */
    override fun sendMessage(sessionId: Long, message: ChatMessageEntity) {
        if (messageHelper == null) {
            messageHelper = P2PDBTotalSessionMessageHelper()
        }
        messageHelper?.saveMessage(sessionId, message)
    }

    override fun sendTextMessage(receiverId: Long, message: String, callback: OnSendMessageCallback<ChatMessageEntity>) {
        val entity = ChatEntity()
        entity.hasRead = true
        entity.content = message
        entity.mailId = 0
        // This differs from sendCustomMessage only in mailType (3 here, 1 there) and in not setting
        // source.
        entity.mailType = 3
        // sendTime holds formatted relative text, while sendTimeLocal and timestamp below come
        // from two separate clock reads and can differ by a millisecond.
        entity.sendTime = DateUtils.formatRelativeTime(Date())
        entity.sendTimeLocal = System.currentTimeMillis()
        entity.timestamp = System.currentTimeMillis()
        entity.uid = AccountManager.instance.userId
        entity.isMyMail = true
        entity.sendState = 1
        entity.receiverId = receiverId
        // A new manager is built for this receiver on each call and unregistered while the send is
        // in flight.
        val p2pSessionManager = P2PSessionManager(receiverId)
        p2pSessionManager.unregister()
        // The wrapper passes both outcomes on unchanged, and the entity the caller gets is the one
        // the manager reports. register() runs in both branches, so the manager is registered
        // again after success or error.
        p2pSessionManager.sendMessage(entity, object : OnSendMessageCallback<ChatMessageEntity> {
            override fun onSuccess(entity: ChatMessageEntity?) {
                callback.onSuccess(entity)
                p2pSessionManager.register()
            }

            override fun onError(entity: ChatMessageEntity?, errorCode: Int, errorMsg: String?) {
                callback.onError(entity, errorCode, errorMsg)
                p2pSessionManager.register()
            }
        })
    }

    /**
     * Read from AccountManager on every access, so it follows account changes without being cached
     * here.
     */
    override val userId: Long
        get() = AccountManager.instance.userId

    /**
     * Treats a new session id as a login, handled against whichever BaseActivity is on top at the
     * moment of the call.
     */
    override fun setSessionId(sessionId: String?) {
        AccountTool.onLogin(ActivityManager.instance.topBaseActivity, sessionId)
    }

    override fun sendCustomMessage(receiverId: Long, message: String, source: Int, callback: OnSendMessageCallback<ChatMessageEntity>) {
        val entity = ChatEntity()
        entity.hasRead = true
        entity.content = message
        entity.mailId = 0
        entity.mailType = 1
        entity.source = source
        entity.sendTime = DateUtils.formatRelativeTime(Date())
        entity.sendTimeLocal = System.currentTimeMillis()
        entity.timestamp = System.currentTimeMillis()
        entity.uid = AccountManager.instance.userId
        entity.isMyMail = true
        entity.sendState = 1
        entity.receiverId = receiverId
        val p2pSessionManager = P2PSessionManager(receiverId)
        p2pSessionManager.unregister()
        // Same order as in sendTextMessage: the caller's callback runs first, then the session is
        // registered again.
        p2pSessionManager.sendMessage(entity, object : OnSendMessageCallback<ChatMessageEntity> {
            override fun onSuccess(entity: ChatMessageEntity?) {
                callback.onSuccess(entity)
                p2pSessionManager.register()
            }

            override fun onError(entity: ChatMessageEntity?, errorCode: Int, errorMsg: String?) {
                callback.onError(entity, errorCode, errorMsg)
                p2pSessionManager.register()
            }
        })
    }

    /**
     * Empty, so any message passed here is ignored.
     */
    override fun handleMessage(entity: ChatMessageEntity) {
    }

    override fun startChatPage(context: BaseActivity, objectId: Long, source: Int, needUnlockCheck: Boolean,
                               chatTabType: Int, position: Int, unreadCount: Int, isFromMessageListItem: Boolean,
                               interceptedDialog: ((UnlockMessageEntity) -> Boolean)?) {
        // Without the check the chat opens at once. position, unreadCount, isFromMessageListItem
        // and interceptedDialog then go unused, and no statistic is sent.
        if (!needUnlockCheck) {
            openChatActivity(context, objectId, source, chatTabType)
            return
        }
        val service = ZANetwork.createApi(ChatApi::class.java)
        // The request is tied to the activity's lifecycleScope. The result lambda yields
        // WithData(Unit) once data is handled, WithData(null) when data is missing and Otherwise
        // on failure.
        context.lifecycleScope.fetchDataWithToast({
            service.checkChatPage(objectId)
        }) { _, resource ->
            if (resource.isSuccess()) {
                resource.data?.let {
                    // 无需解锁，直接进入聊天页
                    if (it.type == 0) {
                        openChatActivity(context, objectId, source, chatTabType)
                    } else if (interceptedDialog == null || !interceptedDialog.invoke(it)) {
                        // A paid-VIP user gets the member centre instead of an unlock dialog, and
                        // PayPageSource.source is set to 14 before navigating.
                        if (MyBasicProfileCache.instance.isHadPaidVip) {
                            PayPageSource.source = 14
                            RouterManager.buildPostcard("/module_mine/MemberCenterActivity").navigation(context)
                        } else {
                            // The same entity fills both unlockData and unlockMessageEntity.
                            handleUnlockAction(it, context, objectId, it)
                        }
                    }
                    // The statistic is sent for every type once data arrives, including type 0 and
                    // intercepted cases; for example, type 3 reports ExtInt3 as 2.
                    if (isFromMessageListItem) {
                        UnifiedStatisticsReporter.obtain()
                                .withResourceKey("near_mail_homepage")
                                .withAccessPoint(7)
                                .withReportTypeTwo()
                                .withExtInt2(position)
                                .withExtInt3(classifyUnlock(it))
                                .withExtInt4(unreadCount)
                                .withExtString1(objectId.toString())
                                .uploadNow()
                    }
                    WithData(Unit)
                } ?: WithData(null)

            } else {
                Otherwise
            }
        }
    }

    /**
     * Types 1 and 2 show the key dialog, and types 3 and 4 show the message dialog. For any other
     * type, nothing is shown.
     */
    private fun handleUnlockAction(unlockData: UnlockMessageEntity, context: BaseActivity, toUserId: Long, unlockMessageEntity: UnlockMessageEntity) {
        when (unlockData.type) {
            1, 2 -> {
                UnlockMailLoveKeyManager.getInstance().showKeyDialog(context, toUserId, unlockMessageEntity)
            }
            3, 4 -> {
                // messageEntity is stored on the shared singleton first, so it is already set when
                // showMessageDialog runs.
                UnlockMailLoveKeyManager.getInstance().messageEntity = unlockMessageEntity
                UnlockMailLoveKeyManager.getInstance().showMessageDialog(context, false)
            }
        }
    }

    /**
     * The only place in this class that launches ChatActivity, and both the direct and the checked
     * paths use it.
     */
    private fun openChatActivity(activity: BaseActivity, chatWithUserId: Long, source: Int, chatTabType: Int) {
        ChatActivity.launchWithOptions(activity, chatWithUserId, source, chatTabType)
    }

    /**
     * 解锁类型转换为统计上报值
     */
    private fun classifyUnlock(details: UnlockMessageEntity): Int {
        // Type 0 maps to 3, types 1 and 2 to 1, types 3 and 4 to 2, and any other type to 0. For
        // example, type 4 reports 2.
        return when (details.type) {
            0 -> { 3 }
            1, 2 -> { 1 }
            3, 4 -> { 2 }
            else -> { 0 }
        }
    }
}
