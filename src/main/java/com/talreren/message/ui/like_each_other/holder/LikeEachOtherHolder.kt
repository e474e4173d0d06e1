/*
 * Binds one mutual-like list row: it loads the avatar as a 60dp square crop, hides the first image
 * once the item has been clicked, and decides whether the animation plays now, plays after a
 * delay, or stays hidden. A delayed play is kept as a Runnable in the animation view's tag, so
 * cancelPendingAnimation can remove it on each rebind and on click. This keeps a rebound view from
 * playing an animation scheduled for the item it showed before. bindPsyView only rounds an icon
 * and bolds a label.
 */
package com.talreren.message.ui.like_each_other.holder

import android.view.View
import com.talreren.base.util.ViewsUtil
import com.talreren.business.utils.ZAImageLoaderUtil
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.PhotoUrlUtils
import com.talreren.common.utils.ext.dpToFloat
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.setCornerRadius
import com.talreren.message.databinding.LayoutMutualLikeItemV2Binding
import com.talreren.message.databinding.LayoutMutualLikePsyBinding
import com.talreren.message.ui.entity.MutualLikeItem

fun bindMutualLikeItem(
    binding: LayoutMutualLikeItemV2Binding,
    item: MutualLikeItem,
    position: Int,
    status: Int,
    onItemClick: ((MutualLikeItem) -> Unit)?
) {
    ZAImageLoaderUtil.loadImage(
        binding.secondImage,
        PhotoUrlUtils.getSquareCropUrl(item.avatar, dpToPx(60))
    )
    binding.firstImage.visibility = if (item.clickStatus == 1) View.INVISIBLE else View.VISIBLE
    // Clears any delay left by an earlier bind of this same view before deciding anew.
    cancelPendingAnimation(binding)
    // Only the first, not yet clicked item plays the animation: at once for status 0, delayed for status 1
    if (position == 0 && item.clickStatus == 0) {
        when (status) {
            0 -> {
                binding.animationView.visibility = View.VISIBLE
                binding.animationView.playAnimation()
            }

            1 -> {
                val pending = Runnable {
                    binding.animationView.tag = null
                    binding.animationView.visibility = View.VISIBLE
                    binding.animationView.playAnimation()
                }
                binding.animationView.tag = pending
                // For example, status 1 on the first unclicked item shows the animation 6600 ms
                // later, unless the view is rebound or clicked first.
                binding.animationView.postDelayed(pending, 6600L)
            }

            else -> binding.animationView.visibility = View.INVISIBLE
        }
    } else {
        binding.animationView.visibility = View.INVISIBLE
    }
    ViewsUtil.setOnThrottledClickListener(binding.root) {
        UnifiedStatisticsReporter.instance
            .withResourceKey("near_mail_homepage")
            .withAccessPoint(6)
            .withReportTypeTwo()
            .withExtInt2(item.clickStatus)
            .withExtString1(item.objectId.toString())
            .uploadNow()
        // The callback runs before clickStatus becomes 1, so it still sees the old status, as the
        // report above does.
        onItemClick?.invoke(item)
        item.clickStatus = 1
        binding.firstImage.visibility = View.INVISIBLE
        cancelPendingAnimation(binding)
        binding.animationView.visibility = View.INVISIBLE
    }
}

private fun cancelPendingAnimation(binding: LayoutMutualLikeItemV2Binding) {
    // The tag holds a Runnable only while a delayed play is pending, and the Runnable clears the
    // tag itself when it runs.
    val pending = binding.animationView.tag as? Runnable ?: return
    binding.animationView.removeCallbacks(pending)
    binding.animationView.tag = null
}

fun bindPsyView(binding: LayoutMutualLikePsyBinding) {
    binding.iconImage.setCornerRadius(dpToFloat(8))
    binding.label.paint.isFakeBoldText = true
}
