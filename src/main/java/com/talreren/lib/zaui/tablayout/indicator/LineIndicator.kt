/*
 * Computes where a line-shaped tab indicator sits as the pager scrolls. onPageScrolled stores the
 * current page and its 0 to 1 offset, and getIndicatorRect later reads them to fill only the
 * horizontal edges of a shared tabRect. That width is either fixed or matched to the title text,
 * and can optionally stretch and shrink while moving. layoutIndicatorRect turns those edges into a
 * full rectangle in the layout's coordinates, adding padding, margins and a top or bottom band.
 * Both methods return the same reused Rect instances on every call, so a caller should read them
 * before calling again.
 */
package com.talreren.lib.zaui.tablayout.indicator

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.widget.TextView

import com.talreren.lib.zaui.tablayout.ZTabLayout
import com.talreren.lib.zaui.tablayout.tab.AbsTabItemView
import com.talreren.lib.zaui.tablayout.utils.ZLogUtil

import java.util.ArrayList

/**
 * 线型的滑块
 */
open class LineIndicator constructor(builder: Builder) : IndicatorInterface {
    /**
     * Written only by onPageScrolled and read by both rect calculations; it picks the tab the
     * indicator starts from.
     */
    private var currentPosition: Int = 0 //当前页面位置
    private var positionOffset: Float = 0F //偏移量 0-1
    /**
     * Recomputed on every text-matched call as half the space left in the current tab beside its
     * title, so interpolation always starts from the current tab.
     */
    private var textOffset: Float = 0F // 文字偏移量
    private var matchText: Boolean = false
    private var animated: Boolean = false //动态变化宽度
    private var indicatorWidth: Int = 0
    private var bottomMargin: Int = 0
    private var leftMargin: Int = 0
    private var topMargin: Int = 0
    private var rightMargin: Int = 0
    private var height: Int = 0
    /**
     * Only left and right are ever written here, and top and bottom stay zero; guard failures
     * return it with its last values.
     */
    private lateinit var tabRect: Rect
    private lateinit var layoutRect: Rect
    /**
     * Used only to measure title widths, after being given the caller's text size.
     */
    private var paint: Paint

    /**
     * The builder's values are copied once here, so changing the builder afterwards does not
     * affect this indicator.
     */
    init {
        matchText = builder.getMatchText()
        animated = builder.getAnimated()
        indicatorWidth = builder.getIndicatorWidth()
        bottomMargin = builder.getBottomMargin()
        leftMargin = builder.getLeftMargin()
        topMargin = builder.getTopMargin()
        rightMargin = builder.getRightMargin()
        height = builder.getHeight()
        builder.getExtraOffset()
        builder.getTabMargin()
        builder.getIndicatorColor()
        builder.getTextColor()
        tabRect = Rect()
        layoutRect = Rect()
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
    }

    /**
     * A fixed width above zero wins over matchText; with neither, the previous tabRect comes back
     * unchanged, which is all zeros if nothing was computed yet.
     */
    override fun getIndicatorRect(textPaint: TextPaint, tabItemList: ArrayList<AbsTabItemView>): Rect {
        if (indicatorWidth > 0) {
            return getIndicatorRectByWidth(tabItemList)
        }
        if (matchText) {
            return getIndicatorRectByText(textPaint, tabItemList)
        }
        return tabRect
    }

    override fun layoutIndicatorRect(zTabLayout: ZTabLayout, indicatorRect: Rect): Rect {
        var left = 0
        var top = 0
        var right = 0
        var bottom = 0
        // Style 0 hangs the bar above the bottom edge: with a layout height of 100, bottomMargin 4
        // and height 6, it spans 90 to 96. Style 1 starts at topMargin, and any other value leaves
        // all four edges at 0.
        when (zTabLayout.indicatorStyle) {
            // 贴底部，向上偏移 bottomMargin
            0 -> {
                // paddingLeft moves tab coordinates into the layout's coordinates, and the margins
                // widen the bar outward on each side.
                left = indicatorRect.left + zTabLayout.paddingLeft - leftMargin
                top = zTabLayout.height - bottomMargin - height
                right = indicatorRect.right + zTabLayout.paddingLeft + rightMargin
                bottom = zTabLayout.height - bottomMargin
            }
            // 顶部从 topMargin 开始
            1 -> {
                left = indicatorRect.left + zTabLayout.paddingLeft - leftMargin
                top = topMargin
                right = indicatorRect.right + zTabLayout.paddingLeft + rightMargin
                bottom = topMargin + height
            }
            else -> {
            }
        }
        layoutRect.left = left
        layoutRect.top = top
        layoutRect.right = right
        layoutRect.bottom = bottom
        return layoutRect
    }

