package com.talreren.autotrack.core.event_handler

/**
 * description 事件处理接口
 */
interface EventHandlerInterface<T> {

    /**
     * 处理一次事件，params 为事件附带的参数（如 dialog 点击的 which）
     */
    fun dealEvent(target: T, vararg params: Any?)
}
