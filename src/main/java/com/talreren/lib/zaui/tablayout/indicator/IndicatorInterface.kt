package com.talreren.lib.zaui.tablayout.indicator

import android.graphics.Rect
import android.text.TextPaint

import com.talreren.lib.zaui.tablayout.ZTabLayout
import com.talreren.lib.zaui.tablayout.tab.AbsTabItemView

import java.util.ArrayList

/**
 * 指示器的接口
 */
interface IndicatorInterface {

    /**
     * 拿到滑块的矩形
     */
    fun getIndicatorRect(textPaint: TextPaint, tabItemList: ArrayList<AbsTabItemView>): Rect

    /**
     * 拿到滑块的矩形并且设置上对应的位置
     */
    fun layoutIndicatorRect(zTabLayout: ZTabLayout, indicatorRect: Rect): Rect

    /**
     * ViewPager滑动中的回调
     *
     * @param position             滑动到的位置
     * @param positionOffset       0-1
     * @param positionOffsetPixels 像素值
     */
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
}
