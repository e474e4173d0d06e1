/*
 * Shows the mutual-like detail screen for the id passed in the intent. On start, init reports an
 * exposure event, registers a local broadcast receiver for purchase success, asks the view model
 * to load the detail, vibrates, and plays the match animation. When the detail LiveData reports
 * success, bindListener chains the animations through end callbacks: the title group, then the
 * city text, then the avatar scale-in running alongside the cover/avatar slide, and finally the
 * three text slide-ins. Two of the texts open the member center with different pay sources and
 * banner flags, and the third closes the page. A pay-success broadcast also closes it, and
 * onDestroy unregisters the receiver.
 */
package com.talreren.message.ui.like_each_other

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.annotation.broadcast.Action
import com.talreren.base.ActivityManager
import com.talreren.base.util.ViewsUtil
import com.talreren.business.account.cache.MyBasicProfileCache
import com.talreren.business.constants.PayPageSource
import com.talreren.common.base.mvvm.BaseTitleTransparentBindingActivity
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.GenderUtils
import com.talreren.common.utils.VibratorUtil
import com.talreren.common.utils.ext.dpToFloat
import com.talreren.common.utils.ext.setVisible
import com.talreren.message.R
import com.talreren.message.databinding.ActivityLikeEachOtherBinding
import com.talreren.message.ui.like_each_other.viewmodel.LikeEachOtherDetailViewModel

/**
 * 相互喜欢详情页
 */
@Route(path = "/module_message/message/LikeEachOtherDetailActivity")
class LikeEachOtherDetailActivity : BaseTitleTransparentBindingActivity<ActivityLikeEachOtherBinding>() {


    /**
     * Read from the "_id_" extra on first use, which is the report in init. It falls back to 0
     * when the extra is missing.
     */
    private val id: Long by lazy {
        intent.getLongExtra("_id_", 0)
    }

    // 注册购买广播时使用的 Context
    private var registeredContext: Context? = null
    /**
     * Scoped to this activity, so the same view model survives configuration changes.
     */
    private val viewModel: LikeEachOtherDetailViewModel by viewModels()

    override fun initViewData() {
    }

    override fun getBindingLayoutId(): Int {
        return R.layout.activity_like_each_other
    }

    override fun bindListener() {
        // Every emission is handled, so each successful result starts the whole animation chain
        // again. Any failure shows the network error view instead.
        viewModel.getDetailLiveData().observe(this) {
            if (it.isSuccess()) {
                // Each helper starts its set and calls the given lambda from onAnimationEnd, so
                // every nested step begins only after the previous one finishes.
                animateTitleGroup {
                    animateCityText {
                        val lottieView = mBinding.avatarImage
                        // No end listener is passed, so nothing waits on this. Its 200 ms delayed
                        // scale-in runs while animatePair starts at once.
                        starLottieScale(lottieView)
                        animatePair(mBinding.coverImage, mBinding.avatarView) {
                            animateSlideIn(mBinding.nameText)
                            animateSlideIn(mBinding.ageText)
                            animateSlideIn(mBinding.actionText)
                        }
                    }
                }
            } else {
                showNetErrorView()
            }
        }
    }

