/*
 * Shows four text views around an embedded progress bar, all filled from XML styled attributes
 * when the view is inflated. The init block reads the texts, colors, progress bounds and gradient
 * flag once, then passes the track and fill colors to the progress bar. Callers later supply a
 * range through setRange or setRangeText. The isDesc flag decides which pair of texts gets the
 * active color and in which order the two gradient colors reach the progress bar.
 */
package com.talreren.business.widget.psy_test

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.talreren.business.R
import com.talreren.business.databinding.ItemPsyProgressBinding
import com.talreren.business.utils.ZAUtils

class PsyProgressText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayoutCompat(context, attrs, defStyleAttr) {
    /**
     * Assigned once in init, before any other method can touch the child views.
     */
    private val binding: ItemPsyProgressBinding

    private var startText = ""
    private var startCharText = ""
    private var endText = ""
    private var endCharText = ""
    private var activeColor: Int = Color.RED
    private var normalColor: Int = Color.GRAY
    private var maxProgress: Int = 100
    private var minProgress: Int = 0
    private var progress: Int = 60
    private var trackColor: Int = Color.GRAY
    private var fillColor: Int = Color.RED
    private var useGradient: Boolean = false
    private var activeEndColor: Int = Color.RED
    private var activeSecondColor: Int = Color.GREEN
    private var selectedIndex: Int = -1

    init {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ItemPsyProgressBinding.inflate(layoutInflater, this)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        // Each read below falls back to the field's initial default when the attribute is absent,
        // and the typed array is recycled after the last read.
        val ta = context.obtainStyledAttributes(
            attrs, R.styleable.r
        )
        startText = ta.getString(R.styleable.u) ?: ""
        startCharText = ta.getString(R.styleable.t) ?: ""
        endText = ta.getString(R.styleable.E) ?: ""
        endCharText = ta.getString(R.styleable.D) ?: ""

        activeColor = ta.getColor(R.styleable.s, Color.RED)
        normalColor = ta.getColor(R.styleable.F, Color.GRAY)

        maxProgress = ta.getInteger(R.styleable.A, maxProgress)
        minProgress = ta.getInteger(R.styleable.B, minProgress)
        progress = ta.getInteger(R.styleable.x, progress)

        trackColor = ta.getColor(R.styleable.v, Color.GRAY)
        fillColor = ta.getColor(R.styleable.w, Color.RED)
        useGradient = ta.getBoolean(R.styleable.z, useGradient)
        activeEndColor = ta.getColor(R.styleable.C, activeEndColor)
        activeSecondColor = ta.getColor(R.styleable.y, activeSecondColor)

        ta.recycle()

        binding.firstText.setText(startText)
        binding.secondText.setText(startCharText)
        // The second and fourth texts are drawn bold through the paint flag rather than a
        // typeface.
        binding.secondText.paint.isFakeBoldText = true
        binding.thirdText.setText(endText)
        binding.fourthText.setText(endCharText)
        binding.fourthText.paint.isFakeBoldText = true

        // Only the initial look depends on useGradient; setRange later passes its own colors
        // whatever the flag is.
        if (useGradient) {
            binding.progress.setGradientColors(trackColor, activeEndColor, activeSecondColor)
        } else {
            binding.progress.setColors(trackColor, fillColor)
        }


    }

    /**
     * When isDesc is true, the first two texts are active and the colors go as activeEndColor then
     * activeSecondColor. Otherwise the last two texts are active and the two colors swap order. In
     * both cases min and max are passed through unchanged.
     */
    fun setRange(min: Int, max: Int, isDesc: Boolean) {
        if (isDesc) {
            binding.firstText.setTextColor(activeColor)
            binding.secondText.setTextColor(activeColor)
            binding.thirdText.setTextColor(normalColor)
            binding.fourthText.setTextColor(normalColor)
            binding.progress.setRange(
                min, max, trackColor, activeEndColor, activeSecondColor
            )
        } else {
            binding.firstText.setTextColor(normalColor)
            binding.secondText.setTextColor(normalColor)
            binding.thirdText.setTextColor(activeColor)
            binding.fourthText.setTextColor(activeColor)

            // 使用范围控制函数，传递颜色范围参数
            binding.progress.setRange(
                min, max, trackColor, activeSecondColor, activeEndColor
            )
        }
    }

    /**
     * Splits a range such as "20-60" into 20 and 60 for setRange. The text needs at least one
     * hyphen, because values[1] is read without a check, and only the first two pieces are used.
     */
    fun setRangeText(text: String, isDesc: Boolean) {
        val values = text.split('-')
        setRange(ZAUtils.parseIntSafely(values[0]), ZAUtils.parseIntSafely(values[1]), isDesc)
    }
}
