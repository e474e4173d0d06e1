/*
 * The bottom panel is always the last child. Opening or closing sets its layout height at once,
 * with no animation. Each change then sends the callback one progress call at the final value and
 * one end call with isAnimator false. panelOpen guards only closing, so showing again sends both
 * calls again with the new height.
 */
package com.talreren.message.ui.chat.widget.footer

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * 聊天页根布局：消息列表在上，输入栏与表情面板在下。
 * showEmojiLayout(height) 以给定高度打开底部面板，hideEmojiLayout() 收起；方向经 animatorCallback 回调给输入栏（1 = 收起，3 = 面板打开）。
 */
class RSoftInputLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** 面板开合的回调 */
    var animatorCallback: AnimatorCallback? = null

    /** 聊天页是否正在显示：返回键（ChatFragment）据此结束页面 */
    val isShowing: Boolean
        get() = isShown

    /** 底部面板是否打开 */
    private var panelOpen = false

    /** 当前面板高度 */
    var panelHeight: Int = 0
        private set

    init {
        orientation = VERTICAL
    }

    /** 收起时面板高度为 0，消息列表占满输入栏以上的空间。 */
    override fun onFinishInflate() {
        super.onFinishInflate()
        setPanelHeight(0)
    }

    /**
     * 以 height 打开底部面板（最后一个子 View）。
     */
    fun showEmojiLayout(height: Int) {
        panelHeight = height
        panelOpen = true
        setPanelHeight(height)
        animatorCallback?.let {
            // The offset returned by onAnimationProgress is not used here.
            it.onAnimationProgress(DIRECTION_SHOW_PANEL, 1f, height)
            it.onAnimationEnd(DIRECTION_SHOW_PANEL, false)
        }
    }

    /**
     * 收起底部面板；未打开时不做任何事。
     */
    fun hideEmojiLayout() {
        if (!panelOpen) return
        panelOpen = false
        panelHeight = 0
        setPanelHeight(0)
        animatorCallback?.let {
            it.onAnimationProgress(DIRECTION_HIDE, 0f, 0)
            it.onAnimationEnd(DIRECTION_HIDE, false)
        }
    }

    private fun setPanelHeight(height: Int) {
        // The height change is skipped before any child exists and for a child without layout
        // params.
        if (childCount == 0) return
        val panel = getChildAt(childCount - 1)
        val params = panel.layoutParams ?: return
        params.height = height
        // Setting layoutParams again makes the view request a new layout with the changed height.
        panel.layoutParams = params
    }

    /**
     * onAnimationEnd：开合结束；onAnimationProgress：开合过程中，返回实际采用的偏移。
     */
    open class AnimatorCallback {
        open fun onAnimationEnd(direction: Int, isAnimator: Boolean) {}

        /**
         * By default the offset passes through unchanged.
         */
        open fun onAnimationProgress(direction: Int, currentTarget: Float, appliedOffset: Int): Int = appliedOffset
    }

    companion object {
        const val DIRECTION_HIDE = 1
        const val DIRECTION_SHOW_PANEL = 3
    }
}
