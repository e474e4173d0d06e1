/*
 * A received chat row with one extra animation view, which is looked up once the base layout is
 * inflated and made visible each time content is bound.
 */
package com.talreren.message.ui.chat.widget.chatrow

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.opensource.svgaplayer.SVGAImageView
import com.talreren.message.R

/**
 * @desc 配对成功消息（mailType 9）：对方头像、时间与配对动画
 */
class ChatRowMatch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseUserChatRowReceived(context, attrs, defStyle) {
    /**
     * 配对动画
     */
    private var animationView: SVGAImageView? = null

    override fun inflateLayout() {
        // The base inflation runs first, so the lookup below has a layout to search.
        super.inflateLayout()
        animationView = findViewById(R.id.P0)
    }

    override fun getLayoutId(): Int {
        return R.layout.H
    }

    override fun bindContent() {
        super.bindContent()
        animationView?.visibility = View.VISIBLE
    }
}
