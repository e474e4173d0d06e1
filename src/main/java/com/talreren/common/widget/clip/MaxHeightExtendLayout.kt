/*
 * Shows a content child cut to a collapsed height, with an arrow and a label that switch it
 * between that height and a taller expanded height. init reads the collapsed height, the padding
 * and hideOnCollapse from attributes, inflates this view's own widgets ahead of the content child,
 * and wires the arrow click to toggleExpanded. After each layout, onLayout measures how far the
 * content reaches, sets expandedHeight once the content outgrows it, and calls refreshState.
 * refreshState swaps the fold view, the arrow drawable and the label, and posts the new layout
 * height. reset returns the view to the unmeasured state so it can be reused for other content.
 */
package com.talreren.common.widget.clip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.children

import com.talreren.common.R
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import com.talreren.common.utils.ext.throttleClick

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textResource

/**
 * 可折叠/展开的容器布局
 */
class MaxHeightExtendLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** 收起时展示的高度 */
    private var collapsedHeight = 104.dpToPx()

    /** 内容与 HeightExtendLayout 空白区域之间的距离 */
    private var extraSpacing = 24.dpToPx()

    /** 内容区域与按钮以及控件底部的距离 */
    private var contentPadding = 16.dpToPx()

    /** 展开时的高度 */
    private var expandedHeight = -1

    /** 是否展开 */
    private var expanded = false

    /**
     * When this is false, neither refreshState nor reset shows foldView again, so once expanding
     * has hidden it, it stays hidden.
     */
    private var hideOnCollapse: Boolean = true

    /**
     * 收起态
     * 展开态
     * 展开/收起箭头
     */
    private var foldView: View? = null
    private var expandedContainer: ViewGroup? = null
    private var arrowView: View? = null
    private var arrowWord: TextView? = null

    private var extendListener: (() -> Unit)? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Y0)
        // The attribute can only lower the 104dp default; a larger value in XML is cut back to
        // 104dp.
        collapsedHeight = typedArray.getDimensionPixelSize(
            R.styleable.a1, collapsedHeight
        ).coerceAtMost(collapsedHeight)
        contentPadding = typedArray.getDimensionPixelSize(R.styleable.Z0, contentPadding)
        hideOnCollapse = typedArray.getBoolean(R.styleable.b1, hideOnCollapse)
        typedArray.recycle()
        LayoutInflater.from(context).inflate(R.layout.z, this, true)
        foldView = findViewById(R.id.F0)
        expandedContainer = findViewById(R.id.I)
        findViewById<ViewGroup>(R.id.H)
        arrowView = findViewById(R.id.G)
        arrowWord = findViewById(R.id.ui_expand_word)
        arrowView?.throttleClick {
            // Clicks are ignored while expandedHeight is below collapsedHeight, which includes the
            // -1 it holds after init or reset, before onLayout has measured content taller than
            // the collapsed height.
            if (expandedHeight < collapsedHeight) {
                return@throttleClick
            }
            toggleExpanded()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Example: with collapsedHeight 300, extraSpacing 72, contentPadding 48 and content
        // reaching 500, expandedHeight goes from -1 to 620. Later layouts leave it at 620 until
        // the content reaches past that. If the content never exceeds collapsedHeight, nothing
        // changes and canExpand stays false.
        val realExpandableHeight = childrenHeight.coerceAtLeast(expandedHeight)
        if (collapsedHeight in 1 until realExpandableHeight) {
            if (expandedHeight < childrenHeight) {
                expandedHeight = childrenHeight + extraSpacing + contentPadding
            }
            refreshState()
        }
    }

    /**
     * 获取内容view（最后一个子view，本控件自身的视图在它之前；若为ViewGroup则取其最后一个子view）的底部距离，含上下外边距
     */
    private val childrenHeight: Int
        get() {
            val childCount = childCount
            if (childCount == 0) {
                return 0
            }
            // The last grandchild's bottom is relative to the content child, not to this layout.
            val bottomY: Int = if (children.last() is ViewGroup) {
                val container = children.last() as ViewGroup
                val childView = container.children.lastOrNull()
                if (childView != null) {
                    childView.bottom +
                        ((childView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) +
                        ((childView.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
                } else {
                    container.bottom +
                        ((container.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) +
                        ((container.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
                }
            } else {
                children.last().bottom +
                    ((children.last().layoutParams as? MarginLayoutParams)?.topMargin ?: 0) +
                    ((children.last().layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
            }
            return bottomY
        }

    fun toggleExpanded() {
        // The listener runs before the flag flips, so anything it reads, such as getExposureType,
        // still reflects the state before the toggle.
        extendListener?.invoke()
        expanded = !expanded
        refreshState()
    }

    /**
     * 刷新收起和展开的视图状态
     */
    private fun refreshState() {
        // A container hidden by reset is shown again on the first refresh after new content is
        // measured.
        if (expandedContainer?.visibility == View.GONE) {
            expandedContainer?.setVisible()
        }
        if (expanded) {
            foldView?.setGone()
            arrowView?.backgroundResource = R.drawable.m
            arrowWord?.textResource = R.string.ui_collapse
            if (height != expandedHeight) {
                // The new height is posted so it is applied after the current layout pass rather
                // than from inside onLayout. The height check avoids posting again once the view
                // is already at the target height.
                post {
                    layoutParams = layoutParams.apply { height = expandedHeight }
                }
            }
        } else {
            if (hideOnCollapse) {
                foldView?.setVisible()
            }
            arrowView?.backgroundResource = R.drawable.l
            arrowWord?.textResource = R.string.ui_expand
            if (height != collapsedHeight) {
                post {
                    layoutParams = layoutParams.apply { height = collapsedHeight }
                }
            }
        }
    }

    /**
     * 曝光时的展示状态：0 内容完整展示（无需展开），1 收起态，2 展开态
     */
    fun getExposureType() = when {
        // Stays 0 while expandedHeight is -1 or the content fits within the collapsed height.
        !canExpand() -> 0
        expanded -> 2
        else -> 1
    }

    fun canExpand() = expandedHeight > collapsedHeight

    fun reset() {
        expandedHeight = -1
        expandedContainer?.setGone()
        if (hideOnCollapse) {
            foldView?.setVisible()
        }
        expanded = false
        // The height is changed in place without calling setLayoutParams, so WRAP_CONTENT takes
        // effect at the next layout pass. The view then measures to the natural height of the
        // content, and onLayout can work out expandedHeight afresh.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * 设置展开/收起的点击回调
     */
    fun setExtendClick(listener: () -> Unit) {
        extendListener = listener
    }
}
