/*
 * Plays the like-or-next guide in three stages, starting the button, then the tips, then the
 * content on the main thread, with 200 ms and then 300 ms pauses between the stages.
 */
package com.talreren.near.recommend.guide

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 推荐页喜欢或下一个引导动画
 */
suspend fun showLikeOrNextGuide(
    btn: View,
    tips: View,
    content: View,
    dialog: RecommendGuideDialog
) {

    // 1. 显示按钮
    withContext(Dispatchers.Main) {
        animateLikeButton(btn)
    }

    delay(200)

    // 显示提示
    withContext(Dispatchers.Main) {
        animateTips(tips)
    }

    delay(300)

    // 显示内容
    withContext(Dispatchers.Main) {
        animateContent(content, dialog)
    }
}
