/*
 * Shows the footer's state with a progress bar and a text line. createView inflates the layout
 * once per holder and tints the spinner with config.color. bindView then sets visibility and text
 * per state: spinner and text while Loading, both hidden when Ready, text only for Error and
 * Empty. Error alone wires the retry click.
 */
package com.talreren.lib.zaui.refresh.widget

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.talreren.lib.zaui.R
import com.talreren.lib.zaui.refresh.RefreshConfig
import com.talreren.lib.zaui.refresh.constant.LoadState

/**
 * 默认的 footer view，显示 加载中／重试／没有数据了 的状态
 */
class DefaultFooter : LoadView() {
    override fun createView(parent: ViewGroup, state: LoadState, config: RefreshConfig): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.b, parent, false)

        val progressBar = view.findViewById<ProgressBar>(R.id.m)
        if (progressBar != null) {
            if (progressBar.indeterminateDrawable != null) {
                // SRC_ATOP paints config.color over the drawable's drawn pixels only, so the
                // spinner keeps its shape. The tint is set once here and not on rebinds.
                progressBar.indeterminateDrawable?.setColorFilter(PorterDuffColorFilter(config.color, PorterDuff.Mode.SRC_ATOP))
            }
        }
        return view
    }

    override fun bindView(view: View, state: LoadState, config: RefreshConfig) {
        val progressBar = view.findViewById<ProgressBar>(R.id.m)
        val textView = view.findViewById<TextView>(R.id.t)

        // Reset on each bind so a retry click from an earlier Error state does not survive into
        // Loading, Ready or Empty.
        textView.setOnClickListener(null)
        when (state) {
            LoadState.Loading -> {
                progressBar.visibility = View.VISIBLE
                textView.visibility = View.VISIBLE
                textView.text = "加载中..."
            }
            LoadState.Ready -> {
                progressBar.visibility = View.GONE
                textView.visibility = View.GONE
            }
            LoadState.Error -> {
                progressBar.visibility = View.GONE
                textView.visibility = View.VISIBLE
                textView.text = "load 失败，点击重试"
                bindRetryClick(textView)
            }
            LoadState.Empty -> {
                progressBar.visibility = View.GONE
                textView.visibility = View.VISIBLE
                textView.text = "load 没有数据了"
            }
        }
    }

}
