/*
 * Collects gender and birthday during registration. The picker is styled, loaded, and its
 * selection preset by looking up the default year, month and day in the picker's own year, month
 * and day lists. Gender taps swap which indicator image and text are visible, store 0 or 1 in
 * gender and enable the button, and the button reads the picker's birthday string and hands both
 * values to submitProfile, which writes them into profileEntity before moving on. Every click
 * reaches the single onClick, which dispatches on view id, and each action is reported to
 * UnifiedStatisticsReporter.
 */
package com.talreren.near.register

import android.view.View

import com.talreren.base.util.ViewsUtil
import com.talreren.business.account.AccountManager
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.near.login.R
import com.talreren.near.login.databinding.FragmentRegisterSexBirthdayBinding

/**
 * 包 名 : com.talreren.near.register
 * 功 能 : 输入性别和生日的Fragment
 */
class RegisterSexAndBirthDayFragment : BasicRegisterFragment<FragmentRegisterSexBirthdayBinding>(), View.OnClickListener {

    /**
     * 性别
     */
    private var gender = -1

    /**
     * 生日
     */
    private var birthday = ""

    /**
     * 生日年item索引
     */
    private var yearIndex = -1

    /**
     * 生日月item索引
     */
    private var monthIndex = -1

    /**
     * 生日日item索引
     */
    private var dayIndex = -1

    override fun getLayoutId(): Int = R.layout.fragment_register_sex_birthday

    public override fun initData() {
        super.initData()
        val noTracePickerView = mBinding.pickerView
        // Styled, then loaded with the birthday wheels (choice type 13).
        noTracePickerView.applyStyle().setChoiceType(13)
        // restoreBirthdayPosition reads its lists from the picker after setChoiceType has run; any
        // part it does not find keeps its index at -1, which is passed to setSelectedIndices
        // unchanged.
        restoreBirthdayPosition(1992, 1, 1)
        noTracePickerView.setSelectedIndices(yearIndex, monthIndex, dayIndex)
        updateProgress()
        // Reports the page view as access point 1 with the phone number being registered.
        UnifiedStatisticsReporter.obtain()
            .withResourceKey("near_reg_sexbirthpage")
            .withAccessPoint(1)
            .withExtString1(AccountManager.getInstance().registerPhone)
            .withReportTypeOne()
            .uploadNow()
    }

    /**
     * 找出指定日期在选择器中的位置
     */
    private fun restoreBirthdayPosition(defaultYear: Int, defaultMonth: Int, defaultDay: Int) {
        val noTracePickerView = mBinding.pickerView
        val yearList = noTracePickerView.yearBeanList
        val monthList = noTracePickerView.monthBeanList
        val dayList = noTracePickerView.dayBeanList
        // The guard skips the search only when -1 is passed, and initData passes real values, so
        // the loops run.
        if (defaultYear != -1 && defaultMonth != -1 && defaultDay != -1) {
            // yearIndex becomes the position of the first year whose key matches; a null list
            // gives an empty range and leaves -1.
            for (i in yearList?.indices ?: IntRange.EMPTY){
                if (yearList?.get(i)?.key == defaultYear) {
                    yearIndex = i
                    break
                }
            }

            // monthList holds one inner list per outer entry. The break leaves only the inner
            // loop, so monthIndex ends as the position found in the last inner list that holds the
            // key; for example, if each inner list starts at month 1, monthIndex is 0.
            for (i in monthList?.indices ?: IntRange.EMPTY){
                val monthsList = monthList?.get(i)
                for (j in monthsList?.indices ?: IntRange.EMPTY){
                    if (monthsList?.get(j)?.key == defaultMonth) {
                        monthIndex = j
                        break
                    }
                }
            }


            // The day lists nest one level deeper and are scanned the same way, so dayIndex is the
            // position of the key in the last innermost list that holds it.
            for (i in dayList?.indices ?: IntRange.EMPTY){
                val dayListByMonth = dayList?.get(i)
                for (j in dayListByMonth?.indices ?: IntRange.EMPTY){
                    val daysList = dayListByMonth?.get(j)
                    for (k in daysList?.indices ?: IntRange.EMPTY){
                        if (daysList?.get(k)?.key == defaultDay) {
                            dayIndex = k
                            break
                        }
                    }
                }
            }


        }
    }

