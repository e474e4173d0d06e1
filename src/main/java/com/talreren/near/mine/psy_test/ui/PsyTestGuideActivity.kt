/*
 * Shows a guide screen with looping decorative animations and a button that opens the test screen.
 * A main-looper Handler drives two self-rescheduling loops: message 101 for the two vertically
 * bobbing images and 102 for the pulsing image. onResume posts both messages and onPause removes
 * them, so the loops stop rescheduling while the screen is paused. Each loop starts a lazily built
 * animator whose end listener starts its return animator, and the two halves together last exactly
 * one loop period. The source extra is read once and passed on to navigation and to event reports.
 */
package com.talreren.near.mine.psy_test.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.autotrack.manual.EventReporter
import com.talreren.base.ActivityManager
import com.talreren.base.mvvm.activity.BaseBindingActivity
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.utils.ext.dpToFloat
import com.talreren.common.utils.ext.setDebounceClickListener
import com.talreren.near.mine.databinding.ActivityPsyTestGuideBinding

/**
 * 心理测评指引页
 */
@Route(path = "/module_mine/mine/PsyTestGuideActivity")
class PsyTestGuideActivity : BaseBindingActivity<ActivityPsyTestGuideBinding>() {

    /**
     * Read on first access; -1 when the launching intent carries no "source" extra. The same value
     * goes into the next screen's intent and both reports.
     */
    private val mSource by lazy { intent.getIntExtra("source", -1) }

    /**
     * 动画
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg!!)
            // Each branch removes pending copies of its own message before re-posting, so repeated
            // onResume calls cannot stack parallel loops.
            when (msg.what) {
                101 -> {
                    removeMessages(101)
                    startScrollAnimations()
                    // Period of 2000 ms matches the scroll cycle: 1000 ms down plus 1000 ms back
                    // up.
                    sendEmptyMessageDelayed(101, 2000)
                }
                102 -> {
                    removeMessages(102)
                    startMedalAnimation()
                    // Period of 1000 ms matches the pulse cycle: 500 ms grow plus 500 ms shrink.
                    sendEmptyMessageDelayed(102, 1000)
                }
            }
        }
    }

    /**
     * Return half of the top image's bob, from 20 dp offset back to 0. It is started only by
     * topScrollBottomAnim's end listener.
     */
    private val topScrollTopAnim by lazy {
        ObjectAnimator.ofPropertyValuesHolder(binding?.imageThree,
            PropertyValuesHolder.ofFloat("translationY", dpToFloat(20), 0f)).apply {
            duration = 1000L
        }
    }

    /**
     * First half of the bob, from 0 down to 20 dp. Its end listener chains the return animator, so
     * one start() yields a full 2000 ms cycle.
     */
    private val topScrollBottomAnim by lazy {
        ObjectAnimator.ofPropertyValuesHolder(binding?.imageThree,
            PropertyValuesHolder.ofFloat("translationY", 0f, dpToFloat(20))).apply {
            duration = 1000L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}

                override fun onAnimationEnd(animation: Animator?) {
                    topScrollTopAnim.start()
                }

                override fun onAnimationCancel(animation: Animator?) {}

                override fun onAnimationStart(animation: Animator?) {}

            })
        }
    }

    /**
     * Same pattern as the top pair, but applied to imageTwo.
     */
    private val bottomScrollTopAnim by lazy {
        ObjectAnimator.ofPropertyValuesHolder(binding?.imageTwo,
            PropertyValuesHolder.ofFloat("translationY", dpToFloat(20), 0f)).apply {
            duration = 1000L
        }
    }

    private val bottomScrollBottomAnim by lazy {
        ObjectAnimator.ofPropertyValuesHolder(binding?.imageTwo,
            PropertyValuesHolder.ofFloat("translationY", 0f, dpToFloat(20))).apply {
            duration = 1000L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}

                override fun onAnimationEnd(animation: Animator?) {
                    bottomScrollTopAnim.start()
                }

                override fun onAnimationCancel(animation: Animator?) {}

                override fun onAnimationStart(animation: Animator?) {}

            })
        }
    }

    /**
     * Shrinks from 1.2 back to 1 on both axes. It is chained from medalScaleBig's end.
     */
    private val medalScaleSmall by lazy {
        ObjectAnimator.ofPropertyValuesHolder(binding?.imageFour,
            PropertyValuesHolder.ofFloat("scaleX", 1.2f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 1.2f, 1f)).apply {
            duration = 500L
        }
    }

    /**
     * Grows imageFour to 1.2 over 500 ms, then hands off to medalScaleSmall for a 1000 ms pulse.
     */
    private val medalScaleBig by lazy {
        ObjectAnimator.ofPropertyValuesHolder(binding?.imageFour,
            PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f)).apply {
            duration = 500L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}

                override fun onAnimationEnd(animation: Animator?) {
                    medalScaleSmall.start()
                }

                override fun onAnimationCancel(animation: Animator?) {}

                override fun onAnimationStart(animation: Animator?) {}

            })
        }
    }

    override fun getBindingLayoutId(): Int {
        return 0
    }

    override fun initViewData() {
    }

    override fun bindListener() {
        binding?.imageOne?.setDebounceClickListener {
            onBackPressed()
        }
        binding?.textView?.setDebounceClickListener {
            // Forwards the source received by this screen, so the test screen sees the same
            // origin.
            RouterManager.buildPostcard("/module_mine/mine/PsyTestActivity")
                .withInt("source", mSource)
                .navigation()

            // Same resource key as the report in init, but with extInteger1 set to 4 instead of 3.
            EventReporter.create().setActionTypeTwo()
                .setResourceKey("near_common_soulassessment")
                .setExtInteger1(4)
                .setExtInteger3(mSource)
                .flush()

            // Closes this guide only when a PsyTestResultActivity is already tracked by
            // ActivityManager; otherwise the guide stays in the back stack.
            if (ActivityManager.getInstance().hasActivity(PsyTestResultActivity::class.java)) {
                finish()
            }
        }
    }

    override fun init() {
        // Reported once per init with extInteger1 set to 3.
        EventReporter.create().setActionTypeTwo()
            .setResourceKey("near_common_soulassessment")
            .setExtInteger1(3)
            .setExtInteger3(mSource)
            .flush()
    }

    override fun onPause() {
        super.onPause()
        // Only pending messages are removed; an animator already running finishes its current
        // cycle.
        mHandler.removeMessages(101)
        mHandler.removeMessages(102)
    }

    override fun onResume() {
        super.onResume()
        // Both loops start immediately on every resume, without the initial delay.
        mHandler.sendEmptyMessage(101)
        mHandler.sendEmptyMessage(102)

    }

    /**
     * Both images start together, so they bob in sync.
     */
    private fun startScrollAnimations() {
        topScrollBottomAnim.start()
        bottomScrollBottomAnim.start()
    }

    private fun startMedalAnimation() {
        medalScaleBig.start()
    }
}
