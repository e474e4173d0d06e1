package com.talreren.autotrack.core.internal.bean

/**
 * View 节点
 */
class ViewNode {
    /**
     * 页面名称
     */
    var pagePath = ""
    /**
     * 列表的位置
     */
    var parentName: String? = null
    /**
     * view 类型
     */
    var viewType = ""
    /**
     * 是否可以点击
     */
    var clickable = false
    /**
     * 位置
     */
    var index = -1
    /**
     * 文本
     */
    var viewText = ""
}
