/*
 * Stacks pages like cards while scrolling. Pages are layered and hidden by their offset, and the
 * following pages shrink. The page at rest is reset to full size and reported to an optional
 * listener.
 */
package com.talreren.near.recommend.ui

import android.view.View

import androidx.viewpager2.widget.ViewPager2

/**
 * 文件描述：滚动缩放动画
 */
class CardDropTransformer(viewPager2: ViewPager2) : ViewPager2.PageTransformer {
    /** 页面停在当前位置时回调的监听器 */
    private var scrollListener: ViewPager2ScrollListener? = null

    fun setScrollListener(listener: ViewPager2ScrollListener) {
        this.scrollListener = listener
    }

    /**
     * 层级，可见性，缩放，平移 等动画
     *
     * @param page     当前view
     * @param position 偏移距离
     */
    fun transformView(page: View, position: Float) {
        // A larger offset gives a lower z, so the current page draws above the pages that follow
        // it.
        page.z = -position
        page.clipToOutline = true
        page.visibility = if (position in -1f..1.0f) View.VISIBLE else View.GONE
        if (position == 0.0f) { //当前页
            page.scaleX = 1.0f
            page.scaleY = 1f
            page.translationY = 0f
            page.clipToOutline = false
            scrollListener?.onScroll(page)
        } else if (position > 0.0f) { //下一页
            page.translationY = -position * getViewHeight(page)
            // The page shrinks by a quarter of the fractional offset, so 0.4 gives 0.9. A whole
            // offset such as 1.0 gives 1.0, which the next check turns into 0.75.
            page.scaleX = (1 - position % 1 / 4)
            if (page.scaleX == 1.0f)
                page.scaleX = 0.75f
            page.scaleY = page.scaleX
        }
    }

    /**
     * 获取adapter中item的view高度
     *
     * @param child adapter中item的view
     * @return 高度
     */
    fun getViewHeight(child: View) = child.height

    override fun transformPage(page: View, position: Float) {
        transformView(page, position)
    }
}
