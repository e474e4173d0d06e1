/*
 * Badge text view, centered in its bounds, with a rounded, stroked background. The background
 * style is read from XML attributes at construction and rebuilt on each layout pass. Only that
 * attribute read sets the style values, so a badge built in code without attributes keeps a
 * transparent, unstroked, square-cornered background.
 */
package com.talreren.lib.zaui.tablayout.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.talreren.lib.zaui.R
import com.talreren.lib.zaui.tablayout.ext.dp2px

/**
 * 功能：Tab角标view
 */
class RedDotView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Written only by readAttributes; colors are ARGB ints and the corner radius and stroke width
     * are in pixels.
     */
    var backgroundColor = 0
        private set
    var cornerRadius = 0
        private set
    var strokeWidth = 0
        private set
    var strokeColor = 0
        private set
    var num = 0 // 数字的显示

    private val backgroundDrawable = GradientDrawable()

    var redDotSize = dp2px(5f)
    var redDotRecWidth = dp2px(15f)
    var redDotRecHeight = dp2px(15f)
    var redDotHorizontalPadding = dp2px(4f)
    var redDotVerticalPadding = dp2px(0f)

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs == null) return
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.a)
        backgroundColor = typedArray.getColor(R.styleable.b, Color.TRANSPARENT)
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.c, 0)
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.e, 0)
        strokeColor = typedArray.getColor(R.styleable.d, Color.TRANSPARENT)
        typedArray.recycle()
    }

    private fun updateBackground() {
        val stateBackgroundDrawable = StateListDrawable()
        applyDrawableStyle(
            backgroundDrawable,
            backgroundColor,
            strokeColor
        )
        // The only state listed is not-pressed, so the background shows whenever the badge is not
        // pressed and nothing matches while it is pressed.
        stateBackgroundDrawable.addState(
            intArrayOf(-android.R.attr.state_pressed),
            backgroundDrawable
        )
        background = stateBackgroundDrawable
    }

    private fun applyDrawableStyle(
        drawable: GradientDrawable,
        backgroundColor: Int,
        strokeColor: Int
    ) {
        drawable.setColor(backgroundColor)
        drawable.cornerRadius = cornerRadius.toFloat()
        drawable.setStroke(strokeWidth, strokeColor)
    }

    /**
     * After every layout, restyles the single shared GradientDrawable and wraps it in a new
     * StateListDrawable.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateBackground()
    }

    /**
     * Sits below the field declarations so their initializers run first and cannot reset the
     * colors and sizes read here.
     */
    init {
        readAttributes(context, attrs) // 从传入的属性初始化视图
        gravity = Gravity.CENTER
    }
}