    override fun onClick(view: View) {
        val binding = mBinding
        when (view.id) {
            // Gender 0 shows imageFour and drawableTextTwo, hides the other pair, and reports
            // extInt2 1.
            R.id.gender_zero_image, R.id.gender_zero_text -> {
                binding.imageThree.visibility = View.INVISIBLE
                binding.imageFour.visibility = View.VISIBLE
                binding.drawableTextOne.visibility = View.INVISIBLE
                binding.drawableTextTwo.visibility = View.VISIBLE
                // Choosing either gender enables the button, and nothing here disables it again.
                binding.button.isEnabled = true
                gender = 0
                UnifiedStatisticsReporter.obtain()
                    .withResourceKey("near_reg_sexbirthpage")
                    .withAccessPoint(2)
                    .withExtInt2(1)
                    .withExtString1(AccountManager.getInstance().registerPhone)
                    .withReportTypeTwo()
                    .uploadNow()
            }

            // Gender 1 is the mirror case: imageThree and drawableTextOne show, and extInt2 is 2.
            R.id.gender_one_image, R.id.gender_one_text -> {
                binding.imageThree.visibility = View.VISIBLE
                binding.imageFour.visibility = View.INVISIBLE
                binding.button.isEnabled = true
                binding.drawableTextOne.visibility = View.VISIBLE
                binding.drawableTextTwo.visibility = View.INVISIBLE
                gender = 1
                UnifiedStatisticsReporter.obtain()
                    .withResourceKey("near_reg_sexbirthpage")
                    .withAccessPoint(2)
                    .withExtInt2(2)
                    .withExtString1(AccountManager.getInstance().registerPhone)
                    .withReportTypeTwo()
                    .uploadNow()
            }

            R.id.button_next -> {
                val pickerView = binding.pickerView
                // birthDayStr is read right after getBirthday() is called, and that call's return
                // value is not used.
                pickerView.getBirthday()
                val birthDayStr = pickerView.birthDayStr
                this.birthday = birthDayStr
                submitProfile()
            }

            else -> {}
        }
    }

    /**
     * gender and birthday are written only if profileEntity is present. The report maps gender 0
     * to 1 and any other value, including the initial -1, to 2, matching the values sent on the
     * gender taps.
     */
    private fun submitProfile() {
        profileEntity?.gender = gender
        profileEntity?.birthday = birthday
        UnifiedStatisticsReporter.obtain()
            .withResourceKey("near_reg_sexbirthpage")
            .withAccessPoint(3)
            .withExtInt2(if (gender == 0) 1 else 2)
            .withExtString1(AccountManager.getInstance().registerPhone)
            .withExtString2(birthday)
            .withReportTypeTwo()
            .uploadNow()
        goToNextStep(false)
    }

    override fun loadData() {
        // This fragment handles all five views, and onClick picks the branch by view id.
        ViewsUtil.setOnThrottledClickListener(mBinding.imageTwo, this)
        ViewsUtil.setOnThrottledClickListener(mBinding.imageOne, this)
        ViewsUtil.setOnThrottledClickListener(mBinding.boldTextTwo, this)
        ViewsUtil.setOnThrottledClickListener(mBinding.boldTextOne, this)
        ViewsUtil.setOnThrottledClickListener(mBinding.button, this)
    }

    override fun getStepIndex(): Int {
        return 0
    }

    /**
     * Ignores defaultShowStatus and always answers false.
     */
    override fun shouldShowView(defaultShowStatus: Boolean): Boolean {
        return false
    }

    override fun getActionView(): View? {
        // This page gives the base class no action view.
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
