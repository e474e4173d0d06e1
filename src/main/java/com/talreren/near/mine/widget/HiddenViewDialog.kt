/*
 * A dialog window that hosts a HiddenView. initViews adds the panel to the binding root, and
 * show() opens the window, then starts the panel's slide-in. The panel's hide listener dismisses
 * the dialog once the slide-out ends.
 */
package com.talreren.near.mine.widget

import android.content.Context
import android.view.ViewGroup

import com.talreren.business.widget.dialog.BaseBindingDialogWindow
import com.talreren.common.utils.DensityUtils
import com.talreren.near.mine.R
import com.talreren.near.mine.databinding.DialogHiddenBinding

class HiddenViewDialog(context: Context) : BaseBindingDialogWindow<DialogHiddenBinding>(context) {
    private val densityPx = DensityUtils.getDensityPx(context)
    /**
     * densityPx is both the panel's constructor height and its layout-params height.
     */
    private val hiddenView = HiddenView(context, densityPx)

    override fun getLayoutId() = R.layout.z

    override fun initViews() {
        hiddenView.setHiddenListener {
            dismiss()
        }
        // A width of -1 is MATCH_PARENT, so the panel spans the root's width.
        binding.root.addView(hiddenView, ViewGroup.LayoutParams(-1, densityPx))
    }


    override fun show() {
        super.show()
        hiddenView.show()
    }

    override fun getWindowHeight() = -1
}
