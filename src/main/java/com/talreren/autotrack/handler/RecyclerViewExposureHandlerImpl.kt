/*
 * Overriding dealConfig stops the base class from reporting a matched list. Instead, a
 * RecyclerViewExposureListener is attached to it and given this handler. exposeItem calls the base
 * dealConfig directly, so each item's element goes through the normal reporting path.
 */
package com.talreren.autotrack.handler

import androidx.recyclerview.widget.RecyclerView
import com.talreren.autotrack.core.event_handler.FilterElementGenerator
import com.talreren.autotrack.core.filter.bean.FilterElement
import com.talreren.autotrack.core.server_config.entity.LocalEventConfig

/**
 * RecyclerView子项曝光事件的处理：列表匹配到配置后，不上报列表本身，而是在其子项可见时逐项上报
 */
class RecyclerViewExposureHandlerImpl : AbsEventHandler<RecyclerView>() {

    override fun createFilterElement(target: RecyclerView, vararg params: Any?): FilterElement {
        return FilterElementGenerator.recyclerViewExposure(target)
    }

    override val eventType: EventType
        get() = EventType.Exposure

    override fun dealConfig(eventConfig: LocalEventConfig, filterElement: FilterElement, target: RecyclerView) {
        // Matched on a worker coroutine; the listener is attached on the list's own thread.
        target.post {
            val listener = RecyclerViewExposureListener(target, filterElement, this, eventConfig)
            // Children already on screen raise no further attach event, so the first one is passed
            // in by hand. With no children yet, the listener is added and waits for the first
            // attach.
            if (target.childCount > 0) {
                listener.onChildViewAttachedToWindow(target.getChildAt(0))
            } else {
                target.addOnChildAttachStateChangeListener(listener)
            }
        }
    }

    /**
     * 上报一个可见子项（element.index 为该子项的序号）
     */
    fun exposeItem(config: LocalEventConfig, element: FilterElement, recyclerView: RecyclerView) {
        super.dealConfig(config, element, recyclerView)
    }
}
