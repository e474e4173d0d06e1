/*
 * Shows a list of tag entities as bold TextViews in a flow, styled from layout attributes. The
 * init block reads text color, text size, spacing and mode before any tags are set. setTags then
 * rebuilds the children and gives each tag the same spacing on both axes, which overrides the
 * FlowLayout defaults.
 */
package com.talreren.common.widget.flow

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.talreren.base.util.CollectionUtils
import com.talreren.common.R
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.widget.flow.entity.NewtTagFlag
import org.jetbrains.anko.backgroundResource

/**
 * tag流式布局
 *   可设置宫格間距
 *   可设置内容字色、字体大小
 */
class UserFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlowLayout(context, attrs) {
    /**
     * Defaults used when the attributes are absent; changing them later affects only tags added by
     * a later setTags call.
     */
    var contentColor: Int = Color.parseColor("#000000")
    var contentTextSize: Float = 18f
    /**
     * Falls back to DEFAULT_MODE, declared in UserTagFlowLayout.kt; setTags does not read it.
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

    fun setTags(tags: ArrayList<NewtTagFlag>, sourcePage: Boolean) {
        // Old views are removed only inside this check, so when it fails the previous tags stay on
        // screen.
        if (CollectionUtils.isNotEmpty(tags)) {
            removeAllViews()
            tags.forEach {
                val textView = TextView(context)
                textView.text = it.itemName

                // Item types 15, 16 and 17 get the alternate background only when sourcePage is
                // true; a null itemType counts as 0 and gets the other one.
                textView.backgroundResource = if (arrayOf(
                        15,
                        16,
                        17
                    ).contains(it.itemType ?: 0) && sourcePage
                ) R.drawable.B else R.drawable.x

                textView.setPadding(12.dpToPx(), 8.dpToPx(), 12.dpToPx(), 8.dpToPx())
                textView.gravity = Gravity.START
                textView.setTextColor(contentColor)
                // TextView.textSize is set in sp, so the attribute's float is taken as sp.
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
        }
    }
}
