/*
 * Arranges children in lines that wrap when the next child would pass the available length. In
 * horizontal orientation the lines are rows filled left to right; in any other orientation they
 * are columns filled top to bottom. onMeasure does all the placement work: it measures each
 * non-GONE child, chooses its line and stores the child's top-left corner in its LayoutParams,
 * which onLayout then reads back, so layout depends on a measure pass having run first. Each
 * child's spacing comes from its LayoutParams when set and from the layout-wide values otherwise.
 * With markers on, drawChild paints arrows for each spacing and a tick for each forced line break.
 */
package com.talreren.common.widget.flow

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.talreren.common.R
import kotlin.math.max

/**
 * Flow 布局，支持不同的朝向
 */
open class FlowLayout : ViewGroup {
    /**
     * Layout-wide spacing in pixels, used for any child whose LayoutParams leave that spacing at
     * NO_SPACING; it is 0 when the attribute is absent.
     */
    private var horizontalSpacing: Int = 0
    private var verticalSpacing: Int = 0
    /**
     * HORIZONTAL (0) gives rows; any other value gives columns, since the code only ever compares
     * against HORIZONTAL.
     */
    private var orientation: Int = 0
    /**
     * When true, drawChild paints debug arrows and ticks over each child; it is off by default.
     */
    private var drawMarkers: Boolean = false

    /**
     * Both constructors read the styled attributes, so spacing, orientation and markers are set
     * before the first measure.
     */
    constructor(context: Context) : super(context) {
        loadAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        loadAttributes(context, attrs)
    }

    /**
     * Builds a new anti-aliased paint with a 2px stroke; it runs three times per child on every
     * draw while markers are on.
     */
    private fun createPaint(color: Int): Paint {
        val result = Paint()
        result.isAntiAlias = true
        result.color = color
        result.strokeWidth = 2f
        return result
    }

    /**
     * Draws a yellow arrow for the child's own positive spacing, or a green arrow for the layout
     * default. The arrows point right from the child's right edge and down from its bottom edge,
     * and each is a shaft plus two 4px head strokes. Children that force a new line also get a red
     * tick at their leading edge.
     */
    private fun drawChildMarkers(canvas: Canvas, child: View) {
        if (!drawMarkers) return

        val yellowPaint = createPaint(Color.YELLOW)
        val greenPaint = createPaint(Color.GREEN)
        val redPaint = createPaint(Color.RED)
        val params = child.layoutParams as LayoutParams
        // Only positive values draw here. The layout default is drawn only when the child leaves
        // NO_SPACING (-1), since an explicit 0 removes the spacing.
        if (params.horizontalSpacing > 0) {
            val x = child.right.toFloat()
            val y = child.top + child.height / 2.0f
            canvas.drawLine(x, y, x + params.horizontalSpacing, y, yellowPaint)
            canvas.drawLine(
                x + params.horizontalSpacing - 4.0f,
                y - 4.0f,
                x + params.horizontalSpacing,
                y,
                yellowPaint
            )
            canvas.drawLine(
                x + params.horizontalSpacing - 4.0f,
                y + 4.0f,
                x + params.horizontalSpacing,
                y,
                yellowPaint
            )
        } else if (!params.hasHorizontalSpacing() && horizontalSpacing > 0) {
            val x = child.right.toFloat()
            val y = child.top + child.height / 2.0f
            canvas.drawLine(x, y, x + horizontalSpacing.toFloat(), y, greenPaint)
            canvas.drawLine(
                x + horizontalSpacing.toFloat() - 4.0f,
                y - 4.0f,
                x + horizontalSpacing.toFloat(),
                y,
                greenPaint
            )
            canvas.drawLine(
                x + horizontalSpacing.toFloat() - 4.0f,
                y + 4.0f,
                x + horizontalSpacing.toFloat(),
                y,
                greenPaint
            )
        }

        if (params.verticalSpacing > 0) {
            val x = child.left + child.width / 2.0f
            val y = child.bottom.toFloat()
            canvas.drawLine(x, y, x, y + params.verticalSpacing, yellowPaint)
            canvas.drawLine(
                x - 4.0f,
                y + params.verticalSpacing - 4.0f,
                x,
                y + params.verticalSpacing,
                yellowPaint
            )
            canvas.drawLine(
                x + 4.0f,
                y + params.verticalSpacing - 4.0f,
                x,
                y + params.verticalSpacing,
                yellowPaint
            )
        } else if (!params.hasVerticalSpacing() && verticalSpacing > 0) {
            val x = child.left + child.width / 2.0f
            val y = child.bottom.toFloat()
            canvas.drawLine(x, y, x, y + verticalSpacing.toFloat(), greenPaint)
            canvas.drawLine(
                x - 4.0f,
                y + verticalSpacing.toFloat() - 4.0f,
                x,
                y + verticalSpacing.toFloat(),
                greenPaint
            )
            canvas.drawLine(
                x + 4.0f,
                y + verticalSpacing.toFloat() - 4.0f,
                x,
                y + verticalSpacing.toFloat(),
                greenPaint
            )
        }

        // The tick marks where the line starts: a 12px vertical tick at the left edge for rows, or
        // a 12px horizontal one at the top edge for columns.
        if (params.newLine) {
            if (orientation == HORIZONTAL) {
                val x = child.left.toFloat()
                val y = child.top + child.height / 2.0f
                canvas.drawLine(x, y - 6, x, y + 6, redPaint)
            } else {
                val x = child.left + child.width / 2.0f
                val y = child.top.toFloat()
                canvas.drawLine(x - 6, y, x + 6, y, redPaint)
            }
        }
    }

