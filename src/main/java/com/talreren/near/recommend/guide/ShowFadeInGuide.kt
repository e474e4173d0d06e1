/*
 * Fades the whole dialog root in from transparent to opaque over 500 ms and hides brandView as the
 * fade begins.
 */
package com.talreren.near.recommend.guide

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import com.talreren.common.utils.ext.setInvisible

/*
* 淡入动画
*/
internal suspend fun RecommendGuideDialog.showFadeInGuide() {
    AlphaAnimation(0f, 1f).apply {
        duration = 500L
        // Only onAnimationStart is overridden; the other callbacks go to the no-op proxy.
        setAnimationListener(object : Animation.AnimationListener by FadeGuideNoOpHandler.noOpListener {
            override fun onAnimationStart(animation: Animation?) {
                // 动画开始时隐藏缩略图
                mBinding.brandView.setInvisible()
            }
        })
        mBinding.root.startAnimation(this)
    }
}
