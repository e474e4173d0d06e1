/*
 * Draws a segmented seek bar: a row of stepCount blocks with rounded outer ends, the first
 * currentStep of them in the active color, and a thumb bitmap centered over the last active block.
 * configure sets the step count, colors and current step. stepWidth and centerOffset are derived
 * from the width, both in configure and in onMeasure. Each touch event turns its x into a step
 * index, clamped to at most the current step plus the offsetProvider value, and the listener fires
 * only when the index changes.
 */
package com.talreren.business.widget.psy_test

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.talreren.common.R
import com.talreren.common.utils.ext.dpToFloat
import com.talreren.common.utils.ext.dpToPx
import com.talreren.log.LogUtils
import kotlin.math.roundToInt

class StepSeekBar @JvmOverloads constructor(
    mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(mContext, attrs, defStyleAttr) {

    private var stepCount = 10//count of steps
    private var currentStep = 0 //index of the step
    private var activeColor = Color.RED//color to show the progress
    private var inactiveColor = Color.GRAY//color to show the follow up
    private val paint = Paint()//Paint of this seekbar
    private var stepIndex = 0//temp step index
    private val viewHeight = dpToFloat(38)//height of this View
    private val arcTop = dpToFloat(14)//top of the block
    private val cornerRadius = dpToFloat(12) // corner of the block.
    /**
     * Returns how many steps past the current one a touch may reach; when it is null, no forward
     * movement is allowed.
     */
    private var offsetProvider: (() -> Int)? = null
    private var padding = dpToFloat(2) // empty space between two block
    private var stepWidth = 0f//width of block
    private var path = Path()
    private var drawX = 0f//current position of drawing
    private var touchX = 0f//current position of touching
    private var thumbBitmap: Bitmap? = null//bitmap of the thumb
    private var startX = 0f
    private var changeListener: ((Int) -> Unit)? = null
    /**
     * Shift that centers the thumb within a block's painted width.
     */
    private var centerOffset = 0f

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        val thumbBitmap = BitmapFactory.decodeResource(mContext.resources, R.drawable.o)
        val size = dpToPx(24) / thumbBitmap.width
        // the scaled copy is not used; the thumb keeps its original size
        Bitmap.createScaledBitmap(thumbBitmap, size, size, true)
        this.thumbBitmap = thumbBitmap
        // The track starts half a thumb in, so a thumb drawn at x 0 is centered on the track's
        // left edge.
        startX = thumbBitmap.width / 2f
    }

    private fun computePointer() {
        LogUtils.debug("Dev-D", "StepSeekBar-compPointer-mLastX:$touchX")
        // Example in pixels: startX 36, padding 6, stepWidth 97 and touchX 300 give (300 - 36 + 6)
        // / 97 = 2.78, which rounds to step 3. The upper cap rises as currentStep rises during a
        // drag.
        val index = ((touchX - startX + padding) / stepWidth).roundToInt().coerceAtLeast(0)
            .coerceAtMost(currentStep + (offsetProvider?.invoke() ?: 0))
        if (index != currentStep) {
            currentStep = index
            changeListener?.invoke(currentStep)
            invalidate()
        }
    }

    private fun drawThumb(canvas: Canvas) {
        thumbBitmap?.let {
            // At step 0 no block is active, so the thumb sits at the track's start; otherwise it
            // is centered over block currentStep - 1.
            if (currentStep == 0) {
                canvas.drawBitmap(it, 0f, 0f, paint)
            } else {
                canvas.drawBitmap(
                    it, (currentStep - 1) * stepWidth + startX + centerOffset, 0f, paint
                )
            }
        }
    }

    private fun drawSteps(canvas: Canvas) {
        paint.color = activeColor
        stepIndex = 0
        drawX = startX//point to draw
        while (stepIndex < stepCount) {
            // Blocks before currentStep keep the active color; once the index reaches it, the
            // paint switches and stays inactive for the rest.
            if (stepIndex >= currentStep) paint.color = inactiveColor
            // Each block is stepWidth - padding wide, which leaves the padding as a gap, and
            // neither edge may pass the view width.
            drawSegment(canvas, drawX, (drawX + stepWidth - padding).coerceAtMost(width.toFloat()))
            drawX = (drawX + stepWidth).coerceAtMost(width.toFloat())
            stepIndex++
        }
    }

    private fun drawSegment(canvas: Canvas, left: Float, right: Float) {
        // Only the first block starts exactly at startX, so it alone gets a rounded left end.
        if (left == startX) {
            path.rewind()
            // When the block is narrower than the corner radius, the oval is twice the block's
            // width, so the half-arc spans exactly the block. With the 38dp height and 14dp arcTop
            // the oval is 24dp tall, so a 12dp radius gives a full semicircle.
            if (cornerRadius > right - left) {
                path.addArc(
                    left, arcTop, 2 * right - left, height.toFloat(), 90F, 180F
                )
            } else {
                path.addArc(left, arcTop, left + cornerRadius * 2, height.toFloat(), 90F, 180F)
                path.addRect(cornerRadius + left, arcTop, right, height.toFloat(), Path.Direction.CW)
            }
            path.close()
            canvas.drawPath(path, paint)
        } else {
            // A block reaching past width - padding is treated as the last one and gets a rounded
            // right end, built as the mirror of the left case.
            if (right > width - padding) {
                path.rewind()
                if (cornerRadius > right - left) {
                    path.addArc(2 * left - right, arcTop, right, height.toFloat(), 270F, 180F)
                } else {
                    path.addArc(right - cornerRadius * 2, arcTop, right, height.toFloat(), 270F, 180F)
                    path.addRect(left, arcTop, right - cornerRadius, height.toFloat(), Path.Direction.CW)
                }
                path.close()
                canvas.drawPath(path, paint)
            } else {
                canvas.drawRect(left, arcTop, right, height.toFloat(), paint)
            }
        }
    }

    fun configure(
        stepCount: Int,
        currentStep: Int,
        activeColor: Int,
        inactiveColor: Int,
        offsetProvider: (() -> Int)?
    ) {
        this.stepCount = stepCount
        // Uses the current width, which is 0 before layout; onMeasure computes the same two values
        // from the measured width.
        this.stepWidth = (width + padding - startX) / this.stepCount
        centerOffset = (this.stepWidth - padding - (thumbBitmap?.width ?: 0)) / 2f
        this.inactiveColor = inactiveColor
        this.activeColor = activeColor
        this.currentStep = currentStep
        this.offsetProvider = offsetProvider
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let {
            paint.style = Paint.Style.FILL
            drawSteps(it)
            drawThumb(it)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        this.stepWidth = (measuredWidth + padding - startX) / this.stepCount
        centerOffset = (this.stepWidth - padding - (thumbBitmap?.width ?: 0)) / 2f
        // Height is fixed at 38dp whatever the parent offers; only the parent's measure mode is
        // kept.
        super.onMeasure(
            widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                viewHeight.toInt(), MeasureSpec.getMode(heightMeasureSpec)
            )
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        LogUtils.debug("Dev-D", "StepSeekBar-onTouchEvent-x:${event?.x},rawX:${event?.rawX},action:${event?.action}")
        when (event?.action) {
            // Every listed action, including UP and CANCEL, moves the pointer to the event's x.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                touchX = event.x
                computePointer()
                // Stops a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
        // Returning true keeps this view receiving the rest of the gesture.
        return true
    }

    fun setListener(listener: (Int) -> Unit) {
        changeListener = listener
    }
}
