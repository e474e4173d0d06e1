/*
 * Registration step where the user picks an education level from a single-choice list. The list is
 * filled from the "education" dictionary. Tapping an item writes its key into profileEntity, hides
 * the optional view and enables the button, and the button advances only if an education value is
 * stored. Page views, button taps and isBusy calls each send a statistics report under the same
 * resource key.
 */
package com.talreren.near.register

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.talreren.base.util.ToastUtils
import com.talreren.base.util.ViewsUtil
import com.talreren.business.account.AccountManager
import com.talreren.common.adapter.CommonBindingRecyclerViewAdapter
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.business.widget.itemDecoration.GridSpacingItemDecoration
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.widget.picker_view.DictionaryBean
import com.talreren.common.widget.picker_view.DictionaryUtil
import com.talreren.near.login.R
import com.talreren.near.login.databinding.FragmentRegisterEducationBinding
import com.talreren.near.register.widget.RegisterSingleItemAdapter

class RegisterEducationFragment : BasicRegisterFragment<FragmentRegisterEducationBinding>() {
    private val itemAdapter by lazy { RegisterSingleItemAdapter() }

    override fun getStepIndex(): Int = 2
    override fun getActionView(): View = mBinding.tvSkip
    override fun getLayoutId(): Int = R.layout.fragment_register_education

    override fun initData() {
        super.initData()
        updateProgress()
        with(mBinding.educationList) {
            val layoutManager = LinearLayoutManager(context)
            setLayoutManager(layoutManager)
            // Items come from DictionaryUtil with the "education" key and argument 1, and the
            // adapter shows them as DictionaryBean rows.
            itemAdapter.addItems(DictionaryUtil.getDictionaryBeans("education", 1))
            val gridSpacingItemDecoration = GridSpacingItemDecoration()
            // Only the third of the four spacing values is non-zero, at 12 dp.
            gridSpacingItemDecoration.setSpacing(0.dpToPx(), 0.dpToPx(), 12.dpToPx(), 0.dpToPx())
            addItemDecoration(gridSpacingItemDecoration)
            adapter = itemAdapter
        }
        UnifiedStatisticsReporter.getInstance().withResourceKey("near_reg_educationPage")
            .withAccessPoint(1).withExtString1(AccountManager.getInstance().getRegisterPhone()).withReportTypeOne().uploadNow()
    }

    override fun loadData() {
        ViewsUtil.setOnThrottledClickListener(mBinding.button) {
            // 未选择学历时提示，否则进入下一步
            val isValid = TextUtils.isEmpty(profileEntity?.education)
            if (isValid) {
                ToastUtils.showToastRes(context, R.string.please_select_education)
            } else {
                goToNextStep(false)
            }
            // Reported on every tap, whether or not the step advanced.
            UnifiedStatisticsReporter.getInstance().withResourceKey("near_reg_educationPage")
                .withAccessPoint(2).withExtString1(AccountManager.getInstance().getRegisterPhone()).withExtString2("1").withReportTypeTwo().uploadNow()
        }

        itemAdapter.setOnItemClickListener(object : CommonBindingRecyclerViewAdapter.OnItemClickListener<DictionaryBean> {
            override fun onItemClick(position: Int, itemEntity: DictionaryBean) {
                // The key is stored in its string form, so the button check sees a non-empty value
                // after any tap; tapping another item overwrites it.
                profileEntity?.education = itemEntity.key.toString()
                hideOptionalView()
                setButtonEnableUI(mBinding.button, true)
            }
        })
    }

    override fun isBusy(): Boolean {
        // Same report as the button tap except for ext value "2".
        UnifiedStatisticsReporter.getInstance().withResourceKey("near_reg_educationPage")
            .withAccessPoint(2).withExtString1(AccountManager.getInstance().getRegisterPhone()).withExtString2("2").withReportTypeTwo().uploadNow()
        return super.isBusy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
