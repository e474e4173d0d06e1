/*
 * Stand-in for SVGAPlayer's SVGADrawable: keeps the frame, scale type and cleared state an
 * SVGAImageView sets and reports the video's size. With no SVGA renderer here, a shown (not
 * cleared) drawable draws one plain placeholder shape, a solid oval over its bounds.
 */
package com.opensource.svgaplayer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.widget.ImageView

class SVGADrawable @JvmOverloads constructor(
    private val videoItem: SVGAVideoEntity,
    val dynamicItem: SVGADynamicEntity = SVGADynamicEntity()
) : Drawable() {

    var cleared = true
        set(value) {
            if (field != value) {
                field = value
                invalidateSelf()
            }
        }

    var currentFrame = 0
        set(value) {
            if (field != value) {
                field = value
                invalidateSelf()
            }
        }

    var scaleType: ImageView.ScaleType = ImageView.ScaleType.MATRIX

    fun videoItem(): SVGAVideoEntity = videoItem

    private val placeholder = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF4F7A") }

    override fun draw(canvas: Canvas) {
        if (!cleared) canvas.drawOval(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat(), placeholder)
    }

    override fun getIntrinsicWidth(): Int = videoItem.videoSize.width.toInt()

    override fun getIntrinsicHeight(): Int = videoItem.videoSize.height.toInt()

    override fun setAlpha(alpha: Int) {
        placeholder.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    @Deprecated("Deprecated in Drawable")
    override fun getOpacity(): Int = PixelFormat.TRANSPARENT

    fun clear() {
        cleared = true
    }

    fun release() {
        dynamicItem.clearDynamicObjects()
    }
}
