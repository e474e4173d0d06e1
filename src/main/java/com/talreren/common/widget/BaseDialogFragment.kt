/*
 * Abstract dialog fragment for plain layouts. onCreateView inflates getLayoutId() against the
 * container and hands the view to initContentView before returning it. onViewCreated then runs
 * initView, initData and bindListeners in that order. In onActivityCreated the dialog window is
 * sized from the width, height, gravity, animation and padding hooks. Dismissal hides the keyboard
 * and tolerates saved state, and showDialog falls back to a state-loss commit if the normal show
 * fails.
 */
package com.talreren.common.widget

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager
import com.trello.rxlifecycle3.LifecycleProvider
import com.trello.rxlifecycle3.components.support.RxAppCompatDialogFragment
import com.talreren.base.frame.view.BaseView
import com.talreren.base.util.DensityUtils
import com.talreren.common.R

abstract class BaseDialogFragment : RxAppCompatDialogFragment(), BaseView {
    /**
     * Zero leaves the theme's gravity in place.
     */
    private var gravity = 0
    private var isFullScreenHeight = false
    /**
     * Private here, so subclasses cannot fill it; clearViewCache empties it when the view is
     * destroyed.
     */
    private var viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BaseDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With attachToRoot false, the container only supplies layout params, and the dialog
        // attaches the view itself.
        val view = inflater.inflate(getLayoutId(), container, false)
        // Runs before onViewCreated, so overrides see the inflated view before initView does.
        this.initContentView(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.initView()
        this.initData()
        this.bindListeners()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.apply {
            val maxHeight = DensityUtils.getScreenHeight(this@BaseDialogFragment.context)
            val statusBarHeight = DensityUtils.getStatusBarHeight(this@BaseDialogFragment.context)
            val layoutParams = attributes
            // Width always comes from getDialogWidth(), which is MATCH_PARENT unless overridden.
            layoutParams.width = getDialogWidth()
            if (isFullScreenHeight) {
                // For example, a 2000 px screen height minus an 80 px status bar gives a 1920 px
                // window.
                layoutParams.height = maxHeight - statusBarHeight
            } else {
                layoutParams.height = getDialogHeight()
            }
            if (gravity != 0) {
                layoutParams.gravity = gravity
            }
            // Reassigning makes the window apply the edited width, height and gravity.
            attributes = layoutParams
            if (getWindowAnimations() != 0) {
                setWindowAnimations(getWindowAnimations())
            }
            decorView.setPadding(
                getHorizontalPadding(),
                getVerticalPadding(),
                getHorizontalPadding(),
                getVerticalPadding()
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Hides the keyboard first, while the view still has a window token. dismissAllowingStateLoss
     * avoids the saved-state exception, and anything else thrown is only printed.
     */
    override fun dismiss() {
        try {
            hideSoftInput()
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing when there is no view or no window token.
     */
    fun hideSoftInput() {
        val view = view
        if (view == null) return
        val imm: InputMethodManager? =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (view.windowToken != null && imm != null) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * Empty by default; override it to look up views in the freshly inflated layout.
     */
    open fun initContentView(contentView: View) {

    }

    abstract fun initView()

    abstract fun initData()

    abstract fun bindListeners()

    /**
     * A null manager shows nothing. The tag is the class name. If show throws, for example after
     * state is saved, the fragment is added with a synchronous state-loss commit instead.
     */
    open fun showDialog(manager: FragmentManager?) {
        if (manager == null) return
        try {
            super.show(manager, this.javaClass.name)
        } catch (ex: Exception) {
            // Fall back to adding the fragment with a state-loss tolerant commit
            manager.beginTransaction()
                .add(this@BaseDialogFragment, this@BaseDialogFragment.javaClass.name)
                .commitNowAllowingStateLoss()
        }
    }

    override fun getLifecycleProvider(): LifecycleProvider<*>? {
        return this
    }

    open fun getDialogWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    open fun getDialogHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun getWindowAnimations() = 0

    open fun getHorizontalPadding() = 0

    open fun getVerticalPadding() = 0

    /**
     * Called from onDestroyView; an override replaces this clearing.
     */
    open fun clearViewCache() {
        viewCache.clear()
    }
}
