package com.talreren.message.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.talreren.base.util.DateUtils
import com.talreren.business.utils.ZAImageLoaderUtil
import com.talreren.common.binding.BindingHolder
import com.talreren.common.framework.im.entity.chat.ChatMessageEntity
import com.talreren.common.utils.PhotoUrlUtils
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.throttleClick
import com.talreren.message.R
import com.talreren.message.databinding.LayoutMessageLikeBinding
import com.talreren.message.databinding.LayoutMessageNoAvatarBinding
import com.talreren.message.databinding.LayoutMessageNoDataBinding
import com.talreren.message.databinding.LayoutMessageNormalBinding
import com.talreren.message.im.session.list.MessageManager
import com.talreren.message.ui.entity.MessageItem
import com.talreren.message.ui.entity.MessageMainEntity
import java.util.Date

/**
 * 消息页会话列表：没有头像时顶部一行设置头像提示，列表为空时一行空状态，其余为会话
 * （itemType 1 为"喜欢我的"条目，其它为普通会话）。
 */
class MessageAdapter(private val context: Context?) : RecyclerView.Adapter<BindingHolder>() {

    /** 会话条目，MessageFragment 直接读取与排序 */
    val dataList: MutableList<MessageItem> = ArrayList()

    /** 0：用户还没有头像 */
    private var avatarStatus = 1
    private var emptyContent: String? = null
    private var listener: OnListener? = null

    interface OnListener {
        fun onMessageListSubTitleClick()
        fun onRetry()
        fun onSetHeadIconClick()
        fun onMessageListUpdataClick()
        fun onClickContactChat(objectId: Long, chatTitle: Int, pageSource: Int)
        fun onAddMoodClick()
    }

    fun setOnListener(listener: OnListener) {
        this.listener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(entity: MessageMainEntity) {
        dataList.clear()
        avatarStatus = entity.avatarStatus
        emptyContent = entity.emptyContent
        append(entity.list)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addData(entity: MessageMainEntity) {
        append(entity.list)
        notifyDataSetChanged()
    }

    private fun append(items: List<MessageItem>) {
        for (item in items) {
            val index = dataList.indexOfFirst { it.objectId == item.objectId }
            if (index >= 0) dataList[index] = item else dataList.add(item)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeItem(objectId: Long) {
        if (dataList.removeAll { it.objectId == objectId }) {
            notifyDataSetChanged()
        }
    }

    /**
     * IM 收到会话的新消息：就地更新该会话的最后一条消息。
     */
    fun updateMessage(objectId: Long, entity: ChatMessageEntity?) {
        val index = dataList.indexOfFirst { it.objectId == objectId }
        if (index < 0) return
        entity?.let { applyMessage(dataList[index], it) }
        notifyItemChanged(index + headerCount())
    }

    /**
     * 聊天页同步来的最后一条消息：该会话移到列表顶部。
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addMessage(objectId: Long, entity: ChatMessageEntity?) {
        val index = dataList.indexOfFirst { it.objectId == objectId }
        if (index < 0) return
        val item = dataList.removeAt(index)
        entity?.let { applyMessage(item, it) }
        dataList.add(0, item)
        notifyDataSetChanged()
    }

    private fun applyMessage(item: MessageItem, entity: ChatMessageEntity) {
        item.showContent = MessageManager.showContentOf(entity)
        item.sendTime = entity.timestamp
    }

    private fun headerCount() = if (avatarStatus == 0) 1 else 0

    override fun getItemCount(): Int = headerCount() + if (dataList.isEmpty()) 1 else dataList.size

    override fun getItemViewType(position: Int): Int {
        if (position < headerCount()) return TYPE_NO_AVATAR
        if (dataList.isEmpty()) return TYPE_NO_DATA
        return if (dataList[position - headerCount()].itemType == 1) TYPE_LIKE else TYPE_NORMAL
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ViewBinding = when (viewType) {
            // inflated in the list, so the prompt rows take the list's width as the other rows do
            TYPE_NO_AVATAR -> LayoutMessageNoAvatarBinding.bind(inflater.inflate(R.layout.layout_message_no_avatar, parent, false))
            TYPE_NO_DATA -> LayoutMessageNoDataBinding.bind(inflater.inflate(R.layout.layout_message_no_data, parent, false))
            TYPE_LIKE -> LayoutMessageLikeBinding.inflate(inflater, parent, false)
            else -> LayoutMessageNormalBinding.inflate(inflater, parent, false)
        }
        return BindingHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        when (val binding = holder.binding) {
            is LayoutMessageNoAvatarBinding -> {
                val root = binding.root
                root.findViewById<View>(R.id.tv_message_no_avatars_msg).throttleClick { listener?.onMessageListSubTitleClick() }
                root.findViewById<View>(R.id.btn_message_no_avatar_open_notify).throttleClick { listener?.onSetHeadIconClick() }
            }
            is LayoutMessageNoDataBinding -> {
                val root = binding.root
                root.findViewById<TextView>(R.id.tv_message_no_data_title).text = emptyContent
                root.findViewById<View>(R.id.btn_message_open_notify).throttleClick { listener?.onAddMoodClick() }
            }
            is LayoutMessageLikeBinding -> {
                val item = dataList[position - headerCount()]
                val root = binding.root
                root.findViewById<TextView>(R.id.first_text_view).text = item.nickname
                root.findViewById<TextView>(R.id.second_text_view).text = item.showContent
                showUnread(root.findViewById(R.id.third_text_view), item.unreadCount)
                root.throttleClick { listener?.onMessageListUpdataClick() }
            }
            is LayoutMessageNormalBinding -> {
                val item = dataList[position - headerCount()]
                val root = binding.root
                loadAvatar(root.findViewById(R.id.round_image_view), item.avatar)
                root.findViewById<TextView>(R.id.first_text_view).text = item.nickname
                root.findViewById<TextView>(R.id.second_text_view).text = item.showContent
                root.findViewById<TextView>(R.id.third_text_view).text =
                    if (item.sendTime > 0) DateUtils.formatRelativeTime(Date(item.sendTime)) else ""
                showUnread(root.findViewById(R.id.fourth_text_view), item.unreadCount)
                root.findViewById<ImageView>(R.id.first_image_view).visibility =
                    if (item.onlineStatus == 1) View.VISIBLE else View.GONE
                root.findViewById<ImageView>(R.id.second_image_view).visibility =
                    if (item.lockStatus == 1) View.VISIBLE else View.GONE
                root.throttleClick { listener?.onClickContactChat(item.objectId, 0, 0) }
            }
        }
    }

    private fun showUnread(view: TextView, count: Int) {
        view.visibility = if (count > 0) View.VISIBLE else View.GONE
        view.text = if (count > 99) "99+" else count.toString()
    }

    private fun loadAvatar(view: ImageView, url: String?) {
        if (!url.isNullOrEmpty()) {
            ZAImageLoaderUtil.loadImage(view, PhotoUrlUtils.getSquareCropUrl(url, dpToPx(48)))
        }
    }

    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_LIKE = 1
        const val TYPE_NO_AVATAR = 2
        const val TYPE_NO_DATA = 3
    }
}
