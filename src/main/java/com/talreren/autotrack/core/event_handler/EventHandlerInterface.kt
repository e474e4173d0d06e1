package com.talreren.autotrack.core.event_handler

/**
 * description 事件处理接口
 */
interface EventHandlerInterface<T> {

}
