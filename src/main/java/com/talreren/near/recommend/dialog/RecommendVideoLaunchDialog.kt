/*
 * Shows a dialog that cannot be cancelled and reports confirm, cancel and dismiss to one optional
 * ActionListener set through setActionListener. initListener reads mBinding, so initContentView
 * must create the binding before bindListeners runs. If it does not, the lateinit access throws.
 * Every listener call is null-safe, so the dialog also works with no listener.
 */
package com.talreren.near.recommend.dialog

import android.view.View
import com.talreren.common.utils.ext.throttleClick
import com.talreren.common.widget.BaseMainDialogFragment
import com.talreren.near.recommend.R
import com.talreren.near.recommend.databinding.DialogRecommendVideoLaunchBinding

class RecommendVideoLaunchDialog : BaseMainDialogFragment() {

    private var listener: ActionListener? = null

    lateinit var mBinding: DialogRecommendVideoLaunchBinding

    override fun getLayoutId(): Int = R.layout.f

    override fun bindListeners() {
        initListener()
    }

    override fun initContentView(contentView: View) {
        mBinding = DialogRecommendVideoLaunchBinding.bind(contentView)
    }

    override fun initView() {
        // Back presses and outside taps do not close it; the tvApartment click is the only dismiss
        // call in this class.
        isCancelable = false
    }

    override fun initData() {
    }

    private fun initListener() {

        // Clicks on these areas are taken without any action
        mBinding.layoutContent.throttleClick {

        }

        mBinding.layoutName.throttleClick {

        }

        // Confirm only notifies the listener and leaves the dialog open, so closing it after
        // confirm is up to the listener.
        mBinding.richCash.throttleClick {
            listener?.onConfirm()
        }

        mBinding.tvApartment.throttleClick {
            listener?.onCancel()

            // The dismiss comes after onCancel, so the listener receives onCancel first and then
            // onDismiss.
            dismiss()
        }
    }

    /**
     * onDismiss fires before the base class closes the dialog, for every dismiss call routed
     * through this override.
     */
    override fun dismiss() {
        listener?.onDismiss()

        super.dismiss()
    }

    fun setActionListener(listener: ActionListener?) {
        this.listener = listener
    }

    interface ActionListener {
        fun onConfirm()
        fun onCancel()
        fun onDismiss()
    }
}
