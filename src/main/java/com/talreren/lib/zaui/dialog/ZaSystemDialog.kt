/*
 * A two-button confirm/cancel dialog that passes theme id 0, which makes the platform Dialog use
 * the context's default dialog theme. Listeners set through the chaining setters are wrapped,
 * bound to the dialog by initData on each show, and called from onClick with which = 0. Set them
 * before show so that the binding covers them.
 */
package com.talreren.lib.zaui.dialog

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talreren.lib.zaui.R

class ZaSystemDialog(context: Activity) : ZaBaseDialog(context, 0), View.OnClickListener {
    private var cancelView: TextView? = null
    private var confirmView: TextView? = null
    private var cancelListener: DetachableClickListener? = null
    private var confirmListener: DetachableClickListener? = null

    override fun getLayoutId(): Int = R.layout.za_system_dialog

    override fun initView() {
        val root: ConstraintLayout? = findViewById(R.id.cl_system_dialog_root)
        val title: TextView? = findViewById(R.id.tv_system_dialog_title)
        val content: TextView? = findViewById(R.id.tv_system_dialog_content)
        confirmView = findViewById(R.id.tv_system_dialog_confirm)
        cancelView = findViewById(R.id.tv_system_dialog_cancel)
        cancelView?.setOnClickListener(this)
        confirmView?.setOnClickListener(this)
    }

    override fun initData() {
        cancelListener?.bindToDialog(this)
        confirmListener?.bindToDialog(this)
    }

    fun setConfirmListener(listener: DialogInterface.OnClickListener): ZaSystemDialog {
        confirmListener = DetachableClickListener.wrap(listener)
        return this
    }

    fun setCancelListener(listener: DialogInterface.OnClickListener): ZaSystemDialog {
        cancelListener = DetachableClickListener.wrap(listener)
        return this
    }

    /**
     * With no listener set, confirm does nothing and leaves the dialog open. Cancel calls its
     * listener without dismissing, so that listener must dismiss if needed, and it falls back to
     * dismiss when none is set.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_system_dialog_confirm -> confirmListener?.onClick(this, 0)
            R.id.tv_system_dialog_cancel -> if (cancelListener != null) {
                cancelListener?.onClick(this, 0)
            } else {
                dismiss()
            }
        }
    }
}
