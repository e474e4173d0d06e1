package com.talreren.common.widget.tab_layout;

/**
 * 为tabLayout设置间距的工具类
 */
public class TabLayoutUtil {
}
