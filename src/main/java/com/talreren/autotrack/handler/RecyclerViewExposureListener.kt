package com.talreren.autotrack.handler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talreren.autotrack.core.filter.bean.FilterElement
import com.talreren.autotrack.core.server_config.entity.LocalEventConfig
import com.talreren.autotrack.helper.RecyclerViewItemVisibleHelper

/**
 * RecyclerView子项曝光的监听
 */
class RecyclerViewExposureListener(
    private val recyclerView: RecyclerView,
    private val element: FilterElement,
    private val impl: RecyclerViewExposureHandlerImpl,
    private val config: LocalEventConfig
) : RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) {
        //只需在首个子View附着时注册一次
        recyclerView.removeOnChildAttachStateChangeListener(this)

        val helper = RecyclerViewItemVisibleHelper(recyclerView).apply {
            setOnItemVisibleListener { visibleItems: List<Int?> ->
                dispatchVisible(element, impl, config, recyclerView, visibleItems)
            }
            refresh()
            strategy = 0
            isVisibleEnabled = true
        }
    }

    /**
     * Detaching has no effect on exposure tracking.
     */
    override fun onChildViewDetachedFromWindow(view: View) {
    }

    companion object {
        fun dispatchVisible(
            element: FilterElement,
            impl: RecyclerViewExposureHandlerImpl,
            config: LocalEventConfig,
            recyclerView: RecyclerView,
            visibleItems: List<Int?>
        ) {
            // The index sent is the adapter position held in visibleItems. For
            // example, visible items [5, 6, 7] report indices 5, 6, 7. The shared element is
            // changed on each pass, so each exposeItem call sees the index set just before it.
            visibleItems.forEachIndexed { _, position ->
                element.index = position ?: return@forEachIndexed
                impl.exposeItem(config, element, recyclerView)
            }
        }
    }
}
