/*
 * Shows a one-to-one chat as a RecyclerView list. Each message gets a row view chosen from its
 * mail type, its sender and its lock state, and the list can also hold a VIP guide row and a
 * fallback upgrade-tip row. getItemViewType turns each entity into an integer code.
 * onCreateViewHolder builds a new row view for that code, and onBindViewHolder casts the item view
 * back and binds the entity, the listener and either the own or the other user's info. setChatInfo
 * fills both user-info objects and refreshes every row. The VIP guide row reports the talk page
 * once and sends pay-switch changes through onPaySwitch.
 */
package com.talreren.message.ui.chat.p2p.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talreren.base.util.ZAArray
import com.talreren.business.account.AccountManager
import com.talreren.business.account.cache.MyBasicProfileCache
import com.talreren.business.constants.PayPageSource
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.GenderUtils
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.gone
import com.talreren.message.ui.chat.entity.ChatEntity
import com.talreren.message.ui.chat.entity.ChatInfoEntity
import com.talreren.message.ui.chat.entity.ChatUserInfoEntity
import com.talreren.message.ui.chat.entity.VipGuideEntity
import com.talreren.message.ui.chat.p2p.listener.ChatListener
import com.talreren.message.ui.chat.widget.chatrow.ChatRowExpressionReceive
import com.talreren.message.ui.chat.widget.chatrow.ChatRowExpressionSend
import com.talreren.message.ui.chat.widget.chatrow.ChatRowImageReceive
import com.talreren.message.ui.chat.widget.chatrow.ChatRowImageReceiveLock
import com.talreren.message.ui.chat.widget.chatrow.ChatRowImageSend
import com.talreren.message.ui.chat.widget.chatrow.ChatRowLikeSend
import com.talreren.message.ui.chat.widget.chatrow.ChatRowMatch
import com.talreren.message.ui.chat.widget.chatrow.ChatRowMsgRead
import com.talreren.message.ui.chat.widget.chatrow.ChatRowNotice
import com.talreren.message.ui.chat.widget.chatrow.ChatRowSuperLikeTextReceived
import com.talreren.message.ui.chat.widget.chatrow.ChatRowSuperLikeTextSend
import com.talreren.message.ui.chat.widget.chatrow.ChatRowTextReceived
import com.talreren.message.ui.chat.widget.chatrow.ChatRowTextReceivedLock
import com.talreren.message.ui.chat.widget.chatrow.ChatRowTextSend
import com.talreren.message.ui.chat.widget.chatrow.ChatRowVideoCallReceive
import com.talreren.message.ui.chat.widget.chatrow.ChatRowVideoCallSend
import com.talreren.message.ui.chat.widget.chatrow.ChatRowVipGuide
import com.talreren.message.ui.chat.widget.chatrow.LittleHelpChatRowImageReceive
import com.talreren.message.ui.chat.widget.chatrow.LittleHelpChatRowTextReceived
import com.talreren.message.ui.chat.widget.chatrow.UpgradeTipView

/**
 * entities may be null, and then the list has no items. The adapter reads this list directly, so
 * whoever changes it must call the matching notify method afterwards.
 */
