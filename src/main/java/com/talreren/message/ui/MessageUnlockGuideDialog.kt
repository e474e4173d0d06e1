/*
 * Shows an unlock guide dialog that the back key and outside taps cannot dismiss, so only a tap on
 * the image or the title closes it. initView sets up the layout and the cancel flags. initData
 * attaches debounced dismiss clicks to both views. The view cache is cleared once the view is
 * destroyed.
 */
package com.talreren.message.ui

import android.view.View
import android.view.ViewGroup
import com.talreren.common.utils.ext.setDebounceClickListener
import com.talreren.common.widget.BaseBindingDialogFragment
import com.talreren.message.R
import com.talreren.message.databinding.DialogMessageUnlockGuideBinding

class MessageUnlockGuideDialog : BaseBindingDialogFragment<DialogMessageUnlockGuideBinding>() {
    override fun bindListeners() {
    }

    override fun initData() {
        mBinding.imageView.setDebounceClickListener {
            dismiss()
        }
        mBinding.tvTitle.setDebounceClickListener {
            dismiss()
        }
    }

    override fun initView() {
        setCustomWidthEnabled(true)
        mBinding.tvUnllockDesc.paint.isFakeBoldText = true
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun getLayoutId() = R.layout.f

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun getDialogWidth() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
