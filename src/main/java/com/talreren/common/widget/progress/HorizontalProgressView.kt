/*
 * A progress bar whose percentage label moves with the filled part, its right edge ending where
 * the fill ends. setProgress stores the fraction and label that onDraw uses for position and text.
 * Before the first call, no label is drawn.
 */
package com.talreren.common.widget.progress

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
 * title:横向超出进度条的进度显示
 */

class HorizontalProgressView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr) {

    private var progressText: String? = null //默认文字
    private lateinit var mPaint: Paint
    private var progressFraction = 0F //当前进度
    private val textBounds = Rect()

    init {
        initPaint()

    }

    private fun setText(progress: Int) {
        // Uses the argument as passed, before the base class clamps it; only the shown number is
        // capped at 100.
        progressFraction = progress * 1F / max
        progressText = "${(progressFraction * 100).toInt().coerceAtMost(100)}%"

    }

    private fun initPaint() {
        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.color = ContextCompat.getColor(context, R.color.progress_text_color)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        progressText?.let {
            mPaint.getTextBounds(it, 0, it.length, textBounds)//计算文本矩形区域
            // Where the fill ends minus the text's right extent, never below 0, e.g. width 400 at
            // fraction 0.5 with a 60 px label gives 140.
            val x = (width * progressFraction - textBounds.right).toInt().coerceAtLeast(0)
            val y = (height + textBounds.height()) / 2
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
    }
}
