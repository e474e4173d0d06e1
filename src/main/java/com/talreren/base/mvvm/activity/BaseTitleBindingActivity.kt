/*
 * Puts a title bar above the binding content. Because shouldWrapWithBaseView returns true, the
 * base class always builds the R.layout.a wrapper. initBaseViews then places mContentLayout under
 * R.id.a with a top margin equal to the title bar height, or zero while the bar is GONE. The back
 * arrow hides the keyboard and finishes the activity, and setTitleBarVisible keeps bar visibility
 * and content margin in step.
 */
package com.talreren.base.mvvm.activity

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.talreren.base.R
import com.talreren.base.util.DensityUtils
import com.talreren.base.util.SoftInputManager
import com.talreren.base.widget.BaseTitleBar

abstract class BaseTitleBindingActivity<VB : ViewBinding> : BaseBindingActivity<VB>() {

    var mBaseTitleBar: BaseTitleBar? = null

    override fun shouldWrapWithBaseView(): Boolean {
        return true
    }

    override fun initBaseViews() {
        // Runs before mBaseTitleBar is assigned, so the visibility test in addViewToRootLayout
        // sees null and the margin is the full title bar height at this point.
        addViewToRootLayout(mContentLayout)
        // The cast throws if R.id.e0 does not resolve to a BaseTitleBar.
        mBaseTitleBar = find(R.id.e0) as BaseTitleBar
        mBaseView = find(R.id.a)
        getBaseTitleBar()!!.setLeftBackListener(View.OnClickListener {
            SoftInputManager.hideSoftInputFromFocus(this)
            finish()
        })
    }

    override fun addViewToRootLayout(view: View) {
        // A root from the ViewBinding path arrives without a parent and is added at index 0,
        // beneath later children in drawing order. A DataBinding root was attached during
        // inflation, so only its margin is updated, and only when it carries
        // FrameLayout.LayoutParams.
        if (view.parent == null) {
            val baseView = (find(R.id.a)) as ViewGroup?
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            params.topMargin = DensityUtils.getTitleBarHeight(context)
            if (mBaseTitleBar?.visibility == View.GONE) {
                params.topMargin = 0
            }
            try {
                baseView?.removeView(view)
                baseView?.addView(view, 0, params)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {//已经addView了，只需要修改LayoutParams
            val layoutParams = view.layoutParams
            if (layoutParams is FrameLayout.LayoutParams) {
                layoutParams.topMargin = DensityUtils.getTitleBarHeight(context)
                if (mBaseTitleBar?.visibility == View.GONE) {
                    layoutParams.topMargin = 0
                }
                view.layoutParams = layoutParams
            }
        }
    }

    open fun getBaseTitleBar(): BaseTitleBar? {
        return mBaseTitleBar
    }

    /** getBaseTitleBar() in the property form the Kotlin subclasses read. */
    val baseTitleBar: BaseTitleBar?
        @JvmName("baseTitleBar") get() = getBaseTitleBar()

    /**
     * Shows the text in the title bar rather than as the window title, and does nothing before
     * initBaseViews has set the bar.
     */
    override fun setTitle(titleId: Int) {
        mBaseTitleBar?.setTitleText(titleId)
    }

    open fun setTitle(text: String?) {
        mBaseTitleBar?.setTitleText(text)
    }

    /**
     * 设置标题条是否可见
     *
     * @param visible true = 可见；false = 不可见
     */
    open fun setTitleBarVisible(visible: Boolean) {
        // Must run after initBaseViews has set the bar, and mContentLayout must carry
        // FrameLayout.LayoutParams; otherwise the non-null assertion or the cast throws.
        mBaseTitleBar!!.visibility = if (visible) View.VISIBLE else View.GONE
        val layoutParams = mContentLayout.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = if (visible) {
            DensityUtils.getTitleBarHeight(context)
        } else {
            0
        }
        mContentLayout.layoutParams = layoutParams
    }
}
