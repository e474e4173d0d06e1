/*
 * Base fragment that inflates a ViewBinding or data binding named by its generic argument and
 * keeps the inflated root across view recreation. onAttach resolves the hosting BaseActivity, and
 * onCreateView builds or reuses the root and publishes it as pageView.
 */
package com.talreren.base.mvvm.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.talreren.base.ActivityManager
import com.talreren.base.frame.activity.BaseActivity
import com.talreren.base.frame.fragment.CommonFragment
import com.talreren.base.mvvm.activity.inflateBindingWithGeneric
import java.lang.reflect.ParameterizedType

abstract class BaseBindingFragment<VB : ViewBinding> : CommonFragment() {
    var mBaseView: View? = null
    lateinit var mActivity: BaseActivity
    var binding: VB? = null

    /**
     * Throws until onCreateView has assigned binding.
     */
    val mBinding: VB
        get() = binding!!

    /**
     * Uses the context when it is a BaseActivity; if mActivity is still uninitialized afterwards,
     * it falls back to the top activity from ActivityManager.
     */
    fun attachActivity(uncertainContext: Context?) {
        when(uncertainContext) {
            is BaseActivity -> {
                mActivity = uncertainContext
            }
            is Fragment -> {
                attachActivity(uncertainContext.context)
            }
            else -> false
        }.takeIf { !::mActivity.isInitialized }
            ?.let { mActivity = ActivityManager.getInstance().getTopBaseActivity() }
    }

    /**
     * Nothing is posted while mBaseView is null, and the runnable re-checks it so content is
     * skipped if the view is gone by then. A delay of zero or less posts without delay.
     */
    fun viewPost(delay: Long = 0, content: () -> Unit) {
        if (delay <= 0) {
            mBaseView?.post {
                mBaseView ?: return@post
                content()
            }
        } else {
            mBaseView?.postDelayed({
                mBaseView ?: return@postDelayed
                content()
            }, delay)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachActivity(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root is built only once; on later calls it is detached from its old parent so it can
        // be returned and attached again.
        if (mBaseView == null) {
            // Requires the runtime class to extend a parameterized type directly, with a Class as
            // its first argument; otherwise these casts throw.
            val pt = javaClass.genericSuperclass as ParameterizedType
            val vbClass = pt.actualTypeArguments[0] as Class<*>
            val superClass = vbClass.superclass!!
            // Classes extending ViewDataBinding are inflated from getLayoutId and get this
            // fragment as lifecycle owner; all others go through the reflective inflate lookup.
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

            mBaseView = binding!!.root
        } else {
            (mBaseView!!.parent as ViewGroup?)?.removeView(mBaseView)
        }

        pageView = mBaseView
        return pageView
    }

    /**
     * Final: subclasses bind their listeners in bindListener, which this calls.
     */
    final override fun bindListeners() {
        bindListener()
    }

    open fun bindListener() {}

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
