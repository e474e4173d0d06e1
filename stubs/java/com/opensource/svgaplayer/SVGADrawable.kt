/*
 * Stand-in for SVGAPlayer's SVGADrawable: keeps the frame, scale type and cleared state an
 * SVGAImageView sets, reports the video's size, and draws nothing (no SVGA renderer here).
 */
package com.opensource.svgaplayer

import android.graphics.Canvas
import android.graphics.ColorFilter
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

    override fun draw(canvas: Canvas) {
    }

    override fun getIntrinsicWidth(): Int = videoItem.videoSize.width.toInt()

    override fun getIntrinsicHeight(): Int = videoItem.videoSize.height.toInt()

    override fun setAlpha(alpha: Int) {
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
