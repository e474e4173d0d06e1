/*
 * Makes a ConstraintLayout look as if its top and/or bottom corners were rounded. After the
 * children are drawn, it paints a corner-shaped path into each corner with a CLEAR transfer mode,
 * which turns those pixels transparent. The radius and the two flags come from XML attributes in
 * init. adjustRadius caps the radius at half of each side, and it runs again after every measure
 * because width and height are still zero during construction. dispatchDraw then erases the top
 * pair and/or the bottom pair of corners, depending on clipTop and clipBottom.
 */
package com.talreren.common.widget.clip

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.talreren.common.R

import org.jetbrains.anko.backgroundResource

/**
 * 裁剪大圆角的constraintLayout
 * 可以单独裁剪上面两个或者下面两个圆角
 */
class ClipRadiusConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * 绘制圆角的画笔
     */
    private val paint = Paint()
    /**
     * 圆角半径
     */
    private var radius = 0f
    /**
     * 是否需要裁剪顶部两个圆角
     */
    private var clipTop = true
    /**
     * 是否需要裁剪底部两个圆角
     */
    private var clipBottom = true

    var holdTouchEvent = false

    init {
        paint.color = Color.TRANSPARENT
        paint.isAntiAlias = true
        // CLEAR wipes the pixels under each drawn path to transparent, so the paint colour has no
        // visible effect.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        backgroundResource = R.color.s
        // The view draws into its own bitmap, so the CLEAR paths remove only this view's pixels
        // and leave whatever is behind it showing through the corners.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // If reading the attributes fails, the error is printed and swallowed, leaving radius at 0
        // and both flags true; with radius 0 no corner is erased.
        try {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.l)
            radius = typedArray.getDimension(R.styleable.n, radius)
            clipTop = typedArray.getBoolean(R.styleable.o, clipTop)
            clipBottom = typedArray.getBoolean(R.styleable.m, clipBottom)
            typedArray.recycle()
            // During construction width and height are still 0, so this call changes nothing; the
            // cap takes effect through the call in onMeasure.
            adjustRadius()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * 重新调整radius，使其不超过宽高的半数
     */
    private fun adjustRadius() {
        // The radius only ever shrinks. For example, radius 40 on a 50x60 view first becomes 30
        // from the height check, then 25 from the width check, because the second check works on
        // the already reduced value.
        if (height > 0 && width > 0) {
            if (height < 2 * radius) {
                radius = height / 2f
            }
            if (width < 2 * radius) {
                radius = width / 2f
            }
        }
    }

    /**
     * 裁剪左下角
     */
    private fun drawBottomLeftCorner(canvas: Canvas) {
        if (radius > 0) {
            val height = height
            // The path runs along the two straight edges of the corner and back along a quarter
            // arc, so it fills only the area outside the rounded corner. With radius 20 and height
            // 100, it goes from (0,80) to (0,100) to (20,100), then follows the arc of oval
            // (0,60,40,100) from 90° to 180°, ending back at (0,80).
            val wipePath = Path()
            wipePath.moveTo(0f, height - radius)
            wipePath.lineTo(0f, height.toFloat())
            wipePath.lineTo(radius, height.toFloat())
            wipePath.arcTo(
                RectF(0f, height - 2 * radius, 2 * radius, height.toFloat()),
                90f,
                90f
            )
            wipePath.close()
            canvas.drawPath(wipePath, paint)
        }
    }

    /**
     * 裁剪右下角
     */
    private fun drawBottomRightCorner(canvas: Canvas) {
        if (radius > 0) {
            val height = this.height
            val width = this.width
            val wipePath = Path()
            // The arc starts at 0°, the point (width, height - radius) where the line ends, and
            // sweeps to 90°, the bottom point of the oval.
            wipePath.moveTo(width - radius, height.toFloat())
            wipePath.lineTo(width.toFloat(), height.toFloat())
            wipePath.lineTo(width.toFloat(), height - radius)
            wipePath.arcTo(
                RectF(
                    width - 2 * radius, height - 2 * radius, width.toFloat(), height.toFloat()
                ), 0f, 90f
            )
            wipePath.close()
            canvas.drawPath(wipePath, paint)
        }
    }

    /**
     * 裁剪左上角
     */
    private fun drawTopLeftCorner(canvas: Canvas) {
        if (radius > 0) {
            val wipePath = Path()
            // The arc sweeps from -90°, the top point (radius, 0), backwards to -180°, the left
            // point (0, radius).
            wipePath.moveTo(0f, radius)
            wipePath.lineTo(0f, 0f)
            wipePath.lineTo(radius, 0f)
            wipePath.arcTo(RectF(0f, 0f, radius * 2, radius * 2), -90f, -90f)
            wipePath.close()
            canvas.drawPath(wipePath, paint)
        }
    }

    /**
     * 裁剪右上角圆角
     */
    private fun drawTopRightCorner(canvas: Canvas) {
        if (radius > 0) {
            val width = width
            val wipePath = Path()
            wipePath.moveTo(width - radius, 0f)
            wipePath.lineTo(width.toFloat(), 0f)
            wipePath.lineTo(width.toFloat(), radius)
            // The arc sweeps from 0°, the right point (width, radius), backwards to -90°, the top
            // point (width - radius, 0).
            wipePath.arcTo(RectF(width - radius * 2, 0f, width.toFloat(), radius * 2), 0f, -90f)
            wipePath.close()
            canvas.drawPath(wipePath, paint)
        }
    }

    override fun dispatchDraw(canvas: Canvas?) {
        // Children draw first, so the erase also removes any child pixels that reach into the
        // corners, along with the background drawn before this call.
        super.dispatchDraw(canvas)
        canvas?.let {
            if (clipTop) {
                drawTopLeftCorner(it)
                drawTopRightCorner(it)
            }
            if (clipBottom) {
                drawBottomLeftCorner(it)
                drawBottomRightCorner(it)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Re-applies the cap with the new size after each measure.
        adjustRadius()
    }
}
