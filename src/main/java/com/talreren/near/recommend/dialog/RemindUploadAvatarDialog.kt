/*
 * Shows a centred dialog asking the user to upload an avatar, with one confirm callback.
 * newInstance stores objectId in the arguments and keeps the callback on the instance. initView
 * then reads the id back, turns on custom width, blocks outside taps and reports an exposure event
 * with ext value 9. bindListeners picks the picture by gender and sets up the upload and close
 * clicks. Every dismiss first removes the dialog from MainDialogManager.
 */
package com.talreren.near.recommend.dialog

import com.talreren.autotrack.manual.EventReporter
import com.talreren.business.account.cache.MyBasicProfileCache
import com.talreren.common.utils.DensityUtils
import com.talreren.common.utils.GenderUtils
import com.talreren.common.utils.MainDialogManager
import com.talreren.common.utils.ext.dpToFloat
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.getDrawableById
import com.talreren.common.utils.ext.setCornerRadius
import com.talreren.common.utils.ext.throttleClick
import com.talreren.common.widget.BaseBindingDialogFragment
import com.talreren.near.recommend.R
import com.talreren.near.recommend.databinding.DialogRemindUploadAvatarBinding

class RemindUploadAvatarDialog : BaseBindingDialogFragment<DialogRemindUploadAvatarBinding>() {

    companion object {
        fun newInstance(objectId: Long, confirm: () -> Unit) = RemindUploadAvatarDialog().apply {
            arguments = android.os.Bundle().apply { putLong("objectId", objectId) }
            // The callback is kept only in this field and not in the arguments. A fragment the
            // system recreates therefore has no callback, and the upload click then only
            // dismisses.
            confirmCallback = confirm
        }
    }

    var objectId: Long = 0L

    private var confirmCallback: (() -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.g

    override fun initView() {
        setCustomWidthEnabled(true)

        // The id comes from the arguments, not from the field newInstance sets, so it survives
        // recreation and defaults to 0 when missing.
        objectId = arguments?.getLong("objectId") ?: 0L

        val cornerRadius = 28.dpToFloat()

        dialog?.setCanceledOnTouchOutside(false)
        getBinding().titleTv.paint.isFakeBoldText = true
        getBinding().uploadImageBg.setCornerRadius(cornerRadius)

        EventReporter.create()
            .setActionTypeOne()
            .setResourceKey("near_pilesdk_recPage")
            .setExtInteger1(9)
            .setExtString1(objectId.toString())
            .setExtString2("2")
            .flush()
    }

    /**
     * Leaves 70dp of total margin; on a 1080px-wide screen at density 3 the width is 1080 - 210 =
     * 870px.
     */
    override fun getDialogWidth(): Int = DensityUtils.getScreenWidth(context) - dpToPx(70)

    override fun initData() {
    }

    override fun bindListeners() {
        val isMale = GenderUtils.isMale(MyBasicProfileCache.getInstance().gender)
        val id = if (isMale) R.drawable.H else R.drawable.G

        getBinding().uploadImage.setImageDrawable(
            getDrawableById(id)
        )
        initListener()
    }

    private fun initListener() {
        getBinding().uploadText.throttleClick {
            // The dialog is dismissed and removed from MainDialogManager before the callback runs.
            dismiss()

            confirmCallback?.invoke()
        }

        getBinding().ivClose.throttleClick {
            dismiss()
        }
    }

    override fun dismiss() {
        // Unregistering before the base dismiss keeps the manager from still holding a closed
        // dialog.
        MainDialogManager.removeDialogFragment(this)

        super.dismiss()
    }
}
