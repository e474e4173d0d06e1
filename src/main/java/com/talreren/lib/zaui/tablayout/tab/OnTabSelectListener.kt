package com.talreren.lib.zaui.tablayout.tab

/**
 * 功能：TabLayout选中
 */
interface OnTabSelectListener {

    /**
     * 选中
     *
     * @param position 当前位置
     */
    fun onTabSelected(position: Int)

    /**
     * 重复选中同一个Tab
     * @param position 当前位置
     */
    fun onTabReselected(position: Int)

    /**
     * 取消选中
     * @param position 当前位置
     */
    fun onTabUnselected(position: Int)
}
