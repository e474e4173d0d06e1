/*
 * Two ImageSpan subclasses draw a drawable inline in text with a caption painted over it, and both
 * centre the drawable vertically on the midpoint between the line's ascent and descent. Callers
 * must assign the lateinit text and paint, and the layout fields, before the span is drawn.
 * getSize reports the right edge of the drawable bounds as the span width. ImageTextSpan also
 * reshapes the line metrics around a height capped by maxSize, while CenteredTextImageSpan leaves
 * line metrics alone and centres its caption horizontally within width.
 */
package com.talreren.common.widget.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import androidx.annotation.NonNull
import androidx.annotation.Nullable

class ImageTextSpan(private val drawable: Drawable): ImageSpan(drawable) {

    /**
     * Must be assigned before draw runs, because reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var text: String
    lateinit var paint: Paint
    /**
     * Caption position relative to the drawable's top-left corner, since draw translates the
     * canvas before drawing the text.
     */
    var textX = 0.0f
    var textY = 0.0f
    /**
     * Caps the height used in getSize, where the smaller of this and the drawable height is used.
     */
    var maxSize = 0

    override fun draw(canvas: Canvas, sequence: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, linePaint: Paint) {
        val drawable = getDrawable()
        canvas.save()
        val fontMetricsInt = linePaint.fontMetricsInt
        // centre the drawable vertically on the text line
        val transY = top + (y - top - Math.abs(fontMetricsInt.ascent) + (fontMetricsInt.descent - fontMetricsInt.ascent) * 0.5f) - drawable.bounds.height() * 0.5f
        // Example: top 0, y 40, ascent -30 and descent 10 give a text centre of 10 + 20 = 30, so a
        // drawable 24 px high gets transY 18 and its middle sits at 30.
        canvas.translate(x, transY)
        drawable.draw(canvas)
        canvas.drawText(this.text, this.textX, this.textY, this.paint)
        // restore undoes the translate, so later drawing on the canvas starts from the original
        // origin.
        canvas.restore()
    }

    override fun getDrawable(): Drawable {
        return this.drawable
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fmi: Paint.FontMetricsInt?): Int {
        var bottom: Int = getDrawable().bounds.bottom - getDrawable().bounds.top
        if (fmi != null) {
            // line metrics centred on the text, limited by maxSize
            val fm = paint.fontMetricsInt
            val fontHeight = fm.bottom - fm.top
            bottom = if (this.maxSize < bottom) {
                this.maxSize
            } else {
                bottom
            }
            // Example: drawable height 40, maxSize 30 and font height 20 give a half-height of 15,
            // descent 15 - 5 = 10 and ascent -(15 + 5) = -20, which makes a 30 px line.
            bottom /= 2
            val offsetY = bottom - fontHeight / 4
            fmi.descent = offsetY
            fmi.bottom = fmi.descent
            fmi.ascent = -(bottom + fontHeight / 4)
            fmi.top = fmi.ascent
        }
        // The width is bounds.right rather than the bounds width, so a positive left bound also
        // reserves that left margin.
        return getDrawable().bounds.right
    }
}

class CenteredTextImageSpan(private val drawable: Drawable): ImageSpan(drawable) {
    lateinit var text: String
    /**
     * Horizontal space, measured from the drawable's left edge, within which the caption is
     * centred.
     */
    var width = 0.0f
    lateinit var paint: Paint
    /**
     * Recomputed on every draw, so any value set from outside is overwritten before it is used.
     */
    var textOffsetX = 0.0f

    override fun draw(canvas: Canvas, sequence: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, @NonNull linePaint: Paint) {
        val drawable: Drawable = getDrawable()
        canvas.save()
        val fontMetricsInt: Paint.FontMetricsInt = linePaint.getFontMetricsInt()
        val transY: Float = top.toFloat() + (y - top - Math.abs(fontMetricsInt.ascent).toFloat() + (fontMetricsInt.descent - fontMetricsInt.ascent).toFloat() * 0.5f) - drawable.getBounds().height() * 0.5f
        val fontMetrics = paint.getFontMetrics()
        val fontAscent = fontMetrics.ascent
        // difference between the line metrics and the text paint's metrics
        val diff = Math.abs(fontMetricsInt.ascent - fontAscent) - Math.abs(fontMetricsInt.descent - fontMetrics.descent)
        canvas.translate(x, transY)
        drawable.draw(canvas)
        val textLength = paint.measureText(text)
        //居中
        textOffsetX = (width - textLength) * 0.5f
        // y - transY converts the line's baseline into the translated canvas's coordinates.
        // Example: with width 60 and a caption 40 wide, textOffsetX is 10.
        canvas.drawText(this.text, this.textOffsetX, y - transY - (diff / 2), this.paint)
        canvas.restore()
    }

    override fun getDrawable(): Drawable {
        return this.drawable
    }

    override fun getSize(@NonNull linePaint: Paint, @Nullable text: CharSequence?, start: Int, end: Int, @Nullable fmi: Paint.FontMetricsInt?): Int {
        // Leaves fmi untouched, so the line height comes from the surrounding text alone.
        return getDrawable().getBounds().right
    }
}
