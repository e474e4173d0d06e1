/*
 * Draws a horizontal pill-shaped bar. The whole padded area is first filled with the track colour,
 * then the span from min to max percent of that width is painted over it, either flat or as a
 * left-to-right gradient. The setters only store colours and bounds in fields and call invalidate,
 * so onDraw reads them on the next frame.
 */
package com.talreren.business.widget.psy_test

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

/**
 * Rounded track (0..100) with the span min..max filled: in one colour (setColors) or as a gradient
 * from the first to the second active colour (setGradientColors, setRange).
 */
class PsyProgress @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var trackColor = Color.GRAY
    private var startColor = Color.RED
    private var endColor = Color.RED
    private var min = 0
    private var max = 60

    fun setColors(trackColor: Int, fillColor: Int) {
        this.trackColor = trackColor
        startColor = fillColor
        endColor = fillColor
        invalidate()
    }

    fun setGradientColors(trackColor: Int, startColor: Int, endColor: Int) {
        this.trackColor = trackColor
        this.startColor = startColor
        this.endColor = endColor
        invalidate()
    }

    fun setRange(min: Int, max: Int, trackColor: Int, startColor: Int, endColor: Int) {
        // Both ends are clamped so that 0 <= min <= max <= 100; for example, min 70 and max 50
        // give min 70 and max 70, an empty fill.
        this.min = min.coerceIn(0, 100)
        this.max = max.coerceIn(this.min, 100)
        setGradientColors(trackColor, startColor, endColor)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = (width - paddingLeft - paddingRight).toFloat()
        val h = (height - paddingTop - paddingBottom).toFloat()
        if (w <= 0 || h <= 0) return
        val radius = h / 2
        // Clears the gradient left by the previous frame's fill so the track draws in its flat
        // colour.
        paint.shader = null
        paint.color = trackColor
        rect.set(paddingLeft.toFloat(), paddingTop.toFloat(), paddingLeft + w, paddingTop + h)
        canvas.drawRoundRect(rect, radius, radius, paint)
        // Converts percent to pixels: with 200 px of content width and a range of 20..60, the fill
        // runs from paddingLeft + 40 to paddingLeft + 120.
        val left = paddingLeft + w * min / 100f
        val right = paddingLeft + w * max / 100f
        if (right <= left) return
        rect.set(left, paddingTop.toFloat(), right, paddingTop + h)
        // Equal colours skip the gradient object; otherwise the shader spans exactly from the
        // fill's left to its right and supplies its colours.
        paint.shader = if (startColor == endColor) null
        else LinearGradient(left, 0f, right, 0f, startColor, endColor, Shader.TileMode.CLAMP)
        paint.color = startColor
        canvas.drawRoundRect(rect, radius, radius, paint)
    }
}