    /**
     * Children added without params get WRAP_CONTENT in both directions and no per-child spacing.
     */
    override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Returning false for other types makes ViewGroup convert them through
     * generateLayoutParams(p), which copies only width and height, so per-child spacing starts
     * unset.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean {
        return p is LayoutParams
    }

    override fun generateLayoutParams(attributeSet: AttributeSet): LayoutParams {
        return LayoutParams(context, attributeSet)
    }

    /**
     * Markers are drawn after super.drawChild so they appear on top of the child, and the child's
     * redraw result is passed through unchanged.
     */
    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        val more = super.drawChild(canvas, child, drawingTime)
        drawChildMarkers(canvas, child)
        return more
    }

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): LayoutParams {
        return LayoutParams(p)
    }

    /**
     * Uses the child's value whenever it is anything but NO_SPACING, including an explicit 0;
     * otherwise it uses the layout default.
     */
    private fun resolveHorizontalSpacing(params: LayoutParams): Int {
        return if (params.hasHorizontalSpacing()) {
            params.horizontalSpacing
        } else {
            horizontalSpacing
        }
    }

    private fun resolveVerticalSpacing(params: LayoutParams): Int {
        return if (params.hasVerticalSpacing()) {
            params.verticalSpacing
        } else {
            verticalSpacing
        }
    }

    /**
     * 加载 [context] 的属性集 [attrs]
     */
    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        // The finally block recycles the TypedArray even if one of the reads throws.
        val array = context.obtainStyledAttributes(attrs, R.styleable.t)
        try {
            horizontalSpacing = array.getDimensionPixelSize(R.styleable.w, 0)
            verticalSpacing = array.getDimensionPixelSize(R.styleable.x, 0)
            orientation = array.getInteger(R.styleable.v, HORIZONTAL)
            drawMarkers = array.getBoolean(R.styleable.u, false)
        } finally {
            array.recycle()
        }
    }

    /**
     * Only applies the positions computed in onMeasure; they are already relative to this view and
     * include padding, so nothing is recomputed here.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val params = child.layoutParams as LayoutParams
            child.layout(
                params.positionX,
                params.positionY,
                params.positionX + child.measuredWidth,
                params.positionY + child.measuredHeight
            )
        }
    }

    /**
     * Works in line terms: "stride" runs along a line and "vertical stride" runs across lines,
     * which map to x/y for rows and to y/x for columns. Example with rows, 100px usable width,
     * spacing 10 and three 40x20 children: the first ends at 40, the second starts at 50 and ends
     * at 90, and the third would end at 140, so it wraps to x 0, y 30. Before padding the result
     * is 90 wide and 50 tall, because trailing spacing is not counted.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var strideHorizontal = MeasureSpec.getSize(widthMeasureSpec) - paddingRight - paddingLeft
        val strideVertical =
            MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom
        var strideModeHorizontal = MeasureSpec.getMode(widthMeasureSpec)
        val strideModeVertical = MeasureSpec.getMode(heightMeasureSpec)
        // For columns, the wrap limit becomes the usable height and its mode, so one loop serves
        // both orientations.
        if (orientation != HORIZONTAL) {
            strideHorizontal = strideVertical
            strideModeHorizontal = strideModeVertical
        }
        val childCount = childCount
        // maxStrideHorizontal is the furthest line end seen, totalStrideVertical the cross extent
        // so far, lineStride the start of the next slot on the current line, lineStrideVertical
        // the line's thickness including cross spacing, lineStrideOffset its thickness without it,
        // and strideOffset the current line's cross position.
        var maxStrideHorizontal = 0
        var totalStrideVertical = 0
        var lineStride = 0
        var lineStrideVertical = 0
        var lineStrideOffset = 0
        var strideOffset = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // GONE children are neither measured nor placed and take no room.
            if (child.visibility != View.GONE) {
                val params = child.layoutParams as LayoutParams
                // Children are measured against this view's own specs minus padding, so a
                // MATCH_PARENT child fills the usable size.
                child.measure(
                    ViewGroup.getChildMeasureSpec(
                        widthMeasureSpec,
                        paddingLeft + paddingRight,
                        params.width
                    ),
                    ViewGroup.getChildMeasureSpec(
                        heightMeasureSpec,
                        paddingTop + paddingBottom,
                        params.height
                    )
                )

                val childStrideSpacing = resolveHorizontalSpacing(params)
                val childStrideVerticalSpacing = resolveVerticalSpacing(params)
                val childStrideHorizontal: Int
                val childStrideVerticalSpacingValue: Int
                val childStrideVertical: Int
                val childStrideSpacingValue: Int
                // Maps the child into line terms. childStrideVerticalSpacingValue holds the
                // spacing along the line and childStrideSpacingValue the spacing across lines. For
                // rows these are the horizontal and vertical spacing; for columns the two roles
                // swap.
                if (orientation == HORIZONTAL) {
                    childStrideHorizontal = child.measuredWidth
                    childStrideVerticalSpacingValue = childStrideSpacing
                    childStrideVertical = child.measuredHeight
                    childStrideSpacingValue = childStrideVerticalSpacing
                } else {
                    childStrideHorizontal = child.measuredHeight
                    childStrideVertical = child.measuredWidth
                    childStrideSpacingValue = childStrideSpacing
                    childStrideVerticalSpacingValue = childStrideVerticalSpacing
                }
                // end of the child along the line, spacing not included
                var childStrideEnd = lineStride + childStrideHorizontal
                // Spacing is added only after the child, so the next child starts past it. A child
                // whose end fits is kept even if its trailing spacing overflows.
                lineStride = childStrideEnd + childStrideVerticalSpacingValue

                // start a new line when forced or when the child does not fit
                if (params.newLine || strideModeHorizontal != MeasureSpec.UNSPECIFIED && childStrideEnd > strideHorizontal) {
                    strideOffset += lineStrideVertical
                    lineStrideVertical = childStrideVertical + childStrideSpacingValue

                    lineStride = childStrideHorizontal + childStrideVerticalSpacingValue
                    lineStrideOffset = childStrideVertical
                    childStrideEnd = childStrideHorizontal
                }

                // Line thickness is the largest child cross size, kept both with and without cross
                // spacing: the first sets the next line's offset, the second the measured extent.
                lineStrideVertical = max(lineStrideVertical, childStrideVertical + childStrideSpacingValue)
                lineStrideOffset = max(lineStrideOffset, childStrideVertical)

                val childLeft: Int
                val childTop: Int
                if (orientation == HORIZONTAL) {
                    // Subtracting the child's length from its end gives its start along the line.
                    childLeft = paddingLeft + childStrideEnd - childStrideHorizontal
                    childTop = paddingTop + strideOffset
                } else {
                    childLeft = paddingLeft + strideOffset
                    childTop = paddingTop + childStrideEnd - childStrideHorizontal
                }

                params.setPosition(childLeft, childTop)
                maxStrideHorizontal = max(maxStrideHorizontal, childStrideEnd)
                // This is reassigned for each child, so after the loop it holds the last line's
                // offset plus its thickest child, without that line's trailing cross spacing.
                totalStrideVertical = strideOffset + lineStrideOffset
            }
        }
        var size: Int
        // Padding is added along and across the line according to orientation, then mapped back to
        // width and height.
        if (orientation == HORIZONTAL) {
            maxStrideHorizontal += paddingLeft + paddingRight
            totalStrideVertical += paddingBottom + paddingTop
        } else {
            maxStrideHorizontal += paddingBottom + paddingTop
            totalStrideVertical += paddingLeft + paddingRight
        }
        if (orientation == HORIZONTAL) {
            size = maxStrideHorizontal
        } else {
            size = totalStrideVertical
        }
        // resolveSize uses the spec size under EXACTLY and caps the content size under AT_MOST;
        // for columns the width comes from the cross extent.
        val width = resolveSize(size, widthMeasureSpec)
        if (orientation == HORIZONTAL) {
            size = totalStrideVertical
        } else {
            size = maxStrideHorizontal
        }
        val height = resolveSize(size, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    companion object {
        private const val HORIZONTAL = 0
    }

    /**
     * Per-child settings, plus the position that onMeasure writes and onLayout reads.
     */
    class LayoutParams : ViewGroup.LayoutParams {
        var positionX: Int = 0
        var positionY: Int = 0
        /**
         * NO_SPACING means "fall back to the layout default", while 0 means no spacing at all.
         */
        var horizontalSpacing: Int = Companion.NO_SPACING
        var verticalSpacing: Int = Companion.NO_SPACING
        /**
         * Forces this child to start a new line even if it would fit on the current one.
         */
        var newLine: Boolean = false

        /**
         * Only this inflation constructor reads child attributes; the other two leave spacing at
         * NO_SPACING and newLine false.
         */
        constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
            loadAttributes(context, attributeSet)
        }

        constructor(width: Int, height: Int) : super(width, height)

        constructor(layoutParams: ViewGroup.LayoutParams) : super(layoutParams)

        fun hasHorizontalSpacing(): Boolean {
            return horizontalSpacing != NO_SPACING
        }

        fun hasVerticalSpacing(): Boolean {
            return verticalSpacing != NO_SPACING
        }

        fun loadAttributes(context: Context, attributeSet: AttributeSet?) {
            val array = context.obtainStyledAttributes(attributeSet, R.styleable.y)
            try {
                // An absent attribute keeps NO_SPACING, and any dimension that resolves to -1px is
                // read as unset too.
                horizontalSpacing = array.getDimensionPixelSize(
                    R.styleable.z,
                    NO_SPACING
                )
                verticalSpacing = array.getDimensionPixelSize(
                    R.styleable.B,
                    NO_SPACING
                )
                newLine = array.getBoolean(R.styleable.A, false)
            } finally {
                array.recycle()
            }
        }

        /**
         * Called once per measure pass for each visible child.
         */
        fun setPosition(x: Int, y: Int) {
            positionX = x
            positionY = y
        }

        companion object {
            /**
             * Marks an unset spacing; hasHorizontalSpacing and hasVerticalSpacing test against it.
             */
            const val NO_SPACING = -1
        }
    }
}
