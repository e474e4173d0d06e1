package com.talreren.lib.zaui.tablayout.tab

/**
 * 功能：用于定制化Tab的样式
 */
interface ITabView
