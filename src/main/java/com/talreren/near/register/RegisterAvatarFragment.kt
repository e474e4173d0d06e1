/*
 * Registration step for choosing an avatar. Tapping any of three views reports the tap, configures
 * uploadMediaView with a page source, the profile gender and a crop-back listener, then opens
 * image selection through pickAvatarImage. When selection yields a non-empty first path, it is
 * saved as profileEntity.avatarCropPath and the flow advances with goToNextStep(false). The
 * fragment registers with BroadcastUtil in initViews and unregisters in onDestroy, and swaps in
 * sample avatars when the gender is not valid.
 */
package com.talreren.near.register

import android.text.TextUtils
import android.view.View
import com.talreren.annotation.BroadcastUtil
import com.talreren.base.util.ViewsUtil
import com.talreren.business.account.AccountManager
import com.talreren.business.media.upload.NearUploadMediaView
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.near.login.R
import com.talreren.near.login.databinding.FragmentRegisterAvatarBinding

/**
 * 头像
 */
class RegisterAvatarFragment : BasicRegisterFragment<FragmentRegisterAvatarBinding>(),
    View.OnClickListener {

    /**
     * Built at construction with this fragment and reused, so each click reconfigures the same
     * instance before opening it.
     */
    private val uploadMediaView = NearUploadMediaView(this)

    override fun getActionView(): View {
        return mBinding.tvSkip
    }

    /**
     * Reported with ExtInt2 1 before the base result is returned unchanged.
     */
    override fun isBusy(): Boolean {
        UnifiedStatisticsReporter.getInstance()//头像页
            .withResourceKey("near_reg_headpicpage")
            .withAccessPoint(2)
            .withExtInt2(1)
            .withExtString1(AccountManager.getInstance().registerPhone)
            .withReportTypeTwo().uploadNow()
        return super.isBusy()
    }

    /**
     * Reports access point 1 with ExtInt2 1 when selected and 0 otherwise.
     */
    override fun onOptionalChanged(selected: Boolean) {
        UnifiedStatisticsReporter.getInstance()//头像页
            .withResourceKey("near_reg_headpicpage")
            .withAccessPoint(1)
            .withExtInt2(if (selected) 1 else 0)
            .withExtString1(AccountManager.getInstance().registerPhone)
            .withReportTypeOne().uploadNow()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the BroadcastUtil.registerFragment call in initViews.
        BroadcastUtil.unregisterTarget(this)
    }

    /**
     * 去下一步
     */
    private fun proceedToNextStep() {
        goToNextStep(false)
    }

    /**
     * 选择图片
     */
    private fun pickAvatarImage() {
        uploadMediaView.configureAndClick(object :
            NearUploadMediaView.LocalImageInterceptListener {
            override fun onImagesIntercepted(imgs: List<String>) {
                // Only the first path is used; an empty list or empty first path stores nothing
                // and does not advance.
                imgs.takeIf { it.isNotEmpty() && !TextUtils.isEmpty(it[0]) }?.let { paths ->
                    profileEntity?.let { it.avatarCropPath = paths[0] }
                    // Runs even when profileEntity is null, in which case no path is stored.
                    proceedToNextStep()
                }
            }
        }, 1, false, true)
    }

    override fun loadData() {
        ViewsUtil.setOnThrottledClickListener(mBinding.avatarImage5, this)
        ViewsUtil.setOnThrottledClickListener(mBinding.uploadText, this)
        ViewsUtil.setOnThrottledClickListener(mBinding.textLabel1, this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // All three views start the same flow; this report uses ExtInt2 2, against 1 in
            // isBusy.
            R.id.avatarImage5, R.id.uploadText, R.id.textLabel1 -> {
                UnifiedStatisticsReporter.getInstance()//头像页
                    .withResourceKey("near_reg_headpicpage")
                    .withAccessPoint(2)
                    .withExtInt2(2)
                    .withExtString1(AccountManager.getInstance().registerPhone)
                    .withReportTypeTwo().uploadNow()
                uploadMediaView.setPageSource(1)
                // Falls back to 0 when the gender value is null or there is no profileEntity.
                val genderValue = profileEntity?.gender ?: 0
                uploadMediaView.setGender(genderValue)
                // onCropBack calls pickAvatarImage again, reopening selection on the same
                // configured view.
                uploadMediaView.setCropBackListener(object : NearUploadMediaView.CropBackListener {
                    override fun onCropBack() {
                        pickAvatarImage()
                    }
                })
                pickAvatarImage()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_register_avatar
    }

    override fun initViews() {
        super.initViews()
        BroadcastUtil.registerFragment(this)
    }

    override fun initData() {
        super.initData()
        updateProgress()
        // 根据性别设置默认头像
        if (profileEntity?.isGenderValid() == false) {
            mBinding.avatarImage1.setImageResource(R.drawable.register_avatar_sample_1)
            mBinding.avatarImage2.setImageResource(R.drawable.register_avatar_sample_2)
            mBinding.avatarImage3.setImageResource(R.drawable.register_avatar_sample_3)
            mBinding.avatarImage4.setImageResource(R.drawable.register_avatar_sample_4)
        }
    }

    override fun getStepIndex(): Int {
        return 9
    }
}
