/*
 * Shows a reminder dialog about uploading an avatar for one user id and reports a display event
 * during view setup. newInstance puts the id into the arguments and keeps the dismiss callback in
 * a field. initView reads the id back and reports it, and initData wires the two clickable views.
 * Every close goes through dismiss, which removes the dialog from MainDialogManager first.
 */
package com.talreren.near.recommend.dialog

import com.talreren.autotrack.manual.EventReporter
import com.talreren.common.utils.DensityUtils
import com.talreren.common.utils.MainDialogManager
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.throttleClick
import com.talreren.common.widget.BaseBindingDialogFragment
import com.talreren.near.recommend.R
import com.talreren.near.recommend.databinding.DialogRemindUploadAvatarV2Binding

class RemindUploadAvatarV2Dialog : BaseBindingDialogFragment<DialogRemindUploadAvatarV2Binding>() {

    /**
     * 对象用户的ID
     */
    private var objectId = 0L

    /**
     * Set only by newInstance and invoked only from the textView click, so closing through the
     * image view does not run it.
     */
    private var mDismissCallback: (() -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_remind_upload_avatar_v2
    }

    override fun bindListeners() {
    }

    override fun initData() {
        getBinding().textView.throttleClick {
            dismiss()
            mDismissCallback?.invoke()
        }
        getBinding().imageView.throttleClick {
            dismiss()
        }
    }

    override fun initView() {
        setCustomWidthEnabled(true)
        dialog?.setCanceledOnTouchOutside(false)
        objectId = arguments?.getLong("objectId") ?: 0L
        //埋点：上传头像提醒弹窗展示
        EventReporter.create()
            .setActionTypeOne()
            .setResourceKey("near_pilesdk_recPage")
            .setExtInteger1(9)
            .setExtString1(objectId.toString())
            .setExtString2("1")
            .flush()
    }

    override fun getDialogWidth(): Int {
        // Leaves 70dp of margin in total; for example, a 1080px screen at density 3 gives 1080 -
        // 210 = 870px.
        return DensityUtils.getScreenWidth(context) - dpToPx(70)
    }

    override fun dismiss() {
        MainDialogManager.removeDialogFragment(this)
        super.dismiss()
    }

    companion object {
        fun newInstance(objectId: Long, dismissCallback: () -> Unit) = RemindUploadAvatarV2Dialog().apply {
            arguments = android.os.Bundle().apply { putLong("objectId", objectId) }
            mDismissCallback = dismissCallback
        }
    }
}
