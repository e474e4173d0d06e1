/*
 * Base activity that builds its content from the binding type a subclass names as its type
 * argument. Once the binding exists, it runs init, bindListener and initViewData in that order.
 * When shouldWrapWithBaseView is true, the binding root becomes mContentLayout inside a view
 * inflated from R.layout.a, and that wrapper is set as the content view instead. The layout-id and
 * findViews hooks are sealed off, so layouts come only through the binding path.
 */
package com.talreren.base.mvvm.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import com.talreren.base.R
import com.talreren.base.frame.activity.BaseActivity
import java.lang.reflect.ParameterizedType

/**
 * DataBinding封装Activity
 */
abstract class BaseBindingActivity<VB : ViewBinding> : BaseActivity() {

    private var bindingOrNull: VB? = null

    /**
     * Throws if read before onCreate has assigned the binding.
     */
    val binding: VB get() = bindingOrNull!!

    /** The same binding, under the name other subclasses read it by. */
    val mBinding: VB get() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 根据VB的父类判断使用DataBinding还是ViewBinding
        val vbClass = (javaClass
            .genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val superclass = (vbClass as Class<VB>).superclass
        // A binding class whose direct superclass is named ViewDataBinding takes this path and
        // gets a lifecycle owner; any other class takes the ViewBinding branch, which does not use
        // getBindingLayoutId.
        if (superclass.simpleName == "ViewDataBinding") {
            if (shouldWrapWithBaseView()) {
                mBaseView = LayoutInflater.from(this).inflate(R.layout.a, null)
                val bindingData =
                    DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, getBindingLayoutId(), mBaseView as ViewGroup, true)
                bindingData.lifecycleOwner = this
                bindingOrNull = bindingData as VB
                mContentLayout = bindingData.root
                setContentView(mBaseView)
            } else {
                val bindingData = DataBindingUtil.setContentView<ViewDataBinding>(this, getBindingLayoutId())
                bindingData.lifecycleOwner = this
                bindingOrNull = bindingData as VB
            }
        } else {
            if (shouldWrapWithBaseView()) {
                mBaseView = LayoutInflater.from(this).inflate(R.layout.a, null)
                val inflater = ViewBindingUtil.inflate(this, layoutInflater)
                bindingOrNull = inflater as VB?
                mContentLayout = binding!!.root
                (mBaseView as ViewGroup).addView(mContentLayout)
                setContentView(mBaseView)
            } else {
                val viewBinding = ViewBindingUtil.inflate(this, layoutInflater)
                bindingOrNull = viewBinding as VB?
                setContentView(binding!!.root)
            }
        }
        init()
        bindListener()
        initViewData()
    }

    @LayoutRes
    protected abstract fun getBindingLayoutId(): Int

    open fun shouldWrapWithBaseView(): Boolean {
        return false
    }

    @Deprecated("")
    final override fun findViews() {
    }

    final override fun isAutoCallOrderMethod(): Boolean {
        return false
    }

    @Deprecated("")
    final override fun getLayoutId(): Int {
        return 0
    }

}