    override fun init() {
        ActivityManager.getInstance().finishOverflow(LikeEachOtherDetailActivity::class.java, 1)
        // Exposure report for this page, using access point 1 and the id as a string extension
        // field.
        UnifiedStatisticsReporter.create()
            .withResourceKey("near_mail_likepoppage")
            .withAccessPoint(1)
            .withReportTypeOne()
            .withExtString1(id.toString())
            .uploadNow()
        setTitleBarVisible(false)
        // Must come before registerBuyReceiver, which dereferences receiver with !! and would
        // throw if it were still null.
        receiver = LikeEachOtherReceiver(this)
        registerBuyReceiver(this)
        mBinding.setViewModel(viewModel)

        // The result arrives through getDetailLiveData, which bindListener observes.
        viewModel.loadLikeEachOtherInfo(id)

        VibratorUtil.vibrate(this)
        mBinding.matchAnim.playAnimation()

        // Throttled click: reports access point 2 with extInt2 = 1, sets pay source 12, and opens
        // the member center with banner flag 7 and this id.
        ViewsUtil.setOnThrottledClickListener(mBinding.ageText) {
            UnifiedStatisticsReporter.create()
                .withResourceKey("near_mail_likepoppage")
                .withAccessPoint(2)
                .withReportTypeTwo()
                .withExtInt2(1)
                .withExtString1(id.toString())
                .uploadNow()
            // A shared static field, written before navigating to the member center.
            PayPageSource.source = 12
            RouterManager.buildPostcard("/module_mine/MemberCenterActivity")
                .withInt("arg_banner_flag", 7)
                .withLong("object_id", id)
                .navigation()

        }

        // Same report shape with extInt2 = 2, but it uses pay source 13 and banner flag 1 and
        // passes no object id.
        ViewsUtil.setOnThrottledClickListener(mBinding.actionText) {
            UnifiedStatisticsReporter.create()
                .withResourceKey("near_mail_likepoppage")
                .withAccessPoint(2)
                .withReportTypeTwo()
                .withExtInt2(2)
                .withExtString1(id.toString())
                .uploadNow()
            PayPageSource.source = 13

            RouterManager.buildPostcard("/module_mine/MemberCenterActivity")
                .withInt("arg_banner_flag", 1)
                .navigation()
        }

        // Reports extInt2 = 3 and closes the page without navigating anywhere.
        ViewsUtil.setOnThrottledClickListener(mBinding.statusText) {
            UnifiedStatisticsReporter.create()
                .withResourceKey("near_mail_likepoppage")
                .withAccessPoint(2)
                .withReportTypeTwo()
                .withExtInt2(3)
                .withExtString1(id.toString())
                .uploadNow()
            finish()
        }
        // The pronoun is chosen from the current user's cached gender: a female user gets "他", and
        // any other value gets "她". It fills the format string.
        mBinding.ageText.text =
            getString(R.string.like_each_other_action_format, if (GenderUtils.isFemale(MyBasicProfileCache.getInstance().gender)) "他" else "她")
    }


