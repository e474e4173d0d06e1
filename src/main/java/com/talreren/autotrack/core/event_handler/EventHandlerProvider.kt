/*
 * Hands out one shared provider of event handlers. getInstance returns the instance that
 * SingletonHolder creates the first time it is accessed.
 */
package com.talreren.autotrack.core.event_handler

import com.talreren.autotrack.core.provider.AbsTrackProvider

/**
 * description 默认埋点处理类提供者
 */
class EventHandlerProvider: AbsTrackProvider<EventHandlerInterface<*>>() {

    companion object {
        @JvmStatic
        fun getInstance(): EventHandlerProvider = SingletonHolder.instance
    }

    object SingletonHolder {
        @JvmStatic
        val instance = EventHandlerProvider()
    }

}