class ChatAdapter(private val context: Context, private val entities: ZAArray<ChatEntity>?)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until setChatInfo runs. Until then the talk-page report sends the text "null" as
     * the object id.
     */
    private var chatInfo: ChatInfoEntity? = null
    /**
     * Both user-info objects are created once and changed in place by setChatInfo. The same
     * instances are passed to every bind call.
     */
    private val otherUserInfo = ChatUserInfoEntity()
    private val selfUserInfo = ChatUserInfoEntity()
    /**
     * Handed to the VIP guide row in onBindViewHolder. It starts as onPaySwitch, and nothing in
     * this class assigns it again.
     */
    private var payCallback: (Boolean) -> Unit = ::onPaySwitch
    private var listener: ChatListener? = null

    fun setListener(listener: ChatListener?) {
        this.listener = listener
    }

    /**
     * Sets the global pay page source first (10 for auto-open, 11 otherwise), then tells the
     * listener, then reports. Anything the listener starts therefore already sees the new source.
     */
    private fun onPaySwitch(isAutoOpen: Boolean) {
        PayPageSource.source = if (isAutoOpen) 10 else 11

        listener?.onEditModeChanged(isAutoOpen)
        reportPaySwitch(isAutoOpen)
    }

    /**
     * Sends a type-two statistics event at access point 10. The second withExtInt1 call carries 1
     * when auto-open is on and 2 when it is off. The other user's id is sent as text.
     */
    private fun reportPaySwitch(isAutoOpen: Boolean) {
        UnifiedStatisticsReporter.obtain()
                .withResourceKey("near_mail_talkpage")
                .withAccessPoint(10)
                .withReportTypeTwo()
                .withExtInt1(0)
                .withExtInt1(if (isAutoOpen) 1 else 2)
                .withExtString1("${otherUserInfo.getUserId()}")
                .uploadNow()
    }

    /**
     * Keeps the talk-page exposure to one report per adapter instance, even if several VIP guide
     * views are created.
     */
    private var talkPageReported = false
    private fun reportTalkPageShown() {
        if (talkPageReported) {
            return
        }
        // Sends a type-one event at access point 9, carrying the chat object id as text.
        UnifiedStatisticsReporter.obtain()
                .withResourceKey("near_mail_talkpage")
                .withAccessPoint(9)
                .withReportTypeOne()
                .withExtInt1(0)
                .withExtString1("${chatInfo?.getObjectId()}")
                .uploadNow()
        // The flag is set only after the upload call has been issued, so the guard does not stop
        // the first report.
        talkPageReported = true
    }

    override fun getItemCount(): Int {
        return entities?.size ?: 0
    }

    // Maps a message's mail type to a row view type; own messages use the "send" rows,
    // locked received messages use the lock rows.
    override fun getItemViewType(position: Int): Int {
        // A null list or a negative position gives -2. onCreateViewHolder builds -2 as an empty
        // View, and onBindViewHolder hides it.
        if (entities == null || position < 0 || position > entities.size) {
            return -2
        }
        val entity = entities[position]
        // The VIP guide check comes before the mail type is read, so a guide entity never reaches
        // the mail-type branches.
        if (entity is VipGuideEntity)
            return 14
        // Compares the sender uid with the logged-in account id. For example, mail type 4 gives 6
        // when sent by self; from the other user it gives 11 if locked and 7 if not.
        val isSelf = entity.uid == AccountManager.getInstance().userId
        // Locked messages of types 1, 2, 3 and 5 from the other user all share lock row 10, while
        // type 4 uses 11. Types 6, 7, 9, 10 and 11 map to one code whoever sent them.
        return when (entity.mailType.toInt()) {
            1 -> if (isSelf) 0
            else if (entity.showLock()) 10 else 1

            2 -> if (isSelf) 2
            else if (entity.showLock()) 10 else 3

            3 -> if (isSelf) 4
            else if (entity.showLock()) 10 else 5

            4 -> if (isSelf) 6
            else if (entity.showLock()) 11 else 7

            5 -> if (isSelf) 8
            else if (entity.showLock()) 10 else 9

            6 -> 12

            7 -> 13

            8 -> if (isSelf) 15
            else 16

            9 -> 17

            10 -> 18

            11 -> 19

            // Any other mail type falls through to the else branch. A status of -1 gives -2, which
            // is hidden. Anything else gives -1, which has no branch of its own and so becomes the
            // upgrade tip row.
            12 -> if (isSelf) 20
            else 21

            else -> if (entity.status == -1) -2 else -1
        }
    }

    /**
     * Rows show no avatars or names until this is called. Both user-info objects change here, so
     * the whole list is rebound.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setChatInfo(chatInfoEntity: ChatInfoEntity) {
        chatInfo = chatInfoEntity
        selfUserInfo.updateUserBase(
                chatInfoEntity.getAvatar(),
                AccountManager.getInstance().userId,
                MyBasicProfileCache.getInstance().gender,
                chatInfo?.getNickname())
        selfUserInfo.setVipAndLikeSendShow(chatInfoEntity.isVip(), chatInfoEntity.isLikeSendShow())
        // When the chat info has no object id, the other user's id becomes 0.
        otherUserInfo.updateUserBase(
                chatInfoEntity.getObjectAvatar(),
                chatInfoEntity.getObjectId() ?: 0L,
                GenderUtils.getGenderIndex(MyBasicProfileCache.getInstance().gender),
                chatInfoEntity.getObjectNickname())
        notifyDataSetChanged()
    }

    /**
     * The type is worked out again from the current entity. Each branch casts the item view to the
     * class that onCreateViewHolder built for the same code, so the two when blocks must stay in
     * step.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This is null when the list is null. Rows bound with it receive a null entity.
        val entity = entities?.get(position)
        when (getItemViewType(position)) {
            -2 -> {
                holder.itemView.gone()
            }
            0 -> {
                (holder.itemView as ChatRowTextSend).bind(entity, listener, selfUserInfo)
            }
            1 -> {
                (holder.itemView as ChatRowTextReceived).bind(entity, listener, otherUserInfo)
            }
            2 -> {
                (holder.itemView as ChatRowLikeSend).bind(entity, listener, selfUserInfo)
            }
            // Codes 3 and 5 reuse the received text row, just as codes 0 and 4 share the sent text
            // row.
            3 -> {
                (holder.itemView as ChatRowTextReceived).bind(entity, listener, otherUserInfo)
            }
            4 -> {
                (holder.itemView as ChatRowTextSend).bind(entity, listener, selfUserInfo)
            }
            5 -> {
                (holder.itemView as ChatRowTextReceived).bind(entity, listener, otherUserInfo)
            }
            6 -> {
                (holder.itemView as ChatRowImageSend).bind(entity, listener, selfUserInfo)
            }
            7 -> {
                (holder.itemView as ChatRowImageReceive).bind(entity, listener, otherUserInfo)
            }
            8 -> {
                (holder.itemView as ChatRowExpressionSend).bind(entity, listener, selfUserInfo)
            }
            9 -> {
                (holder.itemView as ChatRowExpressionReceive).bind(entity, listener, otherUserInfo)
            }
            10 -> {
                (holder.itemView as ChatRowTextReceivedLock).bind(entity, listener, otherUserInfo)
            }
            11 -> {
                (holder.itemView as ChatRowImageReceiveLock).bind(entity, listener, otherUserInfo)
            }
            12 -> {
                (holder.itemView as LittleHelpChatRowTextReceived).bind(entity, listener, otherUserInfo)
            }
            13 -> {
                (holder.itemView as LittleHelpChatRowImageReceive).bind(entity, listener, otherUserInfo)
            }
            // The guide row gets no entity, only the other user's info and the pay callback.
            14 -> {
                (holder.itemView as ChatRowVipGuide).setOnVipClickListener(otherUserInfo, payCallback)
            }
            15 -> {
                (holder.itemView as ChatRowSuperLikeTextSend).bind(entity, listener, selfUserInfo)
            }
            16 -> {
                (holder.itemView as ChatRowSuperLikeTextReceived).bind(entity, listener, otherUserInfo)
            }
            17 -> {
                (holder.itemView as ChatRowMatch).bind(entity, listener, otherUserInfo)
            }
            18 -> {
                (holder.itemView as ChatRowNotice).bind(entity, listener, otherUserInfo)
            }
            19 -> {
                (holder.itemView as ChatRowMsgRead).bind(entity, listener, otherUserInfo)
            }
            20 -> {
                (holder.itemView as ChatRowVideoCallSend).bind(entity, listener, selfUserInfo)
            }
            21 -> {
                (holder.itemView as ChatRowVideoCallReceive).bind(entity, listener, otherUserInfo)
            }
            else -> {
                (holder.itemView as UpgradeTipView).bind(entity, listener, otherUserInfo)
            }
        }
        // Only the last row gets 20dp of bottom padding; every other row is reset to 0. Rows are
        // recycled, so a view that was last before may now sit in the middle. With 5 entities,
        // only position 4 gets the padding.
        if (position == (entities?.size ?: 0) - 1) {
            holder.itemView.setPadding(
                    holder.itemView.paddingLeft,
                    holder.itemView.paddingTop,
                    holder.itemView.paddingRight,
                    20.dpToPx())
        } else {
            holder.itemView.setPadding(
                    holder.itemView.paddingLeft,
                    holder.itemView.paddingTop,
                    holder.itemView.paddingRight,
                    0)
        }
    }

    /**
     * Builds a new row view for each code. Codes with no branch of their own, such as -1, get the
     * upgrade tip row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        holder = when (viewType) {
            -2 -> {
                ChatViewHolder(View(context))
            }
            0 -> {
                ChatViewHolder(ChatRowTextSend(context))
            }
            1 -> {
                ChatViewHolder(ChatRowTextReceived(context))
            }

            2 -> {
                ChatViewHolder(ChatRowLikeSend(context))
            }
            3 -> {
                ChatViewHolder(ChatRowTextReceived(context))
            }

            4 -> {
                ChatViewHolder(ChatRowTextSend(context))
            }
            5 -> {
                ChatViewHolder(ChatRowTextReceived(context))
            }

            6 -> {
                ChatViewHolder(ChatRowImageSend(context))
            }
            7 -> {
                ChatViewHolder(ChatRowImageReceive(context))
            }

            8 -> {
                ChatViewHolder(ChatRowExpressionSend(context))
            }
            9 -> {
                ChatViewHolder(ChatRowExpressionReceive(context))
            }

            10 -> {
                ChatViewHolder(ChatRowTextReceivedLock(context))
            }
            11 -> {
                ChatViewHolder(ChatRowImageReceiveLock(context))
            }

            12 -> {
                ChatViewHolder(LittleHelpChatRowTextReceived(context))
            }
            13 -> {
                ChatViewHolder(LittleHelpChatRowImageReceive(context))
            }

            14 -> {
                // The exposure is reported when a guide view is created, not each time it is
                // bound. The flag in reportTalkPageShown keeps it to a single report.
                reportTalkPageShown()
                val vipGuideView = ChatRowVipGuide(context)
                // Copies the parent's layout params into RecyclerView params, then sets the height
                // to wrap content. The width comes from the parent, but the guide row does not
                // take the parent's height.
                vipGuideView.layoutParams = RecyclerView.LayoutParams(parent.layoutParams)
                vipGuideView.apply {
                    layoutParams = layoutParams.apply {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
                ChatViewHolder(vipGuideView)
            }

            15 -> {
                ChatViewHolder(ChatRowSuperLikeTextSend(context))
            }
            16 -> {
                ChatViewHolder(ChatRowSuperLikeTextReceived(context))
            }
            17 -> {
                ChatViewHolder(ChatRowMatch(context))
            }
            18 -> {
                ChatViewHolder(ChatRowNotice(context))
            }
            19 -> {
                ChatViewHolder(ChatRowMsgRead(context))
            }

            20 -> {
                ChatViewHolder(ChatRowVideoCallSend(context))
            }
            21 -> {
                ChatViewHolder(ChatRowVideoCallReceive(context))
            }

            else -> {
                ChatViewHolder(UpgradeTipView(context))
            }
        }
        // Stores the holder on its own view, so the holder can be read back from the view.
        holder.itemView.tag = holder
        return holder
    }

    /**
     * A plain holder; all per-row state lives in the row views.
     */
    class ChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
