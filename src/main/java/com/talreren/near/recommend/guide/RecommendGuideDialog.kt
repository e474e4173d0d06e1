/*
 * A dialog fragment that plays onboarding guide steps from a queue, guideTypes, whose head is the
 * step on screen. After each resume, the head step is shown after a 100 ms delay. Each show method
 * reveals views one by one in a coroutine and sets isGuideShowing until done. Taps on the overlay
 * then hide and remove the head and show the new head, and the last step dismisses the dialog.
 * showIfFirstTime plays the default four-step queue once per user ID, while showGuide replaces the
 * queue with a single step and also clears a per-user preference flag for SUPER_LIKE and REVIEW.
 */
package com.talreren.near.recommend.guide

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.talreren.base.util.PreferenceUtil
import com.talreren.business.account.AccountManager
import com.talreren.common.utils.DensityUtils
import com.talreren.common.utils.ext.throttleClick
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import com.talreren.common.widget.BaseMainDialogFragment
import com.talreren.near.recommend.R
import com.talreren.near.recommend.databinding.DialogRecommendGuideBinding
import com.talreren.near.recommend.databinding.DialogTestBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecommendGuideDialog : BaseMainDialogFragment() {
    override fun getLayoutId() = R.layout.e

    lateinit var binding: DialogRecommendGuideBinding

    // Views of the test layout (R.layout.j) that the guide animations in this package move
    lateinit var mBinding: DialogTestBinding

    // While a guide animation is running, taps on the overlay are ignored
    var isGuideShowing = false
    /**
     * Default queue used by showIfFirstTime; its order is the order the steps appear, and
     * hideCurrentGuide pops from index 0.
     */
    private val guideTypes = mutableListOf(RecommendGuideType.RECOMMEND, RecommendGuideType.LIKE, RecommendGuideType.SWIPE, RecommendGuideType.NEXT)

    override fun initContentView(contentView: View) {
        binding = DialogRecommendGuideBinding.bind(contentView)
    }

    override fun initView() {
        val set = ConstraintSet()
        // clone needs llAvatarPb to be a ConstraintLayout; the modified constraints only take
        // effect at applyTo below.
        set.clone(binding.llAvatarPb)
        val biasView = R.id.c2
        // The horizontal bias of c2 inside llAvatarPb is 0.02 when isResearchShow() is true and
        // 0.07 otherwise.
        val biasValue = if (AccountManager.getInstance().isResearchShow()) {
            0.02f
        } else {
            0.07f
        }
        set.setHorizontalBias(biasView, biasValue)
        set.applyTo(binding.llAvatarPb)
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // The wait runs on a background dispatcher and the UI call goes back to Main. This runs on
        // every resume, so returning to the dialog replays the current head step without removing
        // it.
        lifecycleScope.launch(Dispatchers.Default) {
            delay(100)
            withContext(Dispatchers.Main) {
                this@RecommendGuideDialog.showCurrentGuide()
            }
        }
    }

    override fun bindListeners() {
        binding.bgOverlay.throttleClick {
            if (isGuideShowing) {
                return@throttleClick
            }
            // With one step left, a tap dismisses instead of hiding it. With the default four
            // steps, taps one to three move to LIKE, SWIPE and NEXT, and the fourth closes the
            // dialog.
            if (guideTypes.size > 1) {
                // Hide must run first: it removes the head, so showCurrentGuide then reads the
                // next step.
                hideCurrentGuide()
                showCurrentGuide()
            } else {
                dismiss()
            }
        }
    }

    fun showGuide(fragmentManager: FragmentManager?, type: RecommendGuideType) {
        // Any queued steps are dropped, so only this one guide plays, and the first tap dismisses
        // it.
        guideTypes.clear()
        guideTypes.add(type)
        showDialog(fragmentManager)

        when (type) {
            RecommendGuideType.SUPER_LIKE -> {
                // The flag is written as false once the guide is requested, so a later check of
                // this per-user key will not show it again.
                PreferenceUtil.putValue(context, "recommend_guide_leave_msg${AccountManager.getInstance().userId}", false)
            }

            RecommendGuideType.REVIEW -> {
                PreferenceUtil.putValue(context, "recommend_guide_review${AccountManager.getInstance().userId}", false)
            }

            else -> {

            }
        }
    }

    fun showIfFirstTime(fragmentManager: FragmentManager?) {
        // The key includes the user ID, so each account sees the default sequence once; a missing
        // key reads as true.
        val shouldShow = PreferenceUtil.getBoolean(context, "recommend_guide${AccountManager.getInstance().userId}", true)
        if (shouldShow) {
            PreferenceUtil.putValue(context, "recommend_guide${AccountManager.getInstance().userId}", false)
            super.showDialog(fragmentManager)
        }
    }

    /**
     * Does nothing on an empty queue. Otherwise it hides the container of the head step and
     * removes that step from the queue.
     */
    private fun hideCurrentGuide() {
        if (guideTypes.isEmpty()) {
            return
        }

        when (guideTypes.first()) {
            RecommendGuideType.LIKE -> {
                binding.vSplitLineStylePb.visibility = View.GONE
            }

            RecommendGuideType.RECOMMEND -> {
                binding.llAvatarPb.visibility = View.GONE
            }

            RecommendGuideType.SWIPE -> {
                binding.vipImmunityCardUnclaimView.visibility = View.GONE
                // The SWIPE view also has its animation stopped and released, not just hidden.
                binding.vipImmunityCardUnclaimView.stopAnimation()
                binding.vipImmunityCardUnclaimView.release()
            }

            RecommendGuideType.SUPER_LIKE -> {
                binding.vAvatarPb.visibility = View.GONE
            }

            RecommendGuideType.NEXT -> {
                binding.stepBadge.visibility = View.GONE
            }

            RecommendGuideType.REVIEW -> {
                binding.vipImmunityCardTopLayout.visibility = View.GONE
            }
        }

        guideTypes.removeAt(0)
    }

    /**
     * Shows the current head without popping it, for callers outside this class within the module.
     */
    internal fun showNextGuideFromListener() = showCurrentGuide()

    private fun showCurrentGuide() {
        if (guideTypes.isEmpty()) {
            return
        }

        when (guideTypes.first()) {
            RecommendGuideType.LIKE -> {
                binding.vSplitLineStylePb.visibility = View.VISIBLE
                showLikeOrNextGuide(binding.stepBadgeContainer, binding.tvBadge, binding.tvTips)
            }

            RecommendGuideType.RECOMMEND -> {
                binding.llAvatarPb.visibility = View.VISIBLE
                showRecommend()
            }

            RecommendGuideType.SWIPE -> {
                // The SWIPE view is sized to a square whose sides equal the screen width before it
                // is made visible.
                val guideView = binding.vipImmunityCardUnclaimView
                val layoutParams = guideView.layoutParams
                val deviceSideLength = DensityUtils.getScreenWidth(context)
                layoutParams.width = deviceSideLength
                layoutParams.height = deviceSideLength
                guideView.layoutParams = layoutParams
                binding.vipImmunityCardUnclaimView.setVisible()
                binding.vipImmunityCardUnclaimView.startAnimation()
            }

            RecommendGuideType.SUPER_LIKE -> {
                binding.vAvatarPb.visibility = View.VISIBLE
                showLeaveMsgGuide()
            }

            RecommendGuideType.NEXT -> {
                binding.stepBadge.visibility = View.VISIBLE
                // NEXT reuses the LIKE reveal sequence with a different button, tips view and tips
                // text.
                showLikeOrNextGuide(binding.tvSplit, binding.vipCloseBg, binding.vipBigLightCloseText)
            }

            RecommendGuideType.REVIEW -> {
                binding.vipImmunityCardTopLayout.visibility = View.VISIBLE
                showReview()
            }
        }
    }

    /**
     * Reveals children 0 to 4 of vAvatarPb at about 0, 200, 400, 700 and 1000 ms. getChildAt
     * returns null past the last child, so missing indexes are skipped.
     */
    private fun showLeaveMsgGuide() {
        isGuideShowing = true
        lifecycleScope.launch(Dispatchers.Default) {
            withContext(Dispatchers.Main) {
                binding.vAvatarPb.getChildAt(0)?.setVisible()
            }
            delay(200)
            withContext(Dispatchers.Main) {
                binding.vAvatarPb.getChildAt(1)?.setVisible()
            }
            delay(200)
            withContext(Dispatchers.Main) {
                binding.vAvatarPb.getChildAt(2)?.setVisible()
            }
            delay(300)
            withContext(Dispatchers.Main) {
                binding.vAvatarPb.getChildAt(3)?.setVisible()
            }
            delay(300)
            withContext(Dispatchers.Main) {
                binding.vAvatarPb.getChildAt(4)?.setVisible()
            }
            isGuideShowing = false
        }
    }

    /**
     * Both tip views are hidden first so they reappear in order: the button at 0 ms, tips at 200
     * ms, and the tips text at 500 ms.
     */
    private fun showLikeOrNextGuide(button: View, tips: View, tipsContent: View) {
        isGuideShowing = true
        tipsContent.setGone()
        tips.setGone()
        lifecycleScope.launch(Dispatchers.Default) {
            withContext(Dispatchers.Main) {
                button.setVisible()
            }
            delay(200)
            withContext(Dispatchers.Main) {
                tips.setVisible()
            }
            delay(300)
            withContext(Dispatchers.Main) {
                tipsContent.setVisible()
                // Clearing the flag together with the final reveal keeps overlay taps blocked
                // until all three views are visible.
                isGuideShowing = false
            }
        }
    }

    /**
     * Reveals children 0 to 3 of llAvatarPb at about 0, 200, 400 and 700 ms, then allows taps
     * again.
     */
    private fun showRecommend() {
        isGuideShowing = true
        lifecycleScope.launch(Dispatchers.Default) {
            withContext(Dispatchers.Main) {
                binding.llAvatarPb.getChildAt(0)?.setVisible()
            }
            delay(200)
            withContext(Dispatchers.Main) {
                binding.llAvatarPb.getChildAt(1)?.setVisible()
            }
            delay(200)
            withContext(Dispatchers.Main) {
                binding.llAvatarPb.getChildAt(2)?.setVisible()
            }
            delay(300)
            withContext(Dispatchers.Main) {
                binding.llAvatarPb.getChildAt(3)?.setVisible()
                isGuideShowing = false
            }
        }
    }

    /**
     * Reveals children 0 to 2 of vipImmunityCardTopLayout at about 0, 200 and 500 ms, then allows
     * taps again.
     */
    private fun showReview() {
        isGuideShowing = true
        lifecycleScope.launch(Dispatchers.Default) {
            withContext(Dispatchers.Main) {
                binding.vipImmunityCardTopLayout.getChildAt(0)?.setVisible()
            }
            delay(200)
            withContext(Dispatchers.Main) {
                binding.vipImmunityCardTopLayout.getChildAt(1)?.setVisible()
            }
            delay(300)
            withContext(Dispatchers.Main) {
                binding.vipImmunityCardTopLayout.getChildAt(2)?.setVisible()
                isGuideShowing = false
            }
        }
    }
}
