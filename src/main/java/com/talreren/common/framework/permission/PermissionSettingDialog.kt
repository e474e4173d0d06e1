/*
 * Shows a centered permission-guide dialog whose texts and callbacks are set through chained
 * setters before it is shown; onCreate reads those fields to fill the views. Each text is shown
 * only when it is set, and a resource id is applied after its string, so the id wins when both are
 * given. Setting a cancel label swaps the close icon for a negative button. Every button runs its
 * callback, if one is set, and then dismisses the dialog.
 */
package com.talreren.common.framework.permission

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talreren.common.R
import com.talreren.common.databinding.DialogPermissionSettingBinding
import com.talreren.common.utils.ext.isNotNullOrEmpty
import com.talreren.common.utils.ext.setDebounceClick
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import org.jetbrains.anko.textResource

/**
 * 权限设置引导弹窗
 */

class PermissionSettingDialog(context: Context) : Dialog(context, R.style.CommonDialog) {

    /**
     * Inflated with no parent and attached only in onCreate through setContentView, so the views
     * exist before that but are not on screen.
     */
    private val binding: DialogPermissionSettingBinding = DialogPermissionSettingBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        null,
        false
    )

    private var title: String? = null
    private var titleResId: Int? = null
    private var cancelButtonText: String? = null
    private var cancelButtonTextResId: Int? = null
    private var buttonText: String? = null
    private var buttonTextResId: Int? = null
    private var message: String? = null
    private var sureClick:(() -> Unit) ? = null
    private var cancelClick:(() -> Unit) ? = null

    fun setTitle(title: String?) = apply {
        this.title = title
    }

    fun setButtonTextResId(buttonTextResId: Int) = apply {
        this.buttonTextResId = buttonTextResId
    }

    fun setCancelClick(cancelClick: () -> Unit) = apply {
        this.cancelClick = cancelClick
    }

    fun setCancelButtonTextResId(cancelButtonTextResId: Int) = apply {
        this.cancelButtonTextResId = cancelButtonTextResId
    }

    fun setMessage(message: String?) = apply {
        this.message = message
    }

    fun setSureClick(sureClick: () -> Unit) = apply {
        this.sureClick = sureClick
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        if (title.isNotNullOrEmpty()) {
            binding.tvTitle.text = title
            binding.tvTitle.setVisible()
        }
        titleResId?.let {
            binding.tvTitle.textResource = it
            binding.tvTitle.setVisible()
        }

        if (buttonText.isNotNullOrEmpty()) {
            binding.positiveButton.text = buttonText
            binding.positiveButton.setVisible()
        }
        buttonTextResId?.let {
            binding.positiveButton.textResource = it
            binding.positiveButton.setVisible()
        }

        if (message.isNotNullOrEmpty()) {
            binding.message.text = message
            binding.message.setVisible()
        }

        // A cancel label turns the single close icon into a two-button row: the negative button
        // and the spacer appear, and the close icon is removed.
        if (cancelButtonText.isNotNullOrEmpty()) {
            binding.negativeButton.text = cancelButtonText
            binding.negativeButton.setVisible()
            binding.spacer.setVisible()
            binding.close.setGone()
        }
        cancelButtonTextResId?.let {
            binding.negativeButton.textResource = it
            binding.negativeButton.setVisible()
            binding.spacer.setVisible()
            binding.close.setGone()
        }
        // Copies the close icon's final visibility onto its word. This must run after the cancel
        // branches, or it would copy the visibility from before the icon was hidden.
        binding.root.findViewById<View>(R.id.ui_close_word).visibility = binding.close.visibility // the close icon's word

        // The close icon and the negative button share one path: the optional cancel callback
        // runs, then the dialog dismisses.
        binding.close.setDebounceClick {
            cancelClick?.invoke()
            dismiss()
        }

        binding.negativeButton.setDebounceClick {
            cancelClick?.invoke()
            dismiss()
        }

        binding.positiveButton.setDebounceClick {
            sureClick?.invoke()
            dismiss()
        }

        window?.run {
            setGravity(Gravity.CENTER)
            // 设置窗口宽高
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // An outside tap cancels the dialog without running cancelClick, because that callback is
        // only invoked from the click handlers above.
        setCanceledOnTouchOutside(true)
    }
}
