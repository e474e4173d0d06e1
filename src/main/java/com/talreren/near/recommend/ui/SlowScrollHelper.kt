/*
 * Turns a ViewPager2 page change into either a plain smooth setCurrentItem or, in slow mode, a 600
 * ms fake drag across one page. Slow mode lasts for one slow scroll only, because the end of the
 * drag animation clears it.
 */
package com.talreren.near.recommend.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import androidx.viewpager2.widget.ViewPager2

/**
 * 推荐卡片翻页：慢速时用拖拽动画翻到目标页，否则直接平滑翻页
 */
class SlowScrollHelper(private val viewPager: ViewPager2) {
    private var slowScroll = false

    fun setSlowScroll(slow: Boolean) {
        slowScroll = slow
    }

    fun scrollToPosition(position: Int) {
        // With no adapter the count is 0, so every position is ignored.
        val count = viewPager.adapter?.itemCount ?: 0
        if (position < 0 || position >= count) {
            return
        }
        val size = if (viewPager.orientation == ViewPager2.ORIENTATION_VERTICAL) viewPager.height else viewPager.width
        // 慢速只对相邻的下一页有效，其余情况直接翻页
        if (!slowScroll || size <= 0 || position != viewPager.currentItem + 1 || !viewPager.beginFakeDrag()) {
            // Also taken when beginFakeDrag returns false; since that call is the last check, a
            // drag only starts once every other condition passes.
            viewPager.setCurrentItem(position, true)
            return
        }
        // Previous animated value, so each frame drags only by the difference: values 0, 120, 300
        // drag by -120 then -180.
        var dragged = 0f
        ValueAnimator.ofFloat(0f, size.toFloat()).apply {
            duration = 600L
            addUpdateListener {
                val value = it.animatedValue as Float
                if (viewPager.isFakeDragging) {
                    viewPager.fakeDragBy(dragged - value)
                }
                dragged = value
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (viewPager.isFakeDragging) {
                        viewPager.endFakeDrag()
                    }
                    // If the drag settled elsewhere, jump to the target without a second
                    // animation.
                    if (viewPager.currentItem != position) {
                        viewPager.setCurrentItem(position, false)
                    }
                    slowScroll = false
                }
            })
            start()
        }
    }
}
