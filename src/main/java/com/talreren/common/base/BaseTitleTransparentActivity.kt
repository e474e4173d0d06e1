/*
 * Sets up an activity with a see-through title bar. It enables dark status-bar text through
 * ImmersionBar when immersion is on, drops the title bar's shadow, and gives the content view an
 * overridable background with its padding cleared.
 */
package com.talreren.common.base

import androidx.annotation.DrawableRes
import com.gyf.immersionbar.ImmersionBar
import com.talreren.base.frame.activity.BaseListenerActivity
import com.talreren.common.R
import com.talreren.common.utils.ext.setBackgroundRes

abstract class BaseTitleTransparentActivity : BaseListenerActivity() {

    open val isImmersionEnabled: Boolean
        get() = true

    @DrawableRes
    open fun getTitleBarBackgroundRes(): Int = R.drawable.e

    override fun initBaseViews() {
        super.initBaseViews()

        // 初始化并启用沉浸式
        if (immersionBar == null) {
            // The bar is created only when none exists, so an instance already assigned is kept
            // and reused.
            immersionBar = ImmersionBar.with(this)
        }
        if (isImmersionEnabled) {
            immersionBar?.statusBarDarkFont(true)?.init()
        }

        // 标题栏背景透明
        baseTitleBar?.apply {
            setTitleBarBackgroundColor(R.color.s)
            hideShadow()
        }

        // 内容区先设置背景，再清除 padding
        mBaseView?.setBackgroundRes(backgroundRes = getTitleBarBackgroundRes())
        mBaseView?.setPadding(0, 0, 0, 0)
    }
}
