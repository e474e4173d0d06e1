/*
 * Base for dialogs bound to an activity. The constructor inflates the subclass layout, applies the
 * subclass width and height to the window and calls initView. show and dismiss act only while the
 * host activity is not destroyed, and they report to an optional listener. initData runs on every
 * show call, after super.show and onShow when the activity is alive.
 */
package com.talreren.lib.zaui.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.WindowManager
import androidx.annotation.StyleRes
import com.talreren.lib.zaui.R

abstract class ZaBaseDialog @JvmOverloads constructor(
    protected val mContext: Activity,
    @StyleRes themeResId: Int = R.style.ZaBaseDialogStyle
) : Dialog(mContext, themeResId) {

    protected var listener: ZaDialogListener? = null
    protected lateinit var mContentView: View

    /**
     * This runs inside the base constructor, so the getLayoutId, getWidth, getHeight and initView
     * overrides execute before any subclass property initializers and must not rely on subclass
     * state.
     */
    init {
        setupContentView()
    }

    abstract fun getLayoutId(): Int

    open fun getWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    open fun getHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    abstract fun initView()

    /**
     * Called from [show], also when the activity is no longer alive.
     */
    abstract fun initData()

    private fun setupContentView() {
        val layoutId = getLayoutId()
        mContentView = layoutInflater.inflate(layoutId, null, false)
        setContentView(mContentView)
        window?.apply {
            val layoutParams = attributes
            layoutParams.width = getWidth()
            layoutParams.height = getHeight()
            attributes = layoutParams
        }
        initView()
    }

    override fun isShowing(): Boolean = super.isShowing()

    override fun show() {
        try {
            if (isActivityAlive) {
                super.show()
                listener?.onShow()
            }
            initData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        if (isActivityAlive) {
            super.dismiss()
            listener?.onDismiss()
        }
    }

    interface ZaDialogListener {
        fun onShow()
        fun onDismiss()
    }

    open val isActivityAlive: Boolean
        get() = mContext != null && !mContext.isDestroyed
}
