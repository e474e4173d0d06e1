/*
 * Custom view that draws a dashed line through the middle of its height, or through its width when
 * horizontal is false. XML attributes override color, stroke, dash, gap, cap and orientation.
 * updateMetrics turns these into the first dash position and the spacing between dash starts.
 * onMeasure shrinks the stroke when the view is too thin for it.
 */
package com.talreren.common.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.talreren.common.R
import com.talreren.common.utils.ext.dpToPx

/**
 * Draws a dotted line, horizontally or vertically.
 */
class HorizontalDottedLine @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attr, defStyleAttr) {

    /* 虚线颜色，默认灰色 */
    private var lineColor: Int = Color.GRAY

    /* 划线宽度，默认2 dp */
    private var strokeWidth: Int = 2.dpToPx()

    /* 虚线长度，默认8 dp */
    private var dashLength: Int = 8.dpToPx()

    /* 虚线间隔，默认6 dp */
    private var gapLength: Int = 6.dpToPx()

    /**
     * Where the first dash starts; nonzero only with round caps.
     */
    private var startOffset: Int = 0

    /**
     * Distance between the starts of two dashes. This initial value uses the defaults and is
     * recomputed in init.
     */
    private var stepLength: Int = dashLength + gapLength

    private var horizontal: Boolean = true

    private var roundCap: Boolean = false

    private var paint: Paint = Paint()

    init {
        val typedArray: TypedArray = context.obtainStyledAttributes(attr, R.styleable.HorizontalDottedLine)
        lineColor = typedArray.getColor(R.styleable.HorizontalDottedLine_lineColor, lineColor)
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.HorizontalDottedLine_strokeWidth, strokeWidth)
        dashLength = typedArray.getDimensionPixelSize(R.styleable.HorizontalDottedLine_dashLength, dashLength)
        gapLength = typedArray.getDimensionPixelSize(R.styleable.HorizontalDottedLine_gapLength, gapLength)
        roundCap = typedArray.getBoolean(R.styleable.HorizontalDottedLine_roundCap, false)
        horizontal = typedArray.getBoolean(R.styleable.HorizontalDottedLine_horizontal, true)
        // Must run after the attributes are read, since the values computed at construction used
        // the defaults.
        updateMetrics()
        typedArray.recycle()
        paint.apply {
            isAntiAlias = true
            color = lineColor
            style = Paint.Style.STROKE
            strokeCap = if (roundCap) Paint.Cap.ROUND else Paint.Cap.BUTT
            // Qualified so it reads the view's field, not the Paint property of the same name.
            strokeWidth = this@HorizontalDottedLine.strokeWidth.toFloat()
        }
    }

    /**
     * Round caps reach half a stroke past each end of a dash. So the first dash moves in by that
     * half, and each step grows by a full stroke. With stroke 4, dash 16 and gap 12 px, butt caps
     * start dashes at 0, 28 and 56; round caps start them at 2, 34 and 66.
     */
    private fun updateMetrics() {
        if (roundCap) {
            startOffset = strokeWidth / 2
            stepLength = strokeWidth + dashLength + gapLength
        } else {
            startOffset = 0
            stepLength = dashLength + gapLength
        }
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (horizontal) {
            // The range runs one step past the width, so dashes continue past the far edge. With
            // width 100 and step 28, dashes start at 0, 28, 56, 84 and 112.
            for (x in startOffset..width + stepLength step stepLength) {
                canvas?.drawLine(
                    x.toFloat(),
                    height / 2f,
                    (x + dashLength).toFloat(),
                    height / 2f,
                    paint
                )
            }
        } else {
            for (y in startOffset..height + stepLength step stepLength) {
                canvas?.drawLine(
                    width / 2f,
                    y.toFloat(),
                    width / 2f,
                    (y + dashLength).toFloat(),
                    paint
                )
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // If the view is thinner than the stroke, shrink the stroke to fit.
        if (horizontal) {
            // Only the spec size is compared, whatever its mode. For example, a 3 px tall view
            // with a 4 px stroke draws with a 3 px stroke.
            val height = MeasureSpec.getSize(heightMeasureSpec)
            if (strokeWidth > height) {
                strokeWidth = height
                paint.strokeWidth = strokeWidth.toFloat()
                // Recomputed because the round-cap offset and step depend on the stroke.
                updateMetrics()
                invalidate()
            }
        } else {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            if (strokeWidth > width) {
                strokeWidth = width
                paint.strokeWidth = strokeWidth.toFloat()
                updateMetrics()
                invalidate()
            }
        }
    }
}
