package com.talreren.near.register

import android.view.View
import com.talreren.base.util.ViewsUtil
import com.talreren.business.account.AccountManager
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.near.login.R
import com.talreren.near.login.databinding.FragmentRegisterHeightBinding

class RegisterHeightFragment : BasicRegisterFragment<FragmentRegisterHeightBinding>() {
    override fun getStepIndex(): Int = 1
    override fun getActionView(): View = mBinding.tvSkip
    override fun getLayoutId(): Int = R.layout.fragment_register_height

    private var selectedHeight: Int = -1

    override fun initData() {
        super.initData()
        // Starts the wheel at 170 when isGenderValid is true, otherwise at 160. This value only
        // positions the wheel.
        selectedHeight = if (profileEntity?.isGenderValid() == true) 170 else 160
        mBinding.heightPicker.apply {
            getWheelView1().setTextSize(16)
            setWheelViewVisibleItems(5)
            setWheelView1Item(selectedHeight.toString())
            // Any scroll hides the optional view.
            setOnWheelViewScrolledListener {
                hideOptionalView()
            }
        }
        updateProgress()
        UnifiedStatisticsReporter.getInstance().withResourceKey("near_reg_heighPage")
            .withAccessPoint(1).withExtString1(AccountManager.getInstance().getRegisterPhone()).withReportTypeOne().uploadNow()
    }

    override fun loadData() {
        ViewsUtil.setOnThrottledClickListener(mBinding.heightText) {
            // Read from the wheel at tap time, so an unscrolled picker saves the default height.
            profileEntity?.bodyHeight = mBinding.heightPicker.getWheelView1SelectKey()
            goToNextStep(false)
            // Reported after goToNextStep, with ext string "1". isBusy reports "2".
            UnifiedStatisticsReporter.getInstance().withResourceKey("near_reg_heighPage")
                .withAccessPoint(2).withExtString1(AccountManager.getInstance().getRegisterPhone()).withExtString2("1").withReportTypeTwo().uploadNow()
        }

    }

    override fun isBusy(): Boolean {
        UnifiedStatisticsReporter.getInstance().withResourceKey("near_reg_heighPage")
            .withAccessPoint(2).withExtString1(AccountManager.getInstance().getRegisterPhone()).withExtString2("2").withReportTypeTwo().uploadNow()
        return super.isBusy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
