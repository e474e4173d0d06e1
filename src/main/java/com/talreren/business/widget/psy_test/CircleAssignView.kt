/*
 * Draws a ring chart from a list of LifeAssign items. setData stores the list, turning null into
 * an empty list, and asks for a redraw. onDraw fits the largest square into the padded area, makes
 * the ring a sixth of that square wide, and draws one arc per item in list order, each starting
 * where the previous one ended. Colours repeat every five items.
 */
package com.talreren.business.widget.psy_test

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.talreren.business.entity.psy.LifeAssign

/**
 * Ring chart of a psy-test life distribution: one arc per LifeAssign, its sweep in proportion to
 * itemRatio, starting at the top and going clockwise.
 */
class CircleAssignView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val colors = intArrayOf(
        Color.parseColor("#FF6B8B"), Color.parseColor("#FFB35C"),
        Color.parseColor("#5CC8FF"), Color.parseColor("#8C7BFF"), Color.parseColor("#52D1A0")
    )
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val rect = RectF()
    private var data: List<LifeAssign> = emptyList()

    fun setData(list: List<LifeAssign>?) {
        data = list ?: emptyList()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
        // Negative ratios count as 0; when no ratio is positive or there is no room, nothing is
        // drawn, which also keeps the sweep division below from dividing by zero.
        val total = data.sumOf { it.itemRatio.coerceAtLeast(0) }
        if (size <= 0 || total <= 0) return
        val stroke = size / 6
        paint.strokeWidth = stroke
        // The oval is inset by half the stroke because a stroke is centred on its path; for
        // example, size 300 gives a stroke of 50 and an oval 250 wide that starts 25 in.
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2 + stroke / 2
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2 + stroke / 2
        rect.set(left, top, left + size - stroke, top + size - stroke)
        var start = -90f
        data.forEachIndexed { index, item ->
            val sweep = 360f * item.itemRatio.coerceAtLeast(0) / total
            paint.color = colors[index % colors.size]
            canvas.drawArc(rect, start, sweep, false, paint)
            start += sweep
        }
    }
}
