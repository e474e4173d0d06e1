/*
 * Shows plain string tags as fixed-height bold TextViews in a flow and, in ADD_BUTTON_MODE, adds
 * an image button after them. The init block reads color, text size, spacing and mode from
 * attributes. setTags then replaces all children with one TextView per string, followed by the
 * optional 30dp square image, each with the same spacing on both axes. The mode constants are
 * top-level, so UserFlowLayout shares them.
 */
package com.talreren.common.widget.flow

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.talreren.common.R
import com.talreren.common.utils.ext.dpToPx
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageResource

/**
 *tag流式布局
 *  可设置是否展示添加tag按钮
 *  可设置宫格間距 tag之间和行之间都会间隔
 *  可设置内容字色、字体大小
 */

val DEFAULT_MODE = 0 //忽略添加tag按钮
val ADD_BUTTON_MODE = 1 //展示添加tag按钮

class UserTagFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlowLayout(context, attrs) {
    /**
     * Holds the last non-null array passed to setTags.
     */
    private var tags: Array<String> = arrayOf()
    var contentColor: Int = Color.parseColor("#000000")
    var contentTextSize: Float = 18f
    /**
     * Only ADD_BUTTON_MODE (1) adds the image; any other value shows tags only.
     */
    var mode: Int = DEFAULT_MODE
    var space: Int = 0

    init {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.r2)
        contentColor = typeArray.getInt(
            R.styleable.u2, contentColor
        )
        contentTextSize =
            typeArray.getFloat(R.styleable.v2, contentTextSize)
        space = typeArray.getDimensionPixelSize(
            R.styleable.t2, space
        )
        mode = typeArray.getInt(R.styleable.s2, DEFAULT_MODE)

        typeArray.recycle()
    }

    /**
     * A null array returns early and leaves the current views. An empty array clears them and, in
     * ADD_BUTTON_MODE, leaves just the image.
     */
    fun setTags(tags: Array<String>?, @DrawableRes imageRes: Int = R.drawable.p) {
        if (tags == null) {
            return
        }
        this.tags = tags
        removeAllViews()
        tags.forEach {
            val textView = TextView(context)
            textView.text = it
            // A fixed 30dp height with centered text, matching the 30dp size of the image button.
            textView.setHeight(30.dpToPx())
            textView.backgroundResource = R.drawable.B
            textView.horizontalPadding = 12.dpToPx()
            textView.gravity = Gravity.CENTER
            textView.setTextColor(contentColor)
            textView.textSize = contentTextSize
            textView.paint.isFakeBoldText = true
            val layoutParams = FlowLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.horizontalSpacing = space
            layoutParams.verticalSpacing = space
            this.addView(textView, layoutParams)
        }

        // The image is added last, so it flows after the final tag and may wrap onto a line of its
        // own.
        if (mode == ADD_BUTTON_MODE) {
            val imageView = ImageView(context)
            imageView.imageResource = imageRes
            val layoutParams = FlowLayout.LayoutParams(30.dpToPx(), 30.dpToPx())
            layoutParams.horizontalSpacing = space
            layoutParams.verticalSpacing = space
            this.addView(imageView, layoutParams)
        }
    }

}
