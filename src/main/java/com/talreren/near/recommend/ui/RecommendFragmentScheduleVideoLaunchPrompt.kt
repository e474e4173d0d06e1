/*
 * Suspends for delayMs, clears the fragment's scheduled flag, then tries to show the video launch
 * dialog.
 */
package com.talreren.near.recommend.ui

import kotlinx.coroutines.delay

internal suspend fun scheduleVideoLaunchPrompt(fragment: RecommendFragment, delayMs: Long) {
    delay(delayMs)
    fragment.setVideoLaunchScheduled(false)
    fragment.invokeTryShowVideoLaunchDialog()
}
