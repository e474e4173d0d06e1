/*
 * Places the binding's content under a shared title bar layout. onCreateView inflates
 * fragment_base_title as mBaseView and the binding root as pageView. onViewCreated then inserts
 * pageView into base_container below the title bar and looks up the bar, and the title setters act
 * on that bar.
 */
package com.talreren.base.mvvm.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import com.talreren.base.R
import com.talreren.base.mvvm.activity.inflateBindingWithGeneric
import com.talreren.base.util.DensityUtils
import com.talreren.base.widget.BaseTitleBar
import java.lang.reflect.ParameterizedType

abstract class BaseTitleBindingFragment<VB : ViewBinding> : BaseBindingFragment<VB>() {
    private var titleBar: BaseTitleBar? = null

    open fun getTitleBar(): BaseTitleBar? = titleBar

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Here mBaseView is the title frame, not the binding root, and as in the base class it is
        // built once and then reused.
        if (mBaseView == null) {
            // 页面的最顶层view
            mBaseView = inflater.inflate(R.layout.fragment_base_title, null)
            val pt = javaClass.genericSuperclass as ParameterizedType
            val vbClass = pt.actualTypeArguments[0] as Class<*>
            val superClass = vbClass.superclass!!
            if (superClass.simpleName == "ViewDataBinding") {
                val dataBinding = DataBindingUtil.inflate<ViewDataBinding>(
                    inflater,
                    getLayoutId(),
                    null,
                    false
                )
                dataBinding.lifecycleOwner = this
                @Suppress("UNCHECKED_CAST")
                binding = dataBinding as VB
            } else {
                binding = inflateBindingWithGeneric(layoutInflater)
            }

            pageView = binding!!.root
        } else {
            (mBaseView!!.parent as ViewGroup?)?.removeView(mBaseView)
        }

        // Returns the title frame; pageView is attached to it only in onViewCreated.
        return mBaseView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // attachToContainer runs before bindTitleBar, so on the first view creation titleBar is
        // still null and the content always gets the full title-bar top margin.
        attachToContainer(pageView)
        // A clickable content view consumes touches itself instead of letting them fall through to
        // views behind it.
        pageView!!.isClickable = true
        bindTitleBar()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun bindTitleBar() {
        titleBar = mBaseView!!.findViewById<View>(R.id.base_title_bar) as BaseTitleBar
    }

    open fun setTitleText(title: String?) {
        titleBar!!.setTitleText(title)
    }

    /**
     * Must run after onViewCreated, because it needs titleBar and relies on the FrameLayout params
     * that attachToContainer gave pageView. Example: hiding the bar changes the top margin from
     * the title-bar height to 0, so the content moves up.
     */
    open fun setTitleBarVisible(isVisible: Boolean) {
        titleBar!!.visibility = if (isVisible) View.VISIBLE else View.GONE
        val params: FrameLayout.LayoutParams = pageView!!.layoutParams as FrameLayout.LayoutParams
        params.topMargin = if (isVisible) DensityUtils.getTitleBarHeight(context) else 0
        pageView!!.layoutParams = params
    }

    /**
     * 把实际内容View放入根布局的容器中，标题栏未隐藏时顶部留出标题栏的高度
     */
    override fun attachToContainer(view: View?) {
        if (view == null) {
            return
        }

        if (view.parent != null) {
            val rootChild = view.parent as ViewGroup
            rootChild.removeView(view)
        }

        val rootView = mBaseView!!.findViewById<View>(R.id.base_container) as ViewGroup
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Example: with a visible bar, or one not yet looked up, the margin is the title-bar
        // height; it becomes 0 only when the bar has been found and is GONE.
        params.topMargin = DensityUtils.getTitleBarHeight(context)
        if (titleBar != null && titleBar!!.visibility == View.GONE) {
            params.topMargin = 0
        }
        rootView.removeView(view)
        // 此处add(0)，表示把实际Fragment内容的View放到最底层
        rootView.addView(view, 0, params)
    }
}
