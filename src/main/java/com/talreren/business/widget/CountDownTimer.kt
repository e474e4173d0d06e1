/*
 * Shows a six-digit HH:MM:SS countdown to the next noon, measured on the statistics manager's
 * corrected time, and runs an optional task when the display reaches 00:00:00. start posts a
 * message to a main-looper handler. Its handleMessage calls refresh with the freshly computed
 * remaining time and reposts itself one second later, so ticks continue until stop removes all
 * pending messages. refresh stores the split hours, minutes and seconds in fields and writes one
 * digit into each of the six bound text views.
 */
package com.talreren.business.widget

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.LinearLayoutCompat

import com.talreren.business.databinding.LayoutCountDownTimerBinding
import com.talreren.common.statistics.unified.manager.UnifiedStatisticsManager
import com.talreren.log.LogUtils

import java.util.Date

class CountDownTimer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(
    context, attrs, defStyleAttr
) {
    var mBinding: LayoutCountDownTimerBinding
    private var handler: Handler
    private var task : (() -> Unit)? = null
    // 全局记录更新的小时分钟秒数
    private var hours: Long = 0
    private var minutes: Long = 0
    private var seconds: Long = 0

    /**
     * Loaded from assets on first access, which happens in init when the font is applied to all
     * six digits.
     */
    private val typeface: Typeface by lazy {
        Typeface.createFromAsset(context.assets, "BebasNeue-Regular.ttf")
    }

    private fun getLoseTime(): Long {
        val calendar = Date(UnifiedStatisticsManager.getInstance().correctedTime)
        // Seconds since local midnight. For example, 13:30:00 gives 48600, which is past noon, so
        // the result is 43200 + (86400 - 48600) = 81000, that is 22:30:00 until tomorrow's noon.
        val curSeconds: Long = calendar.hours * 60L * 60L + calendar.minutes * 60L + calendar.seconds
        return if (curSeconds < 12 * 60 * 60) { //12点以前
            12 * 60 * 60 - curSeconds
        }else{
            12 * 60 * 60 + (24 * 60 * 60 - curSeconds)
        }
    }

    /**
     * 用于全局更新时间
     */
    fun refresh(
        seconds: Long = getLoseTime()
    ) {
        // The % 24 wraps a full day. Exactly at noon, getLoseTime returns 86400, which shows as
        // 00:00:00 and fires the task.
        hours = seconds / 3600 % 24
        minutes = seconds % 3600 / 60
        this.seconds = seconds % 60
        LogUtils.info("Lin-D", "CountDownTimer-refresh-" + hours + ":" + minutes + ":" + this.seconds)
        mBinding.apply {
            firstText.text = "${hours / 10}"
            secondText.text = "${hours % 10}"
            thirdText.text = "${minutes / 10}"
            fourthText.text = "${minutes % 10}"
            fifthText.text = "${this@CountDownTimer.seconds / 10}"
            sixthText.text = "${this@CountDownTimer.seconds % 10}"
        }
        if (hours == 0L && minutes == 0L && this.seconds == 0L) {
            task?.invoke()
        }
    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mBinding = LayoutCountDownTimerBinding.inflate(inflater, this)
        orientation = HORIZONTAL
        mBinding.firstText.typeface = typeface
        mBinding.secondText.typeface = typeface
        mBinding.thirdText.typeface = typeface
        mBinding.fourthText.typeface = typeface
        mBinding.fifthText.typeface = typeface
        mBinding.sixthText.typeface = typeface


        /**
         * 建立定制的handler，用于每秒更新时间
         */
        handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    WHAT -> {
                        refresh()
                        sendEmptyMessageDelayed(WHAT, 1000) // 开始下一次计时
                    }
                }
            }
        }
    }

    fun setTask(task: () -> Unit) {
        this.task = task
    }

    fun start() {
        // Removing pending ticks first keeps repeated start calls from running two chains of
        // one-second updates.
        handler.removeMessages(WHAT)
        handler.sendEmptyMessage(WHAT)
    }

    fun stop() {
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        private const val WHAT = 83
    }
}
