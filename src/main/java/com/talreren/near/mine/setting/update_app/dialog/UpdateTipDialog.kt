package com.talreren.near.mine.setting.update_app.dialog

import android.content.Context
import com.talreren.business.widget.dialog.BaseBindingDialogWindow
import com.talreren.near.mine.R
import com.talreren.near.mine.databinding.DialogUpdateTipsBinding

/**
 * Upgrade prompt of UpdateAppUtil: type 1 offers to install a downloaded package, type 2 asks to
 * download without Wi-Fi. tvReceive confirms; tvSkip and ivClose cancel.
 * The views exist only after show(), so listeners set before it are kept and applied in initViews.
 */
class UpdateTipDialog(context: Context) : BaseBindingDialogWindow<DialogUpdateTipsBinding>(context) {
    private var confirmClick: (() -> Unit)? = null
    private var cancelClick: (() -> Unit)? = null

    override fun getLayoutId() = R.layout.C

    override fun initViews() {
        binding.tvReceive.setOnClickListener { confirmClick?.invoke() }
        binding.tvSkip.setOnClickListener { cancelClick?.invoke() }
        binding.ivClose.setOnClickListener { cancelClick?.invoke() }
    }

    fun setOnButtonClickListeners(confirm: () -> Unit, cancel: () -> Unit) {
        confirmClick = confirm
        cancelClick = cancel
    }

    fun setTipContent(type: Int, content: String?, title: String?) {
        binding.tvTitleTips.text = title
        binding.tvTips.text = content
        binding.tvReceive.setText(if (type == 1) R.string.update_tip_install else R.string.update_tip_download)
    }
}