    private fun getIndicatorRectByWidth(tabItemList: ArrayList<AbsTabItemView>): Rect {
        val itemCount: Int = tabItemList.size
        // An out-of-range position, including an empty list, keeps the last result instead of
        // indexing past the list.
        if (currentPosition < 0 || itemCount <= currentPosition) {
            return tabRect
        }
        val itemCount1: Int = tabItemList.size
        val textView: AbsTabItemView = tabItemList[currentPosition]

        if (animated) {
            // 滑块居中于当前tab，左右两边分先后移动
            var currentLeft = (textView.left + (textView.width - indicatorWidth) / 2).toFloat()
            var currentRight = currentLeft + indicatorWidth
            // First half of the swipe: the left edge stays and the right edge reaches the next
            // centred right by 0.5. With tab 0 at 0 to 100, tab 1 at 100 to 220 and a width of 40,
            // the bar runs from 30 to 70 and grows to 30 to 180.
            if (positionOffset <= 0.5) {
                if (currentPosition in 0 until itemCount1 - 1) {
                    val nextTextView: AbsTabItemView = tabItemList[currentPosition + 1]
                    currentRight += positionOffset * 2 * (textView.width / 2 + nextTextView.width / 2)
                }
            } else {
                // Second half: the right edge is pinned to the next centred position while the
                // left edge catches up. At offset 1 the left edge is 30 + 110 = 140, giving 140 to
                // 180.
                if (currentPosition in 0 until itemCount1 - 1) {
                    val nextTextView: AbsTabItemView = tabItemList[currentPosition + 1]
                    currentLeft += (positionOffset - 0.5f) * 2 * (textView.width / 2 + nextTextView.width / 2)
                    currentRight = (nextTextView.right - (nextTextView.width - indicatorWidth) / 2).toFloat()
                }
            }
            tabRect.left = currentLeft.toInt()
            tabRect.right = currentRight.toInt()
        } else {
            // 宽度固定，整体平移
            var currentLeft = (textView.left + (textView.width - indicatorWidth) / 2).toFloat()
            // The last tab has no neighbour, so the bar stays centred on it whatever the offset.
            if (currentPosition in 0 until itemCount1 - 1) {
                val nextTextView: AbsTabItemView = tabItemList[currentPosition + 1]
                // The bar slides by the distance between the two tab centres. With the same tabs
                // and offset 0.5 it moves 0.5 × (50 + 60) = 55, from 30 to 85.
                currentLeft += positionOffset * (textView.width / 2 + nextTextView.width / 2)
            }
            tabRect.left = currentLeft.toInt()
            tabRect.right = tabRect.left + indicatorWidth
        }

        return tabRect
    }

    private fun getIndicatorRectByText(textPaint: TextPaint, tabItemList: ArrayList<AbsTabItemView>): Rect {
        val itemCount: Int = tabItemList.size
        if (currentPosition < 0 || itemCount <= currentPosition) {
            return tabRect
        }
        val textView: AbsTabItemView = tabItemList[currentPosition]
        val itemCount1 = tabItemList.size
        var currentLeft = textView.left
        var currentRight = textView.right
        val titleView: TextView = textView.titleView
        paint.textSize = textPaint.textSize
        // The title is measured with the caller's text size, not with the TextView's own paint.
        val textWidth: Float = paint.measureText(titleView.text.toString())
        textOffset = (currentRight - currentLeft - textWidth) / 2

        if (animated) {
            var indicatorLeft: Float = currentLeft + textOffset
            var indicatorRight: Float = currentRight - textOffset
            // With tab 0 at 0 to 100 holding a 60-wide title (offset 20) and tab 1 at 100 to 220
            // holding an 80-wide title (offset 20), the right edge reaches 220 - 20 = 200 at
            // offset 0.5. Past that, the left edge moves from 20 by 100 × 2 × (offset - 0.5),
            // reaching 120 at offset 1. This arithmetic assumes the next tab starts where the
            // current one ends.
            if (currentPosition in 0 until itemCount1 - 1) {
                val nextTextView: AbsTabItemView = tabItemList[currentPosition + 1]
                val nextTitleView: TextView = nextTextView.titleView
                paint.textSize = textPaint.textSize
                val nextTextWidth: Float = paint.measureText(nextTitleView.text.toString())
                val nextTextOffset: Float = (nextTextView.right - nextTextView.left - nextTextWidth) / 2
                if (positionOffset <= 0.5) {
                    indicatorRight = (textOffset + nextTextOffset + nextTextWidth) * 2 * positionOffset + indicatorLeft + (textView.width - textOffset * 2)
                } else {
                    indicatorLeft += (textOffset + nextTextOffset + (textView.width - textOffset * 2)) * 2 * (positionOffset - 0.5f)
                    indicatorRight = nextTextView.right - nextTextOffset
                }
            }
            tabRect.left = indicatorLeft.toInt()
            tabRect.right = indicatorRight.toInt()
        } else {
            // Without stretching, both tab edges and the text inset are interpolated linearly
            // toward the next tab, so the bar moves and resizes smoothly together.
            if (currentPosition in 0 until itemCount1 - 1) {
                val nextTextView: AbsTabItemView = tabItemList[currentPosition + 1]
                currentLeft = (currentLeft + (nextTextView.left - currentLeft) * positionOffset).toInt()
                currentRight = (currentRight + positionOffset * (nextTextView.right - currentRight)).toInt()
                val nextTitleView: TextView = nextTextView.titleView
                paint.textSize = textPaint.textSize
                val nextTextWidth: Float = paint.measureText(nextTitleView.text.toString())
                ZLogUtil.log("===textWidth:" + nextTextWidth)
                val nextTextOffset: Float = (currentRight - currentLeft - nextTextWidth) / 2
                textOffset += positionOffset * (nextTextOffset - textOffset)
            }
            tabRect.left = (currentLeft + textOffset).toInt()
            tabRect.right = (currentRight - textOffset).toInt()
        }

        return tabRect
    }

