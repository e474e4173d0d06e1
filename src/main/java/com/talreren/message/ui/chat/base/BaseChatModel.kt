/*
 * Holds the chat's message list and keeps its time labels consistent as messages are appended,
 * prepended or replaced. A message less than 15 minutes after the one before it gets sendTime " ",
 * a blank label. The label is written only by updateSendTime. Bulk adds and prepends relabel only
 * the boundary between old and new messages, then call addVipGuideAtBottom, which this abstract
 * class leaves to subclasses.
 */
package com.talreren.message.ui.chat.base

import com.talreren.base.util.CollectionUtils
import com.talreren.base.util.ZAArray
import com.talreren.message.ui.chat.entity.ChatEntity
import com.talreren.message.ui.chat.entity.VipGuideEntity

abstract class BaseChatModel : IBaseChatContract.IModel {

    companion object {
        // Messages closer together than this (15 minutes) share one time label
        private const val CHAT_TIME_LABEL_INTERVAL = 900000L
    }

    override val messages: ZAArray<ChatEntity> = ZAArray()

    override fun updateMessage(message: ChatEntity) {
        // Messages with a null id are never matched. Every item sharing the id is updated, not
        // just the first.
        if (message.id != null) {
            for (item in messages) {
                if (message.id == item.id) {
                    item.update(message)
                }
            }
        }
    }

    override fun addMessage(message: ChatEntity) {
        messages.add(message)
        updateTimeLabel(message)
    }

    override val firstSid: Long
        get() = if (CollectionUtils.isEmpty(messages)) -1L else messages[0].sid - 1

    override val isLastFromMyself: Boolean
        get() = messages.size > 0 && messages[messages.size - 1].isFromMyself()

    override val size: Int
        get() = CollectionUtils.sizeOf(messages)

    override fun removeSpecialMessages() {
        run {
            // Removing through the iterator lets the list shrink during the loop without skipping
            // or failing.
            val iterator = messages.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().mailType == 11) {
                    iterator.remove()
                }
            }
        }
    }

    override fun getLastValidMessage(): ChatEntity? {
        run {
            var i = messages.size - 1
            while (i >= 0) {
                val item = messages[i]
                // Scans from the newest message back. It skips VipGuideEntity items and the user's
                // own messages whose sendState isn't 0. Returns null if nothing qualifies.
                if (item !is VipGuideEntity && isDisplayable(item)) {
                    return item
                }
                --i
            }
        }
        return null
    }

    override fun prependMessages(messages: List<ChatEntity>) {
        if (CollectionUtils.isNotEmpty(messages)) {
            this.messages.addAll(0, messages)
            updateTimeLabelsForPrepended(messages)
            addVipGuideAtBottom()
        }
    }

    override fun updateSendTime(now: Long) {
        if (messages.size <= 1) {
            return
        }
        // Compares now, not the new message's timestamp, with the one before it. For example,
        // previous 1,000,000 and now 1,600,000 differ by 600,000 < 900,000, so the label is blank.
        // A gap of 900,000 or more stores now as text.
        val lastMsg = messages[messages.size - 2]
        val newMsg = messages[messages.size - 1]
        if (now - lastMsg.timestamp < CHAT_TIME_LABEL_INTERVAL) {
            newMsg.sendTime = " "
        } else {
            newMsg.sendTime = now.toString()
        }
    }

    override fun addMessages(messages: List<ChatEntity>, clearFirst: Boolean) {
        // Clearing happens even when the new list is empty, which leaves no messages.
        if (clearFirst) {
            this.messages.clear()
        }
        if (CollectionUtils.isNotEmpty(messages)) {
            this.messages.addAll(messages)
            updateTimeLabelsForAppended(messages)
            addVipGuideAtBottom()
        }
    }

    protected fun updateTimeLabel(entity: ChatEntity) {
        // This assumes entity has just been added as the last element, as addMessage does. It only
        // ever blanks the label and never sets one.
        if (messages.size <= 1) {
            return
        }
        val lastMsg = messages[messages.size - 2]
        if (entity.timestamp - lastMsg.timestamp < CHAT_TIME_LABEL_INTERVAL) {
            entity.sendTime = " "
        }
    }

    protected fun updateTimeLabelsForAppended(list: List<ChatEntity>) {
        var i = messages.size - 1
        // For example, 3 old plus 2 appended gives size 5. Then i runs 4 and 3, so the first
        // appended message is compared with the old last one. The i >= 1 guard skips index 0 after
        // a clear.
        val lowerBound = messages.size - list.size - 1
        while (i >= lowerBound + 1) {
            if (i >= 1 && messages.size >= 1 && messages[i] != null && messages[i - 1] != null) {
                val timeInterval = messages[i].timestamp - messages[i - 1].timestamp
                if (timeInterval < CHAT_TIME_LABEL_INTERVAL) {
                    messages[i].sendTime = " "
                }
            }
            --i
        }
    }

    /**
     * Update send time label for prepended messages
     */
    protected fun updateTimeLabelsForPrepended(list: List<ChatEntity>) {
        run {
            // For example, 2 prepended onto 3 gives size 5. Then i runs 2 and 1, so the old first
            // message at index 2 is compared with the last prepended one. The size check skips
            // that index when the list was empty.
            var i = list.size
            while (i >= 1) {
                if (i < messages.size && messages[i] != null) {
                    if (messages[i - 1] != null) {
                        val timeInterval = messages[i].timestamp - messages[i - 1].timestamp
                        if (timeInterval < CHAT_TIME_LABEL_INTERVAL) {
                            messages[i].sendTime = " "
                        }
                    }
                }
                --i
            }
        }
    }

    protected fun isDisplayable(messageEntity: ChatEntity): Boolean {
        // True for others' messages and for the user's own only when sendState is 0.
        return !messageEntity.isFromMyself()
                || messageEntity.isFromMyself()
                && messageEntity.sendState == 0
    }

}
