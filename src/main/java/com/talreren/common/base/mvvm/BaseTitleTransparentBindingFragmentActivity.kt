/*
 * Fragment-hosting base activity. After the parent's initBaseViews, it creates ImmersionBar if
 * missing, turns on dark status bar text unless isImmersionBarEnabled is overridden to return
 * false, and recolors the title bar with its shadow hidden. It then calls
 * applyTransparentBackground as the last step on every run.
 */
package com.talreren.common.base.mvvm

import androidx.annotation.DrawableRes
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.talreren.base.mvvm.activity.BaseFragmentBindingActivity
import com.talreren.common.R
import com.talreren.common.utils.ext.addShadowView

/**
 * 透明标题未大背景图的，如果需要有背景图，复写applyTransparentBackground即可或自行处理
 *
 */
open abstract class BaseTitleTransparentBindingFragmentActivity<VB : ViewBinding> :
    BaseFragmentBindingActivity<VB>() {
    @DrawableRes
    open fun getBackgroundRes(): Int {
        return R.drawable.e
    }

    open fun isImmersionBarEnabled(): Boolean = true

    override fun initBaseViews() {
        super.initBaseViews()

        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this)
        }

        if (isImmersionBarEnabled()) {
            immersionBar?.statusBarDarkFont(true)?.init()
        }

        getBaseTitleBar()?.apply {
            setTitleBarBackgroundColor(R.color.s)
            hideShadow()
        }

        // Runs after the title bar setup; subclasses change or drop the background by overriding
        // applyTransparentBackground.
        applyTransparentBackground()
    }

    /**
     * 应用透明背景
     */
    open fun applyTransparentBackground() {
        // The safe call adds nothing when mBaseView is null, and the root view's padding is left
        // as it is.
        mBaseView?.addShadowView(getBackgroundRes())
    }
}
