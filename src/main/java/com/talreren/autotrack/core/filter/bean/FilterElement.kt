/*
 * Mutable holder of the keys a filter lookup reads. Only type is fixed at construction; the other
 * fields start unset.
 */
package com.talreren.autotrack.core.filter.bean

class FilterElement(
    val type: Int
) {

    /**
     * app上报的事件名
     */
    var eventKey:String? = null
    /**
     * 页面通过这个key跟服务端交互
     */
    var pageKey: String? = null
    /**
     * 控件通过这个key跟服务端交互
     */
    var elementKey: String? = null
    /**
     * 控件位置
     */
    var index: Int = -1
    /**
     * 额外信息
     */
    var extra: String = ""

}
