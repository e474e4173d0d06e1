/*
 * Base for chat message rows. Construction fetches the shared ChatViewModel when the context is a
 * ViewModelStoreOwner, then inflates the subclass layout. bind stores the message, listener and
 * user info, then calls onPrepareBind and updateContent. updateContent runs the hooks in a fixed
 * order: bindContent, then the time text, then onBindExtras, then time visibility, the avatar and
 * click wiring. Subclasses supply getLayoutId and bindContent and may override the other hooks.
 */
package com.talreren.message.ui.chat.widget.chatrow

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.talreren.base.util.ViewsUtil
import com.talreren.common.utils.DateUtils
import com.talreren.common.utils.ImageLoaderUtil
import com.talreren.common.utils.PhotoUrlUtils
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import com.talreren.message.R
import com.talreren.message.ui.chat.entity.ChatEntity
import com.talreren.message.ui.chat.entity.ChatUserInfoEntity
import com.talreren.message.ui.chat.p2p.listener.ChatListener
import com.talreren.message.ui.chat.viewmodel.ChatViewModel

/**
 * @description 聊天行基类
 */
abstract class BaseChatRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** ViewModel与事件监听 */
    var mChatVM: ChatViewModel? = null

    open var mChatListener: ChatListener? = null

    /** 当前显示的消息实体 */
    open var mMessageEntity: ChatEntity? = null

    /** 用户信息与头像名称 */
    open var mChatUserInfoEntity: ChatUserInfoEntity? = null

    /** 基础视图组件 */
    protected var contentContainer: View? = null       // 内容容器（文本、图片等）
    private var avatarView: ImageView? = null          // 头像视图
    protected var timeView: TextView? = null          // 时间显示视图

    /** 初始化Chat页面的ViewModel */
    init {
        // Any other context leaves mChatVM null, so subclasses have to cope with a missing
        // ViewModel.
        if (context is ViewModelStoreOwner) {
            mChatVM = ViewModelProvider(context).get(ChatViewModel::class.java)
        }
        // Runs during base construction, before subclass properties are initialised, so
        // getLayoutId and inflateLayout overrides cannot rely on subclass fields yet.
        init()
    }

    /**
     * Called with no argument, it reports entering edit mode.
     */
    protected open fun notifyChatListener(isEditMode: Boolean = true) {
        mChatListener?.onEditModeChanged(isEditMode)
    }

    private fun init() {
        inflateLayout()
    }

    /** 视图初始化 */
    @CallSuper
    protected open fun inflateLayout() {
        // 设置根布局参数
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Inflated into this view itself, so the ids looked up below must exist in each subclass
        // layout, or those fields stay null.
        LayoutInflater.from(context).inflate(getLayoutId(), this)

        // 绑定基础视图组件
        contentContainer = findViewById(R.id.T)
        avatarView = findViewById(R.id.U)

        timeView = findViewById(R.id.B1)
    }

    /** 隐藏时间文本 */
    protected fun hideTimeText() {
        timeView?.setGone()
    }

    /**
     * 绑定数据到视图
     * @param entity 消息实体
     * @param listener 事件监听器
     * @param userInfo 用户信息
     */
    @CallSuper
    fun bind(
        entity: ChatEntity?,
        listener: ChatListener?,
        userInfo: ChatUserInfoEntity?
    ) {
        // All three are stored before any hook runs, so onPrepareBind and bindContent can read
        // them.
        this.mMessageEntity = entity
        this.mChatListener = listener
        this.mChatUserInfoEntity = userInfo
        onPrepareBind()
        updateContent()
    }

    /** 更新内容视图 */
    @CallSuper
    protected open fun updateContent() {

        // 处理隐藏状态
        if (mMessageEntity?.status == -1) {
            // Status -1 returns early, so the time text, avatar and click listener are not touched
            // and keep what they had.
            contentContainer.setGone()
            return
        }

        // 显示内容容器并绑定内容
        contentContainer.setVisible()
        bindContent()

        // 处理时间显示
        if (mMessageEntity?.timestamp == 0L && !TextUtils.isEmpty(mMessageEntity?.sendTime)) {
            // For example, a timestamp of 0 with sendTime set shows sendTime as is; otherwise the
            // timestamp is formatted, and a null entity formats 0.
            timeView?.setText(mMessageEntity?.sendTime)
        } else {
            timeView?.setText(DateUtils.formatTime(mMessageEntity?.timestamp ?: 0L))
        }

        // 子类可重写此扩展点处理额外逻辑
        onBindExtras()

        // 发送时间为空格时隐藏时间
        if (" " == mMessageEntity?.sendTime) {
            timeView.setGone()
        } else {
            timeView.setVisible()
        }

        // The avatar is square-cropped to 36dp in pixels. Without a URL an empty string is passed,
        // and a missing gender becomes 0.
        if (mChatUserInfoEntity?.getAvatarUrl() != null) {
            val url = PhotoUrlUtils.getSquareCropUrl(
                mChatUserInfoEntity?.getAvatarUrl(),
                36.dpToPx()
            )
            ImageLoaderUtil.loadAvatar(avatarView, url, mChatUserInfoEntity?.getGender() ?: 0)
        } else {
            ImageLoaderUtil.loadAvatar(avatarView, "", mChatUserInfoEntity?.getGender() ?: 0)
        }

        // 处理点击事件
        ViewsUtil.setOnThrottledClickListener(avatarView) {
            onRowClicked(this, it)
        }
    }

    /** 获取布局ID */
    protected abstract fun getLayoutId(): Int

    /** 准备绑定数据（可重写,此方法在bindContent之前调用） */
    protected open fun onPrepareBind() {}

    /** 绑定具体内容（子类必须实现） */
    protected abstract fun bindContent()

    /** 绑定额外逻辑（可选重写） */
    protected open fun onBindExtras() {}

    /** 设置不可点击 */
    protected open fun isClickDisabled(): Boolean  = false

    /** 头像点击事件 */
    open fun onRowClicked(row: BaseChatRow, view: View) {
        // Subclasses return true from isClickDisabled to make avatar taps do nothing.
        if (isClickDisabled()) return
        // Reports the row's uid, or 0 when it is missing, with a progress of 0.
        mChatListener?.onVoiceProgressChanged(row.mMessageEntity?.uid ?: 0, 0)
    }
}
