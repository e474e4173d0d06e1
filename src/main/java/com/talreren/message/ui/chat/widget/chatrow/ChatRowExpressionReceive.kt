/*
 * Shows an expression sent by another user. The view is bound once at inflation, and each bind
 * loads the expression image into it as a square, centre-cropped image with a placeholder and a
 * cross-fade.
 */
package com.talreren.message.ui.chat.widget.chatrow

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.talreren.common.application.BaseApplication
import com.talreren.common.utils.PhotoUrlUtils
import com.talreren.lib.image.loader.ZAImageLoader
import com.talreren.message.R

/**
 * description: 用户间相互发送的表情 接收消息
 */
class ChatRowExpressionReceive @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : BaseUserChatRowReceived(context, attrs, defStyle) {

    private var imageView: ImageView? = null

    /**
     * Read from the dimension resource through the application context on each access, and used
     * for both width and height.
     */
    private val expressionSize: Int
        get() = BaseApplication.getContext().resources.getDimensionPixelSize(R.dimen.d)

    override fun getLayoutId(): Int = R.layout.C

    override fun inflateLayout() {
        super.inflateLayout()
        imageView = findViewById(R.id.Z0)
    }

    override fun bindContent() {
        super.bindContent()
        ZAImageLoader.getLoader()
            .load(PhotoUrlUtils.getCenterGravityCropUrl(mMessageEntity?.mExpressionEntity?.emojiUrl, expressionSize, expressionSize))
            .placeholderRes(R.drawable.C)
            .crossFade()
            .into(imageView)
    }
}
