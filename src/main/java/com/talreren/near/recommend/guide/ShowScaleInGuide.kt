/*
 * Pops containerCircleView in by scaling it from zero to full size in 300 ms, with an overshoot
 * that briefly passes full size before settling.
 */
package com.talreren.near.recommend.guide

import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import com.talreren.common.utils.ext.dpToFloat
import com.talreren.common.utils.ext.setVisible

/*
* 缩放弹出动画
*/
internal suspend fun RecommendGuideDialog.showScaleInGuide() {
    // The pivot is an absolute 44 dp from the view's left and top edges.
    ScaleAnimation(0f, 1f, 0f, 1f, 44.dpToFloat(), 44.dpToFloat()).apply {
        interpolator = OvershootInterpolator()
        duration = 300
        setAnimationListener(object : Animation.AnimationListener by ScaleGuideNoOpHandler.noOpListener {
            override fun onAnimationStart(animation: Animation?) {
                // 动画开始时显示中间视图
                mBinding.containerCircleView.setVisible()
            }
        })
        mBinding.containerCircleView.startAnimation(this)
    }
}
