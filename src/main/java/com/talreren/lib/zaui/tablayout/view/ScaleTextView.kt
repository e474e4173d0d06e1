/*
 * Text view that, when scaling is enabled through its XML attribute or setScaleParams, sizes
 * itself to its text and draws that text itself. It draws with a TextPaint that callers can
 * replace through updatePaint. adjustSize compares the paint size, text and view size with cached
 * values and resizes only when they changed. With scaling off, normal TextView drawing is used.
 */
package com.talreren.lib.zaui.tablayout.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams
import androidx.appcompat.widget.AppCompatTextView
import com.talreren.lib.zaui.R

/**
 * 功能：设置属性后带动画的TextView
 */
class ScaleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    private var scaleEnabled = false

    private var lastTextSize = 0F
    private var lastWidth = 0
    private var lastHeight = 0
    private var textHeight = 0
    /**
     * updatePaint swaps in the caller's paint object, so later changes to that paint show on the
     * next draw.
     */
    var mPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private var textBounds = Rect()
    private var lastText = ""

    /**
     * Placed after the fields so mPaint exists when initAttributes configures it.
     */
    init {
        initAttributes(attrs)
    }

    override fun draw(canvas: Canvas?) {
        if (scaleEnabled) {
            adjustSize() // 放大缩小变化
            canvas?.let {
                val fontMetrics: Paint.FontMetrics = mPaint.fontMetrics
                val bottom = fontMetrics.descent
                // Centers the glyph box vertically: with canvas height 40, ascent -20 and descent
                // 5, the baseline is 20 + 12.5 - 5 = 27.5. A CENTER-aligned paint puts the text
                // midpoint at half the width.
                val baseline: Float =
                    (it.height / 2 + (bottom - fontMetrics.ascent) / 2 - bottom).toFloat()
                it.drawText(text.toString(), (it.width / 2).toFloat(), baseline, mPaint)
            }
        } else {
            super.draw(canvas)
        }
    }

    /**
     * 更新paint
     */
    fun updatePaint(paint: TextPaint) {
        mPaint = paint
        if (scaleEnabled) adjustSize()
    }

    private fun adjustSize() {
        if (lastTextSize != mPaint.textSize || lastText != text || lastHeight != height || lastWidth != width) {
            mPaint.getTextBounds(text.toString(), 0, text.length, textBounds)
            textHeight = (mPaint.fontMetrics.descent - mPaint.fontMetrics.ascent).toInt()
            // Width becomes the measured text bounds and height the ascent-to-descent span; the
            // cached values update only when a resize happens.
            if (textBounds.width() != width || height != textHeight) {
                width = textBounds.width()
                height = textHeight
                lastWidth = width
                lastHeight = height
                lastTextSize = mPaint.textSize
                lastText = text?.toString() ?: ""
            }
        }
    }

    private fun initAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.f)
            scaleEnabled = typedArray.getBoolean(R.styleable.g, false)
            typedArray.recycle()
        }
        mPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.BLACK
            isFakeBoldText = false
            textAlign = Paint.Align.CENTER
        }
        if (scaleEnabled) adjustSize() // 放大缩小动画变化
    }

    fun setScaleParams(enabled: Boolean) {
        scaleEnabled = enabled
        if (enabled) {
            adjustSize() // 放大缩小动画的初始化
        } else {
            // Needs layoutParams to exist, so disable scaling only after the view has been given
            // layout params.
            layoutParams.width = LayoutParams.WRAP_CONTENT
            layoutParams.height = LayoutParams.WRAP_CONTENT
        }
    }
}
