/*
 * Forwards every activity result to one optional listener after the base class has handled it;
 * setting a listener replaces the previous one, and null turns forwarding off.
 */
package com.talreren.base.mvvm.activity

import android.content.Intent
import androidx.viewbinding.ViewBinding
import com.talreren.base.frame.view.IResultListenerView

/**
 * vb封装的活动结果监听
 */
abstract class BaseListenerBindingActivity<VB : ViewBinding> : BaseTitleBindingActivity<VB>(),
    IResultListenerView {

    private var resultListener: IResultListenerView.OnActivityResultListener? = null

    open fun setActivityResultListener(listener: IResultListenerView.OnActivityResultListener?) {
        this.resultListener = listener
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        resultListener?.onActivityResult(requestCode, resultCode, data)
    }
}