    /**
     * Also called by LikeEachOtherReceiver for either pay-success action.
     */
    @Action
    fun onBuySuccess() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The argument is ignored; unregistering depends only on registeredContext and receiver.
        unregisterBuyReceiver(this)
        mBinding.matchAnim.clearAnimation()
        mBinding.lottieLike.clearAnimation()

    }

    /**
     * 注册购买成功的广播
     */
    private fun registerBuyReceiver(activity: Activity?) {
        // Stored even when null, so unregisterBuyReceiver can tell that nothing was registered.
        registeredContext = activity
        if (activity == null) {
            return
        }
        val filter = IntentFilter()
        filter.addAction("action_pay_single_chat_success")
        filter.addAction("action_pay_vip_success")
        // Both actions go to the same receiver instance, which is later unregistered through
        // registeredContext.
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver!!, filter)
    }

    private var receiver: LikeEachOtherReceiver? = null


    /**
     * 取消注册购买成功的广播
     */
    private fun unregisterBuyReceiver(obj: Any?) {
        // Skipped when registration never happened. The receiver reference is cleared afterwards
        // in either case.
        if (registeredContext != null) {
            LocalBroadcastManager.getInstance(registeredContext!!).unregisterReceiver(receiver!!)
        }
        receiver = null
    }

    /**
     * Holds a strong reference to the activity. Either pay-success action leads to onBuySuccess,
     * which finishes the page.
     */
    private class LikeEachOtherReceiver(private val activity: LikeEachOtherDetailActivity) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if ("action_pay_single_chat_success" == intent!!.action) {
                activity.onBuySuccess()
            }
            if ("action_pay_vip_success" == intent.action) {
                activity.onBuySuccess()
            }
        }
    }

    /**
     * Shows cityText and fades it from 0.3 to full opacity over 500 ms, then calls endListener.
     */
    private fun animateCityText(endListener: ((Animator) -> Unit)? = null) {
        val cityTextView = mBinding.cityText
        cityTextView.setVisible()
        val animatorSet = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(
                    cityTextView,
                    "alpha",
                    0.3f,
                    1f
                ).setDuration(500)
            )
        }

        animatorSet.start()

        // The listener is attached right after start(). It still sees the end because the
        // animation completes on a later frame.
        endListener?.let {
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    it(animation)
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }


    /**
     * Returns with no effect for a null view. Otherwise, after 200 ms it shows this view and
     * lottieLike and scales both from 0 to 1 on each axis over 200 ms.
     */
    private fun starLottieScale(lottieView: ImageView?, endListener: ((Animator) -> Unit)? = null) {
        lottieView ?: return

        lottieView.postDelayed({
            lottieView.setVisible()
            val likeLottie = mBinding.lottieLike
            likeLottie.setVisible()
            val animatorSet = AnimatorSet().apply {
                // All four animators share the same 200 ms duration, so the two views grow in
                // step.
                playTogether(
                    ObjectAnimator.ofFloat(lottieView, "scaleX", 0.0f, 1.0f).apply { duration = 200 },
                    ObjectAnimator.ofFloat(lottieView, "scaleY", 0.0f, 1.0f).apply { duration = 200 },
                    ObjectAnimator.ofFloat(likeLottie, "scaleX", 0.0f, 1.0f).apply { duration = 200 },
                    ObjectAnimator.ofFloat(likeLottie, "scaleY", 0.0f, 1.0f).apply { duration = 200 },
                )
            }

            animatorSet.start()
            endListener?.let {
                animatorSet.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        it(animation)
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
        }, 200)
    }

    private fun animateTitleGroup(endListener: ((Animator) -> Unit)? = null) {
        // Negative offset: the three views start 15 dp above their layout position and settle to
        // 0, while alpha goes from 0.8 to 1 over 500 ms.
        val translationYFrom = -15.dpToFloat()

        val animatorSet = AnimatorSet()

        val youWith = mBinding.statusLabel
        youWith.setVisible()
        val nickName = mBinding.bioText
        nickName.setVisible()
        val tvLikeEachOther = mBinding.genderImage
        tvLikeEachOther.setVisible()
        val animators = arrayOf(
            ObjectAnimator.ofFloat(youWith, "translationY", translationYFrom, 0f).setDuration(500),

            ObjectAnimator.ofFloat(youWith, "alpha", 0.8f, 1f).setDuration(500),

            ObjectAnimator.ofFloat(nickName, "translationY", translationYFrom, 0f).setDuration(500),
            ObjectAnimator.ofFloat(nickName, "alpha", 0.8f, 1f).setDuration(500),

            ObjectAnimator.ofFloat(tvLikeEachOther, "translationY", translationYFrom, 0f).setDuration(500),
            ObjectAnimator.ofFloat(tvLikeEachOther, "alpha", 0.8f, 1f).setDuration(500)
        )
        // The array is spread into the vararg, so all six animators start and end together.
        animatorSet.playTogether(*animators)
        animatorSet.start()

        endListener?.let {
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {}
                override fun onAnimationEnd(p0: Animator) {
                    it(p0)
                }

                override fun onAnimationCancel(p0: Animator) {}

                override fun onAnimationRepeat(p0: Animator) {}
            })
        }

    }

    /**
     * Returns early, without calling endListener, if either view is null, so the final slide-ins
     * would not run.
     */
    private fun animatePair(
        userAvatar: View?,
        youAvatar: View?,
        endListener: ((Animator) -> Unit)? = null
    ) {
        if (userAvatar == null || youAvatar == null) {
            return
        }
        // The first view enters from 25 dp to the left and the second from 25 dp to the right.
        // Both meet at 0 after 500 ms.
        val translationDistance = 25.dpToFloat()

        userAvatar.setVisible()
        youAvatar.setVisible()
        val animatorSet = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(userAvatar, "translationX", -translationDistance, 0f).setDuration(500),
                ObjectAnimator.ofFloat(youAvatar, "translationX", translationDistance, 0f).setDuration(500)
            )
        }
        animatorSet.start()

        endListener?.let {
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {}

                override fun onAnimationEnd(p0: Animator) {
                    it(p0)
                }

                override fun onAnimationCancel(p0: Animator) {}

                override fun onAnimationRepeat(p0: Animator) {}
            })
        }
    }

    /**
     * Returns with no effect for a null view. The slide-ins are started together from
     * bindListener, so the three texts animate at the same time.
     */
    private fun animateSlideIn(targetView: TextView?, endListener: ((Animator) -> Unit)? = null) {
        if (targetView == null) {
            return
        }
        // 动画参数
        val translationYFrom = 20.dpToFloat()
        // The offset is negated below, so the text starts 20 dp above its place and drops in while
        // alpha goes from 0.5 to 1 over 500 ms.
        targetView.setVisible()
        val animatorSet = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(targetView, "translationY", -translationYFrom, 0f)
                    .setDuration(500),
                ObjectAnimator.ofFloat(targetView, "alpha", 0.5f, 1f).setDuration(500)
            )
        }
        animatorSet.start()
        endListener?.let {
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {}

                override fun onAnimationEnd(p0: Animator) {
                    it(p0)
                }

                override fun onAnimationCancel(p0: Animator) {}

                override fun onAnimationRepeat(p0: Animator) {}
            })
        }
    }

}
