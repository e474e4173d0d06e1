/*
 * Shows a bottom popup with sample images chosen by the user's gender, and reports two click
 * events tagged with the object id. initViews binds rootView into mBinding, and initData and
 * loadData then style and fill those views. Because of that, initViews has to run before them.
 * loadData reads objectId from the arguments and picks the drawables. bindListeners sets up two
 * clicks. flOpenPush hands the stored position to the click listener and reports ext value 12.
 * llIcon closes the popup and reports ext value 13.
 */
package com.talreren.near.recommend.dialog

import com.talreren.autotrack.manual.EventReporter
import com.talreren.business.account.cache.MyBasicProfileCache
import com.talreren.business.media.upload.IUploadPhotoPopWindow
import com.talreren.common.utils.GenderUtils
import com.talreren.common.utils.ext.dpToFloat
import com.talreren.common.utils.ext.setCornerRadius
import com.talreren.common.utils.ext.throttleClick
import com.talreren.near.recommend.R
import com.talreren.near.recommend.databinding.DialogRemindUploadAvatarBottomBinding
import org.jetbrains.anko.imageResource

class RemindUploadAvatarBottomDialog : IUploadPhotoPopWindow() {

    companion object {

    }

    lateinit var mBinding: DialogRemindUploadAvatarBottomBinding

    /**
     * Stays 0 when no "objectId" argument is set; it is used only as the event's string value.
     */
    private var objectId: Long = 0L

    /**
     * Set through setPosition and passed back unchanged to clickListener on each flOpenPush click.
     */
    private var position = 0

    private var clickListener: ((Int) -> Unit)? = null

    override fun getTheme(): Int = R.style.c

    override fun getLayoutId(): Int = R.layout.h

    override fun initViews() {
        mBinding = DialogRemindUploadAvatarBottomBinding.bind(rootView)

        mBinding.ivTip.paint.isFakeBoldText = true
    }

    override fun initData() {
        val cornerRadius = 5.dpToFloat()

        mBinding.ivIconLeft.setCornerRadius(cornerRadius)
        mBinding.ivIcon1.setCornerRadius(cornerRadius)
        mBinding.ivIcon2.setCornerRadius(cornerRadius)
        mBinding.ivIcon3.setCornerRadius(cornerRadius)
        mBinding.ivIconRight.setCornerRadius(cornerRadius)
        // The user image gets a 36dp radius, while the five icons get 5dp.
        mBinding.ivUserImg.setCornerRadius(36.dpToFloat())
    }

    override fun loadData() {
        // Bundle.getLong also yields 0 for a missing key, so both a null bundle and an absent key
        // give 0.
        objectId = arguments?.getLong("objectId") ?: 0L

        val isMale = GenderUtils.isMale(MyBasicProfileCache.getInstance().gender)
        // Each branch sets all six images; only ivIconRight gets the same drawable in both.
        if (isMale) {
            mBinding.ivUserImg.imageResource = R.drawable.p
            mBinding.ivIconLeft.imageResource = R.drawable.J
            mBinding.ivIcon1.imageResource = R.drawable.L
            mBinding.ivIcon2.imageResource = R.drawable.N
            mBinding.ivIcon3.imageResource = R.drawable.P
            mBinding.ivIconRight.imageResource = R.drawable.Q
        }else{
            mBinding.ivUserImg.imageResource = R.drawable.o
            mBinding.ivIconLeft.imageResource = R.drawable.I
            mBinding.ivIcon1.imageResource = R.drawable.K
            mBinding.ivIcon2.imageResource = R.drawable.M
            mBinding.ivIcon3.imageResource = R.drawable.O
            mBinding.ivIconRight.imageResource = R.drawable.Q
        }
    }

    override fun bindListeners() {
        // This click does not dismiss the popup; the caller's listener receives the position and
        // decides what follows.
        mBinding.flOpenPush.throttleClick {
            clickListener?.invoke(position)

            EventReporter.create()
                .setActionTypeTwo()
                .setResourceKey("near_pilesdk_recPage")
                .setExtInteger1(12)
                .setExtString1(objectId.toString())
                .flush()
        }

        // This click only closes the popup and does not call clickListener.
        mBinding.llIcon.throttleClick {
            dismiss()

            EventReporter.create()
                .setActionTypeTwo()
                .setResourceKey("near_pilesdk_recPage")
                .setExtInteger1(13)
                .setExtString1(objectId.toString())
                .flush()
        }
    }

    override fun setClickListener(clickListener: (Int) -> Unit) {
        this.clickListener = clickListener
    }

    override fun setPosition(position: Int) {
        this.position = position
    }

    /**
     * Page and position changes have no effect on this popup.
     */
    override fun onPositionChanged(index: Int) {

    }

    override fun onPageChanged(position: Int) {

    }
}
