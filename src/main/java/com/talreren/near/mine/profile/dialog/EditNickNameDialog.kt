/*
 * Shows a bottom-anchored nickname editor prefilled with the name given to newInstance, and
 * reports an edited name through the callback set by setCallback. initView reads the name from the
 * arguments, bindListeners puts it in the field, and initData wires the two buttons. tipIv asks
 * for confirmation before reporting a change, while tipInfoTv reports it directly. The Dialog from
 * onCreateDialog shows the keyboard when its window gains focus and hides it on focus loss and on
 * dismiss.
 */
package com.talreren.near.mine.profile.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import androidx.lifecycle.lifecycleScope
import com.talreren.base.util.ToastUtils
import com.talreren.base.util.ViewsUtil
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.ZAUIDialogUtil
import com.talreren.common.utils.ext.hideKeyboard
import com.talreren.common.utils.ext.launchDelayed
import com.talreren.common.utils.ext.showKeyboard
import com.talreren.common.widget.BaseBindingDialogFragment
import com.talreren.near.mine.R
import com.talreren.near.mine.databinding.DialogEditNicknameBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditNickNameDialog :
    BaseBindingDialogFragment<DialogEditNicknameBinding>() {

    /**
     * The original name that edits are compared with; being lateinit, it must be assigned in
     * initView before bindListeners or a click reads it.
     */
    private lateinit var nickName: String

    private var callback: ((String) -> Unit)? = null

    override fun getLayoutId() = R.layout.x

    companion object {
        /**
         * @param nickName nickName
         * @return EditNickNameDialog
         */
        @JvmStatic
        fun newInstance(nickName: String): EditNickNameDialog {
            // The name travels in the arguments under "nickname" so Fragment recreation restores
            // it.
            val dialog = EditNickNameDialog()
            val args = Bundle()
            args.putString("nickname", nickName)
            dialog.arguments = args
            return dialog
        }
    }

    override fun initView() {
        // Falls back to "" both when arguments is null and when the key is missing.
        nickName = arguments?.getString("nickname", "") ?: ""
    }

    override fun initData() {
        ViewsUtil.setOnThrottledClickListener(mBinding.tipIv) { view ->
            val nickName = mBinding.nicknameEd.text.toString().trim()
            // Input is trimmed first, so "  Tom " against an original "Tom" counts as unchanged
            // and just closes the dialog; an empty or unchanged name never reaches the callback
            // here.
            if (nickName.isEmpty()) {
                dismiss()
            } else if (nickName == this.nickName) {
                dismiss()
            } else {
                // 昵称有改动时先弹窗确认
                ZAUIDialogUtil.createBuilder(activity)
                    .setTitle(R.string.I)
                    .setMessage(R.string.O0)
                    .setPositiveListener { dialog, which ->
                        callback?.invoke(nickName)
                        // The callback fires only on the positive button, before both the confirm
                        // dialog and this dialog close; the negative button closes both without
                        // it.
                        dialog.dismiss()
                        dismiss()
                        UnifiedStatisticsReporter.getInstance()
                            .withResourceKey("near_me_nicknameconfirmpoppage")
                            .withAccessPoint(2)
                            .withReportTypeTwo()
                            .withExtInt1(0)
                            .withExtInt2(1)
                            .uploadNow()
                    }
                    .setNegativeListener { dialog, which ->
                        dialog.dismiss()
                        dismiss()
                        UnifiedStatisticsReporter.getInstance()
                            .withResourceKey("near_me_nicknameconfirmpoppage")
                            .withAccessPoint(2)
                            .withReportTypeTwo()
                            .withExtInt1(0)
                            .withExtInt2(2)
                            .uploadNow()
                    }.setCancelable(false).show()
                // Exposure report of the confirm dialog, sent right after it is shown.
                UnifiedStatisticsReporter.getInstance()
                    .withResourceKey("near_me_nicknameconfirmpoppage")
                    .withAccessPoint(1)
                    .withExtInt1(0)
                    .withReportTypeOne()
                    .uploadNow()
            }

            // Sent on every tipIv click whatever branch ran, with extInt2 1; a tipInfoTv click
            // sends the same key with extInt2 2.
            UnifiedStatisticsReporter.getInstance()
                .withResourceKey("near_me_nicknamepoppage")
                .withAccessPoint(2)
                .withReportTypeTwo()
                .withExtInt1(0)
                .withExtInt2(1)
                .uploadNow()
        }



        ViewsUtil.setOnThrottledClickListener(mBinding.tipInfoTv) { view ->
            val nickName = mBinding.nicknameEd.text.toString().trim()
            if (nickName.isEmpty()) {
                // An empty name only shows a toast and keeps the dialog open, unlike tipIv, which
                // closes it.
                ToastUtils.showToastRes(activity, R.string.w0)
            } else if (nickName == this.nickName){
                dismiss()
            } else {
                callback?.invoke(nickName)
                dismiss()
            }

            UnifiedStatisticsReporter.getInstance()
                .withResourceKey("near_me_nicknamepoppage")
                .withAccessPoint(2)
                .withReportTypeTwo()
                .withExtInt1(0)
                .withExtInt2(2)
                .uploadNow()
        }
        // Returns true, consuming the action, only when a key event with KEYCODE_ENTER is present;
        // a null event gives false.
        mBinding.nicknameEd.setOnEditorActionListener { _, actionId, event ->
            event?.keyCode == KeyEvent.KEYCODE_ENTER
        }
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    fun setCallback(callback: (String) -> Unit): EditNickNameDialog {
        this.callback = callback
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(context!!, theme) {
            override fun dismiss() {
                // Focus is cleared and the keyboard hidden before the window goes away.
                mBinding.nicknameEd.clearFocus()
                mBinding.nicknameEd.hideKeyboard()
                super.dismiss()
            }

            override fun onWindowFocusChanged(hasFocus: Boolean) {
                super.onWindowFocusChanged(hasFocus)
                if (hasFocus) {
                    // The focus and keyboard calls run inside withContext(Dispatchers.Main)
                    // because views may only be touched on the main thread; launchDelayed(50L)
                    // wraps them.
                    lifecycleScope.launch(Dispatchers.IO) {
                        launchDelayed(50L) {
                            withContext(Dispatchers.Main) {
                                mBinding.nicknameEd.requestFocus()
                                mBinding.nicknameEd.showKeyboard()
                            }
                        }
                    }
                } else {
                    lifecycleScope.launch(Dispatchers.Main) {
                        mBinding.nicknameEd.clearFocus()
                        mBinding.nicknameEd.hideKeyboard()
                    }
                }
            }

        }
    }

    override fun bindListeners() {
        setGravity(Gravity.BOTTOM)
        mBinding.nicknameEd.apply {
            setText(nickName)
            // The cursor goes to min(length, 8): "Alexander" (9 characters) puts it at 8, "Tom" at
            // 3.
            setSelection(if (nickName.length > 8) 8 else nickName.length)
        }

        // Exposure report of the nickname popup, sent once the listeners are bound.
        UnifiedStatisticsReporter.getInstance()
            .withResourceKey("near_me_nicknamepoppage")
            .withAccessPoint(1)
            .withReportTypeOne()
            .withExtInt1(0)
            .uploadNow()
    }
}
