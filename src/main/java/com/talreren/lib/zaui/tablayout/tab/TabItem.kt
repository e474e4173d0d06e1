/*
 * Inflates its tab layout into itself and shows a title with an optional icon. When
 * updateSelection is called with selected true, the icon is chosen by fakeSelected. Every update
 * hands this object's TextPaint to the title view, so the title draws with that paint while
 * scaling is on.
 */
package com.talreren.lib.zaui.tablayout.tab

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.talreren.lib.zaui.R
import com.talreren.lib.zaui.tablayout.view.RedDotView
import com.talreren.lib.zaui.tablayout.view.ScaleTextView

/**
 * 功能：Tab的展示
 */
open class TabItem @JvmOverloads constructor(
    context: Context,
    override var textTitle: String = "",
    @DrawableRes override var tabSelectedIcon: Int? = null,
    @DrawableRes override var tabUnselectedIcon: Int? = null
) : AbsTabItemView(context) {

    var fakeSelected = false
    var scale = false

    var mPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Runs after mPaint is initialized because it sits below that declaration; getLayoutId is
     * called during construction, so an override must not read its own subclass's fields.
     */
    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(getLayoutId(), this)
        mPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.BLACK
            isFakeBoldText = false
            textAlign = Paint.Align.CENTER
        }
        if (tabSelectedIcon == null && tabUnselectedIcon == null) {
            iconView?.visibility = View.GONE
        }
    }

    protected open fun getLayoutId(): Int {
        return R.layout.c
    }

    /**
     * 分别是是否选中
     */
    open fun updateSelection(selected: Boolean, position: Int, positionOffset: Float) {
        // When selected is false the icon is left unchanged; for example, selected true,
        // fakeSelected false and no unselected icon hides the icon.
        if (selected) {
            if (fakeSelected && tabSelectedIcon != null) {
                iconView?.setImageResource(tabSelectedIcon!!)
                iconView?.visibility = View.VISIBLE
            } else if (!fakeSelected && tabUnselectedIcon != null) {
                iconView?.setImageResource(tabUnselectedIcon!!)
                iconView?.visibility = View.VISIBLE
            } else {
                iconView?.visibility = View.GONE
            }
        }
        titleView.updatePaint(mPaint)
        titleView.invalidate()
    }

    /**
     * Each access looks the view up again, so the layout must contain a ScaleTextView with id q.
     */
    override val titleView: ScaleTextView
        get() = findViewById(R.id.q)

    override val iconView: ImageView?
        get() = findViewById(R.id.h)

    override val redDotView: RedDotView?
        get() = findViewById(R.id.n)

    inner class RedDotBuilder {

    }
}
