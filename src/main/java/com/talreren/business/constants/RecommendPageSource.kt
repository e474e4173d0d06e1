/*
 * One process-wide mutable value, starting at 0.
 */
package com.talreren.business.constants

/**
 * - @Description: 今日推荐功能上报使用
 */
object RecommendPageSource {
    /**
     * Gives Java callers static accessors.
     */
    @JvmStatic
    var pageSource = 0
}
