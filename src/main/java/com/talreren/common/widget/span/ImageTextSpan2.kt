package com.talreren.common.widget.span

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import androidx.annotation.NonNull
import androidx.annotation.Nullable

/**
 * The text is drawn centred inside width on top of the drawable. text, paint and width must be set
 * before draw.
 */
class ImageTextSpan2 protected constructor(): ImageSpan((null as Bitmap?)) {
    lateinit var text: String
    var width = 0.0f
    lateinit var paint: Paint
    private lateinit var drawable: Drawable
    var textOffsetX = 0.0f

    override fun draw(canvas: Canvas, sequence: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, @NonNull paint_: Paint) {
        val drawable: Drawable = getDrawable()
        canvas.save()
        val fontMetricsInt: Paint.FontMetricsInt = paint_.getFontMetricsInt()
        val transY: Float = top.toFloat() + (y - top - Math.abs(fontMetricsInt.ascent).toFloat() + (fontMetricsInt.descent - fontMetricsInt.ascent).toFloat() * 0.5f) - drawable.getBounds().height() * 0.5f
        val fontMetrics = paint.getFontMetrics()
        val fontTop = fontMetrics.top
        val fontAscent = fontMetrics.ascent
        // difference between the line metrics and the text paint's metrics
        val diff = Math.abs(fontMetricsInt.ascent - fontAscent) - Math.abs(fontMetricsInt.descent - fontMetrics.descent)
        canvas.translate(x, transY)
        drawable.draw(canvas)
        val textLength = paint.measureText(text)
        //居中
        textOffsetX = (width - textLength) * 0.5f
        // y - transY is the line baseline in the translated canvas coordinates.
        canvas.drawText(this.text, this.textOffsetX, y - transY - (diff / 2), this.paint)
        canvas.restore()
    }

    override fun getDrawable(): Drawable {
        return this.drawable
    }

    override fun getSize(@NonNull paint_: Paint, @Nullable text: CharSequence?, start: Int, end: Int, @Nullable fmi: Paint.FontMetricsInt?): Int {
        // fmi is left untouched, so the line height follows the surrounding text rather than the
        // drawable.
        var rect: Rect = getDrawable().getBounds()
        return rect.right
    }
}
