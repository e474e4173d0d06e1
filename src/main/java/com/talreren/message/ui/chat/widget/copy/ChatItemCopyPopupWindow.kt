/*
 * Shows a popup that, when clicked, puts copyContent on the system clipboard as plain text with no
 * label, then calls onCopyClickListener.onCopy() and dismisses itself. The layout and width come
 * from the BasePopupWindow overrides.
 */
package com.talreren.message.ui.chat.widget.copy

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.talreren.business.widget.BasePopupWindow
import com.talreren.message.R

class ChatItemCopyPopupWindow(
    private val activity: Activity,
    private val copyContent: String,
    private val onCopyClickListener: OnCopyClickListener
) : BasePopupWindow(activity) {

    override fun getLayoutId(): Int {
        return R.layout.B
    }

    override fun getPopupWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun initViews() {
        findView<View>(R.id.h1).setOnClickListener {
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE)
            // as? gives null if the service is not a ClipboardManager, and then no clip is set.
            // onCopy() and dismiss() still run in that case.
            val clipboardData: ClipboardManager? =
                (clipboard as? ClipboardManager)
            clipboardData?.setPrimaryClip(ClipData.newPlainText(null, copyContent))
            onCopyClickListener.onCopy()
            dismiss()
        }
    }


    interface OnCopyClickListener {
        fun onCopy()
    }
}
