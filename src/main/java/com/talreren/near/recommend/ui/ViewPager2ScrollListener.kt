/*
 * Declares a callback that receives the current view during ViewPager2 scrolling.
 */
package com.talreren.near.recommend.ui

import android.view.View

/**
 * ViewPager2 滚动时回调当前视图
 */
interface ViewPager2ScrollListener {
    fun onScroll(curView: View)
}
