/*
 * Always shows exactly one item whose view reflects state, as a body or a footer depending on
 * useBody. The LoadView is built lazily on the first onCreateViewHolder, from the class in config
 * or a default one. After that it both creates and binds the item view, so config must be set
 * before the list lays out. Assigning state rebinds item 0.
 */
package com.talreren.lib.zaui.refresh.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talreren.lib.zaui.refresh.RefreshConfig
import com.talreren.lib.zaui.refresh.constant.LoadState
import com.talreren.lib.zaui.refresh.listener.RetryListener
import com.talreren.lib.zaui.refresh.widget.DefaultBody
import com.talreren.lib.zaui.refresh.widget.DefaultFooter
import com.talreren.lib.zaui.refresh.widget.LoadView

/**
 * 加载状态／结束状态的 adapter
 */
internal class LoadStateAdapter(val useBody: Boolean) :
        RecyclerView.Adapter<SimpleViewHolder<Any>>() {
    var config: RefreshConfig? = null
    var retryListener: RetryListener? = null
    var loadView: LoadView? = null
    var state: LoadState = LoadState.Ready
        set(value) {
            // The setter notifies item 0, so the LoadView rebinds with the new state without
            // recreating the view.
            field = value
            notifyItemChanged(0)
        }

    private fun createDefaultLoadView(): LoadView {
        return if (useBody) {
            DefaultBody()
        } else {
            DefaultFooter()
        }
    }

    // 加载 view 只在首次创建时初始化一次
    private fun initLoadView() {
        var loadView: LoadView? = null
        // Any failure to instantiate or cast the configured class is caught and falls back to the
        // default view for useBody.
        try {
            val clazz = if (useBody) config?.bodyViewClass else config?.footerViewClass
            loadView = if (clazz == null) {
                createDefaultLoadView()
            } else {
                (clazz.newInstance() as LoadView?) ?: createDefaultLoadView()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            loadView = createDefaultLoadView()
        }

        this.loadView = loadView
        // retryListener is handed over only here, so a listener assigned after the first holder is
        // created does not reach the existing loadView.
        loadView?.retryListener = retryListener
    }

    override fun onBindViewHolder(holder: SimpleViewHolder<Any>, i: Int) {
        // Each state change lands here through notifyItemChanged(0) and reuses the view made in
        // onCreateViewHolder.
        loadView!!.bindView(holder.itemView, state, config!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): SimpleViewHolder<Any> {
        if (loadView == null) {
            initLoadView()
        }
        val view: View = loadView!!.createView(parent, state, config!!)
        return SimpleViewHolder<Any>(view)
    }

    override fun getItemCount(): Int {
        return 1
    }
}
