package com.talreren.lib.kit.developer.hook

/**
 * 正则匹配检测
 */
object RegularDetectHook : BaseHook() {
}
