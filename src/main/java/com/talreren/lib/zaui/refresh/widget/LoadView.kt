/*
 * Base for the views LoadStateAdapter shows. createView builds the item view once, and bindView
 * updates it for each LoadState, using bindRetryClick to route clicks to retry and on to
 * retryListener.
 */
package com.talreren.lib.zaui.refresh.widget

import android.view.View
import android.view.ViewGroup
import com.talreren.lib.zaui.refresh.RefreshConfig
import com.talreren.lib.zaui.refresh.constant.LoadState
import com.talreren.lib.zaui.refresh.listener.RetryListener

/**
 * 加载 footer／body view 的基类
 */
abstract class LoadView {
    var retryListener: RetryListener? = null

    protected fun bindRetryClick(view: View) {
        // A click is attached only if a listener is set at bind time; otherwise the view stays
        // without a click handler.
        if (retryListener != null) {
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    retry()
                }
            })
        }
    }

    /**
     * Open so subclasses can react to a retry; an override that skips super does not reach the
     * listener.
     */
    open fun retry() {
        retryListener?.retry()
    }


    abstract fun createView(parent: ViewGroup, state: LoadState, config: RefreshConfig): View
    abstract fun bindView(view: View, state: LoadState, config: RefreshConfig)
}
