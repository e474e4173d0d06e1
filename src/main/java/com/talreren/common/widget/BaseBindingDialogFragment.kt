package com.talreren.common.widget

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.trello.rxlifecycle3.LifecycleProvider
import com.trello.rxlifecycle3.components.support.RxAppCompatDialogFragment
import com.talreren.base.frame.view.BaseView
import com.talreren.base.mvvm.activity.ViewBindingUtil
import com.talreren.base.util.DensityUtils
import com.talreren.common.R
import java.lang.reflect.ParameterizedType

/**
 * Base for dialog fragments whose binding type VB is read by reflection from the direct subclass's
 * first generic argument, so a subclass must extend this class directly with a concrete VB.
 */
abstract class BaseBindingDialogFragment<VB : ViewBinding> : RxAppCompatDialogFragment(), BaseView {

    private var binding: VB? = null
    private var gravity = 0
    private var isFullScreenHeight = false
    private var isCustomWidthEnabled = false
    protected var viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Throws NullPointerException if called before onCreateView has assigned the binding.
     */
    fun getBinding() = binding!!

    /** The same binding, under the name subclasses read it by. */
    val mBinding: VB get() = getBinding()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BaseDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Use DataBinding when VB extends ViewDataBinding, otherwise plain ViewBinding
        val type = (this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        // Only a VB whose immediate superclass is named ViewDataBinding takes the DataBinding
        // path; every other binding class is inflated as plain ViewBinding.
        if ((type as Class<*>).superclass.simpleName == "ViewDataBinding") {
            val requestBinding = DataBindingUtil.inflate<ViewDataBinding>(
                inflater, getLayoutId(),
                null, false
            )
            // Lets LiveData used in layout expressions follow this fragment's lifecycle.
            requestBinding.lifecycleOwner = this
            binding = requestBinding as VB
        } else {
            this.binding = ViewBindingUtil.inflateWithGeneric(this, layoutInflater)
        }

        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.initView()
        this.initData()
        this.bindListeners()
    }

    /**
     * Sizing runs here because the dialog window exists by now. Width is the full screen width
     * unless custom width is enabled; full-screen height is screen height minus status bar, e.g.
     * 2400 - 96 = 2304 px.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.apply {
            val maxWidth = DensityUtils.getScreenWidth(this@BaseBindingDialogFragment.context)
            val maxHeight = DensityUtils.getScreenHeight(this@BaseBindingDialogFragment.context)
            val statusBarHeight = DensityUtils.getStatusBarHeight(this@BaseBindingDialogFragment.context)
            val layoutParams = attributes
            if (isCustomWidthEnabled) {
                layoutParams.width = getDialogWidth()
            } else {
                layoutParams.width = maxWidth
            }
            if (isFullScreenHeight) {
                layoutParams.height = maxHeight - statusBarHeight
            } else {
                layoutParams.height = getDialogHeight()
            }
            // Zero keeps whatever gravity the dialog style gives the window.
            if (gravity != 0) {
                layoutParams.gravity = gravity
            }
            // Assigning attributes back is what makes the window apply the edited params.
            attributes = layoutParams
            // Zero keeps the style's window animation.
            if (getWindowAnimations() != 0) {
                setWindowAnimations(getWindowAnimations())
            }
            // Padding on the decor view insets the content from the window edges; the defaults of
            // 0 let content fill the window.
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
     * Hides the keyboard while the view is still attached, then dismisses in a way allowed after
     * state is saved; any exception is printed and swallowed.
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
     * Does nothing when there is no view or it is not attached to a window.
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

    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    /**
     * Takes effect only if called before onActivityCreated sizes the window.
     */
    open fun setCustomWidthEnabled(CustomWidthEnabled: Boolean) {
        this.isCustomWidthEnabled = CustomWidthEnabled
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initData()

    abstract fun bindListeners()

    /**
     * A null manager is ignored; the class name is used as the fragment tag.
     */
    open fun showDialog(manager: FragmentManager?) {
        if (manager == null) return
        try {
            super.show(manager, this.javaClass.name)
        } catch (ex: Exception) {
            // Fall back to adding the fragment with a state-loss tolerant commit
            manager.beginTransaction()
                .add(this@BaseBindingDialogFragment, this@BaseBindingDialogFragment.javaClass.name)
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

    open fun clearViewCache() {
        viewCache.clear()
    }
}
