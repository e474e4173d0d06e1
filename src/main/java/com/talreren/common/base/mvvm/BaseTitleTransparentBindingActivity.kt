/*
 * Base activity for ViewBinding screens. After the parent's initBaseViews, it turns on dark status
 * bar text through ImmersionBar, recolors the title bar and hides its shadow. When
 * isBackgroundApplied is overridden to return true, it adds the background drawable with
 * addShadowView and clears the root padding.
 */
package com.talreren.common.base.mvvm

import androidx.annotation.DrawableRes
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.talreren.base.mvvm.activity.BaseTitleBindingActivity
import com.talreren.common.R
import com.talreren.common.utils.ext.addShadowView

abstract class BaseTitleTransparentBindingActivity<VB : ViewBinding> :
    BaseTitleBindingActivity<VB>() {

    @DrawableRes
    open fun getBackgroundRes(): Int {
        return R.drawable.e
    }

    open fun isImmersionBarEnabled(): Boolean = true

    open fun isBackgroundApplied(): Boolean = false

    override fun initBaseViews() {
        super.initBaseViews()

        // An ImmersionBar is created only when the parent setup left none, so an existing instance
        // is reused.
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

        if (isBackgroundApplied()) {
            mBaseView.addShadowView(getBackgroundRes())
            mBaseView.setPadding(0, 0, 0, 0)
        }
    }
}
