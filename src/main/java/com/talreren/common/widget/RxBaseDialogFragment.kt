/*
 * Abstract dialog fragment on RxDialogFragment with the same flow as the other bases. The layout
 * is inflated from getLayoutId, then initView, initData and bindListeners run, and the window is
 * sized in onActivityCreated. It uses RxDialogStyle and always spans the screen width. It starts
 * in full-height mode, so the window is the screen height minus the status bar unless
 * setFullScreenHeight(false) is called after onCreate.
 */
package com.talreren.common.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.trello.rxlifecycle3.LifecycleProvider
import com.trello.rxlifecycle3.components.support.RxDialogFragment
import com.talreren.base.frame.view.BaseView
import com.talreren.base.util.DensityUtils
import com.talreren.common.R

abstract class RxBaseDialogFragment : RxDialogFragment(), BaseView {

    /**
     * Zero keeps the theme's gravity.
     */
    private var gravity = 0

    private var fullScreenHeight = false

    protected var viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.RxDialogStyle)
        // Overrides any setFullScreenHeight call made before onCreate.
        setFullScreenHeight(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.initView()
        this.initData()
        this.bindListeners()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Throws if the fragment has no dialog or window at this point.
        dialog!!.window!!.apply {
            val maxWidth = DensityUtils.getScreenWidth(this@RxBaseDialogFragment.context)
            val maxHeight = DensityUtils.getScreenHeight(this@RxBaseDialogFragment.context)
            val statusBarHeight = DensityUtils.getStatusBarHeight(this@RxBaseDialogFragment.context)
            val layoutParams = attributes
            layoutParams.width = maxWidth
            if (fullScreenHeight) {
                // For example, 2000 px minus an 80 px status bar gives 1920 px.
                layoutParams.height = maxHeight - statusBarHeight
            } else {
                layoutParams.height = getDialogHeight()
            }
            if (gravity != 0) {
                layoutParams.gravity = gravity
            }
            attributes = layoutParams
            if (getWindowAnimations() != 0) {
                setWindowAnimations(getWindowAnimations())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * The keyboard is not hidden first; any exception is only printed.
     */
    override fun dismiss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setFullScreenHeight(fullScreenHeight: Boolean) {
        this.fullScreenHeight = fullScreenHeight
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initData()

    abstract fun bindListeners()

    /**
     * Returns this fragment so Rx streams can be bound to its lifecycle.
     */
    override fun getLifecycleProvider(): LifecycleProvider<*> {
        return this
    }

    /**
     * Not open, so subclasses cannot change the height used outside full-height mode.
     */
    fun getDialogHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    fun getWindowAnimations() = 0

    open fun clearViewCache() {
        viewCache.clear()
    }
}
