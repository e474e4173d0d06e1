/*
 * Shows the body's state as one text line in an inflated layout. The text is hidden when Ready and
 * shows loading, retry or no-data text otherwise. Only the Error state makes it clickable, through
 * the base retry hookup.
 */
package com.talreren.lib.zaui.refresh.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talreren.lib.zaui.R
import com.talreren.lib.zaui.refresh.RefreshConfig
import com.talreren.lib.zaui.refresh.constant.LoadState

/**
 * 默认的 body view，显示 加载中／重试／没有数据了 的状态
 */
class DefaultBody : LoadView() {
    override fun createView(parent: ViewGroup, state: LoadState, config: RefreshConfig): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.a, parent, false)
    }

    override fun bindView(view: View, state: LoadState, config: RefreshConfig) {
        val textView = view.findViewById<TextView>(R.id.t)

        // Cleared first because the same view is rebound on every state change; without it a retry
        // click set in Error would stay active in later states.
        textView.setOnClickListener(null)
        when (state) {
            LoadState.Loading -> {
                textView.visibility = View.VISIBLE
                textView.text = "refresh 加载中..."
            }
            LoadState.Ready -> textView.visibility = View.GONE
            LoadState.Error -> {
                textView.visibility = View.VISIBLE
                textView.text = "refresh 失败，点击重试"
                bindRetryClick(textView)
            }
            LoadState.Empty -> {
                textView.visibility = View.VISIBLE
                textView.text = "refresh 没有数据了"
            }
        }
    }

}