    /**
     * ViewPager滑动中的回调
     *
     * @param position             滑动到的位置
     * @param positionOffset       0-1
     * @param positionOffsetPixels 像素值
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Only stores the state; the rectangle changes on the next getIndicatorRect call.
        this.currentPosition = position
        this.positionOffset = positionOffset
    }

    /**
     * Setters return the builder for chaining. build hands the builder to the constructor, so each
     * call creates a new indicator from the values set so far.
     */
    class Builder {
        private var textColor = Color.BLACK
        fun getTextColor(): Int {
            return textColor
        }

        private var indicatorColor = Color.BLACK
        fun getIndicatorColor(): Int {
            return indicatorColor
        }

        private var indicatorWidth = 0
        fun getIndicatorWidth(): Int {
            return indicatorWidth
        }

        private var tabMargin = 0 // 按钮之间间距

        fun getTabMargin(): Int {
            return tabMargin
        }

        fun setTabMargin(tabMargin: Int): Builder {
            this.tabMargin = tabMargin
            return this
        }

        private var extraOffset = 0 // 额外的偏移量
        fun getExtraOffset(): Int {
            return extraOffset
        }

        fun setExtraOffset(extraOffset: Int): Builder {
            this.extraOffset = extraOffset
            return this
        }

        private var matchText = true  //指示器宽度是否等于文字宽度
        fun getMatchText(): Boolean {
            return matchText
        }

        fun setMatchText(matchText: Boolean): Builder {
            this.matchText = matchText
            return this
        }

        private var bottomMargin = 0 //往上偏移量（贴底部时）
        fun getBottomMargin(): Int {
            return bottomMargin
        }

        fun setBottomMargin(bottomMargin: Int): Builder {
            this.bottomMargin = bottomMargin
            return this
        }

        private var height = 0 //指示器高度
        fun getHeight(): Int {
            return height
        }

        fun setHeight(height: Int): Builder {
            this.height = height
            return this
        }

        private var leftMargin = 0 //往左边偏移量
        fun getLeftMargin(): Int {
            return leftMargin
        }

        fun setLeftMargin(leftMargin: Int): Builder {
            this.leftMargin = leftMargin
            return this
        }

        private var rightMargin = 0 //往右侧偏移量
        fun getRightMargin(): Int {
            return rightMargin
        }

        fun setRightMargin(rightMargin: Int): Builder {
            this.rightMargin = rightMargin
            return this
        }

        private var topMargin = 0 //往上偏移量
        fun getTopMargin(): Int {
            return topMargin
        }

        fun setTopMargin(topMargin: Int): Builder {
            this.topMargin = topMargin
            return this
        }

        private var animated = false //动态变化
        fun getAnimated(): Boolean {
            return animated
        }

        fun setAnimated(animated: Boolean): Builder {
            this.animated = animated
            return this
        }

        // 以下由 ZTabLayout 设置，保存供读取：点击时吸附、圆角、对齐方式、渐变起止色
        var snap = true
            private set
        fun snap(snap: Boolean): Builder {
            this.snap = snap
            return this
        }

        var cornerRadius = 0
            private set
        fun cornerRadius(cornerRadius: Int): Builder {
            this.cornerRadius = cornerRadius
            return this
        }

        var gravity = 0
            private set
        fun gravity(gravity: Int): Builder {
            this.gravity = gravity
            return this
        }

        var startColor = Color.BLACK
            private set
        fun startColor(startColor: Int): Builder {
            this.startColor = startColor
            return this
        }

        var endColor = Color.BLACK
            private set
        fun endColor(endColor: Int): Builder {
            this.endColor = endColor
            return this
        }

        fun build(): LineIndicator {
            return LineIndicator(this)
        }

        fun setIndicatorColor(indicatorColor: Int): Builder {
            this.indicatorColor = indicatorColor
            return this
        }

        fun setIndicatorWidth(indicatorWidth: Int): Builder {
            this.indicatorWidth = indicatorWidth
            return this
        }

        fun setTextColor(textColor: Int): Builder {
            this.textColor = textColor
            return this
        }
    }

}
