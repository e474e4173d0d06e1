/*
 * Shows a bottom-anchored, full-height dialog where the user types a message to one user and sends
 * it through the IM provider. The send button is visible only while the trimmed text is non-empty.
 * A successful send shows a toast, sets sendSuccess and closes the dialog, while a failed send
 * leaves it open. Both dismiss() and onDestroyView() can report sendSuccess to dismissCallback,
 * and dismissReported keeps a single close from being reported twice.
 */
package com.talreren.message.ui.match

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.talreren.base.util.ToastUtils
import com.talreren.common.application.BaseApplication
import com.talreren.common.framework.im.callback.OnSendMessageCallback
import com.talreren.common.framework.im.entity.chat.ChatMessageEntity
import com.talreren.common.framework.im.provider.IIMProvider
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.utils.ext.launchDelayed
import com.talreren.common.utils.ext.throttleClick
import com.talreren.common.widget.BaseBindingDialogFragment
import com.talreren.message.R
import com.talreren.message.databinding.LayoutMatchSendMessageBinding

/**
 * description：撮合 发消息弹窗
 */
class MatchSendMessageDialog : BaseBindingDialogFragment<LayoutMatchSendMessageBinding>() {

    /**
     * Receives sendSuccess. It is called from dismiss(), or from onDestroyView() when dismiss()
     * has not already reported this close. A back press or outside touch reaches only onDestroyView().
     */
    private var dismissCallback: ((Boolean) -> Unit)? = null

    /**
     * Set to true by dismiss() after it reports, so the following onDestroyView() skips its
     * report. onDestroyView() then resets it to false.
     */
    private var dismissReported = false

    /**
     * Stays 0 until initView() reads the "user_id" argument, and stays 0 if no arguments are set.
     */
    private var userId: Long = 0
    /**
     * Becomes true only in the send onSuccess callback and false in onError. Its value at close
     * time is what dismissCallback receives.
     */
    private var sendSuccess = false

    companion object {
        @JvmStatic
        fun newInstance(userId: Long, source: Int): MatchSendMessageDialog {
            return MatchSendMessageDialog().apply {
                val b = Bundle().apply {
                    putLong("user_id", userId)
                    putInt("source", source)
                }
                arguments = b
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_match_send_message
    }

    fun setDismissCallback(dialogDismiss: (Boolean) -> Unit) {
        this.dismissCallback = dialogDismiss
    }

    override fun bindListeners() {

    }

    override fun initData() {
        mBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // The send button's visibility follows the trimmed text, so an input of "   " trims to
            // "" and hides the button.
            override fun afterTextChanged(etext: Editable?) {
                etext?.let {
                    mBinding.sendTextView.isVisible = !TextUtils.isEmpty(it.toString().trim())
                }
            }
        })
        // Closes through this class's dismiss(), so the callback is invoked with the current
        // sendSuccess.
        mBinding.topLineView.throttleClick {
            dismiss()
        }
        // The provider is looked up by route on each tap. If the lookup returns null, nothing is
        // sent and no feedback is shown. The text is trimmed before sending.
        mBinding.sendTextView.throttleClick {
            val iimProvider =
                RouterManager.getRouteObject("/module_message/provider/IMProvider") as IIMProvider?
            iimProvider?.sendCustomMessage(
                userId, mBinding.editText.text.toString().trim(), 5,
                object : OnSendMessageCallback<ChatMessageEntity> {
                    // The flag must be set before dismiss(), because dismiss() reads it when
                    // invoking the callback.
                    override fun onSuccess(entity: ChatMessageEntity?) {
                        ToastUtils.showToastText(context, "消息发送成功")
                        sendSuccess = true
                        dismiss()
                    }

                    // The dialog stays open so the user can retry. A toast appears only when
                    // entity.error is non-empty, and code and msg are not used.
                    override fun onError(entity: ChatMessageEntity?, code: Int, msg: String?) {
                        sendSuccess = false
                        if (!TextUtils.isEmpty(entity?.error)) {
                            ToastUtils.showToastText(
                                BaseApplication.getContext(), entity?.error
                            )
                        }
                    }

                })
        }
    }

    /**
     * Focuses the input and asks for the soft keyboard 100 ms later on lifecycleScope.
     */
    override fun initView() {
        setGravity(Gravity.BOTTOM)
        mBinding.editText.requestFocus()
        lifecycleScope.launchDelayed(100) {
            val imm =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(mBinding.editText, 0)
        }
        userId = arguments?.getLong("user_id") ?: 0
    }

    /**
     * Emptied by clearViewCache(), which onDestroyView() calls.
     */
    var viewCache6: MutableMap<Int, View> = mutableMapOf()
    override fun clearViewCache() {
        viewCache6.clear()
    }

    /**
     * With the transparent background and zero dim set in onCreateView, the full-height window
     * leaves the screen behind visible around the layout.
     */
    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The window is styled before super inflates the binding layout.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0f)
            navigationBarColor = Color.parseColor("#000000")
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Reports only when dismiss() has not already done so, which covers back presses and outside
     * touches. The flag is then reset so a later show of the same instance can report again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (!dismissReported) {
            dismissCallback?.invoke(sendSuccess)
        }
        dismissReported = false
        clearViewCache()
    }

    /**
     * Reports on every call, even if the same close later reaches onDestroyView(), which the flag
     * below prevents from reporting again.
     */
    override fun dismiss() {
        super.dismiss()
        dismissCallback?.invoke(sendSuccess)
        dismissReported = true
    }
}
