/*
 * A progress bar that draws its percentage as 18 sp text centred over the bar. Each setProgress
 * call rebuilds the label from the progress and max. The base class then stores the value, and
 * invalidate makes onDraw repaint. Until the first call, the label is the XML text attribute.
 */
package com.talreren.common.widget.progress

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.talreren.common.R
import com.talreren.common.utils.ext.spToFloat

/**
 * title:横向中部显示的进度条
 */

class DownProgressView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr) {

    private var progressText: String? = ""//默认文字
    private lateinit var mPaint: Paint
    private val textBounds = Rect()

    init {
        loadAttributes(attrs)
        initPaint()
    }

    /**
     * Integer percentage truncated toward zero, e.g. progress 37 of max 120 gives 3700/120 = 30%;
     * zero or negative progress shows 0%.
     */
    private fun setText(progress: Int) {
        if (progress > 0) {
            progressText = "${progress * 100 / max}%"
            progressText = "${progress * 100 / max}%"
        } else {
            progressText = "0%"
        }

    }

    @SuppressLint("CustomViewStyleable")
    private fun loadAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val ta =
                context.obtainStyledAttributes(attrs, R.styleable.DownProgressView, 0, 0)
            // A missing attribute gives an empty label rather than null.
            progressText = ta.getString(R.styleable.DownProgressView_text) ?: ""
            ta.recycle()
        }
    }


    private fun initPaint() {
        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.color = ContextCompat.getColor(context, R.color.progress_text_color)
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        progressText?.let {
            mPaint.getTextBounds(it, 0, it.length, textBounds)//计算文本矩形区域
            // Subtracting the text box centre puts the text's middle on the view's middle; centerY
            // is negative because glyphs sit above the baseline.
            val x = width / 2 - textBounds.centerX()
            val y = height / 2 - textBounds.centerY()
            mPaint.textSize = spToFloat(18)
            canvas.drawText(
                it,
                x.toFloat(), y.toFloat(), mPaint
            )

        }
    }


    override fun setProgress(progress: Int) {
        setText(progress)
        super.setProgress(progress)
        invalidate()
    }
}
