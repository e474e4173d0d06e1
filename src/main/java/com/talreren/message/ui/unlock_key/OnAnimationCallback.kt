package com.talreren.message.ui.unlock_key

/**
 * 解锁动画回调
 */
interface OnAnimationCallback {

    /**
     * 动画开始播放回调
     */
    fun onAnimationStart()

    /**
     * 动画播放结束了
     */
    fun onAnimationEnd()
}
