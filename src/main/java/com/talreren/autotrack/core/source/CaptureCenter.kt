/*
 * Captures a view as a bitmap, shrinks it, and marks a bound view on it with a red border and a
 * centered label. Control passes from captureWhenAttached, which posts to the view, to
 * captureView, which reads the view's drawing cache. scaleAndDecorate then processes the result
 * before it reaches the caller's callback. A null view, a detached view or a null cache each end
 * in a null bitmap being passed on. Extension helpers also scale a bitmap and turn it into PNG
 * bytes or a Base64 string.
 */
package com.talreren.autotrack.core.source

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.util.Base64
import android.view.View
import androidx.annotation.FloatRange
import androidx.annotation.IntRange
import com.talreren.autotrack.core.ext.dpToPx
import com.talreren.autotrack.core.global.system_util.TackLogMonitor
import com.talreren.autotrack.core.global.system_util.TrackLog
import java.io.ByteArrayOutputStream
import java.io.IOException

object CaptureCenter {
    /**
     * The lambda runs inside the posted capture on the view's thread; a null callback still lets
     * the work run, but the result is dropped.
     */
    fun captureViewAndDraw(view: View?, boundView: View, text: String, callback: ((Bitmap?) -> Unit)?) {
        captureWhenAttached(view) {
            val bitmap = it.scaleAndDecorate(text, boundView)
            callback?.invoke(bitmap)
        }
    }

    fun captureActivityAndDraw(rootView: View?, boundView: View, text: String, callback: ((Bitmap?) -> Unit)?) {
        // Dropping the cached bitmap first makes the later drawing-cache read rebuild it from the
        // current content.
        rootView?.destroyDrawingCache()
        captureViewAndDraw(rootView, boundView, text, callback)
    }

    fun captureWhenAttached(view: View?, callback: ((Bitmap?) -> Unit)?) {
        if (view == null) {
            callback?.invoke(null)
            return
        }
        // Posting runs the capture later on the view's UI thread instead of inside the caller's
        // frame.
        view.post {
            captureView(view, callback)
        }
    }

    private fun captureView(view: View, callback: ((Bitmap?) -> Unit)?) {
        if (view.isAttachedToWindow) {
            // Enabling the cache lets getDrawingCache build a bitmap, which may still be null; the
            // cache is left enabled afterwards.
            view.isDrawingCacheEnabled = true
            val bitmap = view.getDrawingCache(true)
            callback?.invoke(bitmap)
        } else {
            callback?.invoke(null)
            TackLogMonitor.report("CaptureCenter-captureView:is not attached to window")
        }
    }

    private fun Bitmap.drawLabelAndBorder(labelText: String, rectF: RectF) {
        val canvas = Canvas(this)
        canvas.drawBitmap(this, 0F, 0F, null)
        val paint = createPaint(true)
        // Centers the text vertically: with height 480, ascent -20 and descent 5, the baseline is
        // 240 + 12.5 - 5 = 247.5.
        val baseline =
            canvas.height / 2 + (paint.fontMetrics.descent - paint.fontMetrics.ascent) / 2 - paint.fontMetrics.descent
        canvas.drawText(labelText, (canvas.width / 2).toFloat(), baseline, paint)
        val borderPaint = createPaint(false)
        canvas.drawRect(rectF, borderPaint)
    }

    private fun createPaint(isText: Boolean): Paint {
        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        textPaint.isAntiAlias = true
        textPaint.strokeWidth = 1F.dpToPx()
        textPaint.color = Color.RED
        if (isText) {
            textPaint.style = Paint.Style.FILL
            textPaint.isFakeBoldText = true
            textPaint.textAlign = Paint.Align.CENTER
        } else {
            textPaint.style = Paint.Style.STROKE
        }
        return textPaint
    }

    private fun View.getScreenLocation(): IntArray {
        val intArray = IntArray(2)
        getLocationOnScreen(intArray)
        return intArray
    }

    /**
     * @param quality 缩放比例
     */
    fun Bitmap?.scaleBitmap(@FloatRange(from = 0.0, to = 1.0) quality: Float = 0.25F): Bitmap? {
        if (this == null) return null
        val matrix = Matrix()
        // Scales both axes by quality, so a 1080x1920 bitmap at 0.25 becomes 270x480.
        matrix.setScale(quality, quality)
        val width = width
        val height = height
        return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)

    }

    private fun Bitmap?.scaleAndDecorate(
        labelText: String,
        boundView: View,
        @FloatRange(from = 0.0, to = 1.0) quality: Float = 0.25F // 缩放比例
    ): Bitmap? {
        // The rectangle is inset by this width on each side before scaling.
        val borderWidth = 2F.dpToPx()
        val scaledBitmap = scaleBitmap(quality)
        // Draw label and border.
        if (labelText.contains("曝光")) {// 曝光类按屏幕坐标定位
            val screenLocation = boundView.getScreenLocation()
            // Screen coordinates are scaled like the bitmap: a 300x100 view at (100, 200) with
            // borderWidth 6 gives left 26.5, top 51.5, right 98.5 and bottom 73.5.
            val left = (screenLocation[0] + borderWidth) * quality
            val top = (screenLocation[1] + borderWidth) * quality
            val right = (screenLocation[0] - borderWidth + boundView.width) * quality
            val bottom = (screenLocation[1] - borderWidth + boundView.height) * quality
            scaledBitmap?.drawLabelAndBorder(labelText, RectF(left, top, right, bottom))
        } else {
            // These bounds are relative to boundView's parent, so the box lines up only when that
            // parent's origin matches the captured view's origin.
            val left = (boundView.left + borderWidth) * quality
            val top = (boundView.top + borderWidth) * quality
            val right = (boundView.right - borderWidth) * quality
            val bottom = (boundView.bottom - borderWidth) * quality
            scaledBitmap?.drawLabelAndBorder(labelText, RectF(left, top, right, bottom))
        }
        return scaledBitmap
    }

    fun Bitmap?.encodeBase64(): String? {
        // Returns null when the bitmap is null or when PNG compression throws an Exception.
        return this.compressToPng()?.run {
            Base64.encodeToString(this, Base64.DEFAULT)
        }
    }

    fun Bitmap?.compressToPng(@IntRange(from = 0, to = 100) quality: Int = 100): ByteArray? {
        var baos: ByteArrayOutputStream? = null
        return this?.let { safeBitmap ->
            try {
                baos = ByteArrayOutputStream()
                // PNG is lossless, so the quality argument has no effect on the output.
                safeBitmap.compress(Bitmap.CompressFormat.PNG, quality, baos!!)
                //以上代码将图片压缩为PNG格式的字节序列
                baos?.flush()
                baos?.close()
                // 获取压缩后的字节数组
                val compressedImageBytes: ByteArray? = baos?.toByteArray()
                try {
                    baos?.flush()
                    baos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                compressedImageBytes
            } catch (e: Exception) {
                e.printStackTrace()
                TrackLog.debugTagged("CaptureCenter", "${e.message} ")
                try {
                    baos?.flush()
                    baos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                null
            } catch (e: Throwable) {
                try {
                    baos?.flush()
                    baos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                // Throwables that are not Exceptions are rethrown after the stream is closed.
                throw e
            }
        }
    }
}
