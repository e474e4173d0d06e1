/*
 * Moves the fragment's view pager forward one page. If scroll is true and the current card is an
 * IRecommendFile with offsetY above 0, it first resets the card and waits 600 ms.
 */
package com.talreren.near.recommend.ui

import com.talreren.near.recommend.ui.card.IRecommendFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun scrollNext(fragment: RecommendFragment, scroll: Boolean) {
    fragment.getCurrentCard().let {
        if (it is IRecommendFile && scroll) {
            if (it.offsetY > 0) {
                it.reset()
                delay(600)
            }
        }
    }
    fragment.slowScrollHelperOf().setSlowScroll(true)
    // The scroll changes views, so it runs on the main thread.
    withContext(Dispatchers.Main) {
        fragment.slowScrollHelperOf()
            .scrollToPosition(fragment.getBindingOf().viewPager.getCurrentItem() + 1)
    }
}
