/*
 * Registration step that asks for marital status: initData fills a vertical list with dictionary
 * entries for "marriage", and loadData wires the list and the next button. Tapping an entry writes
 * its key into profileEntity.marriage and enables the button, and the button checks that a value
 * is stored before calling goToNextStep(false). Each stage sends a statistics event under one
 * resource key, with access point 1 on display and 2 for actions, and ExtString2 separating the
 * actions.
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
import com.talreren.near.login.databinding.FragmentRegisterMarriageBinding
import com.talreren.near.register.widget.RegisterSingleItemAdapter

//婚姻状况
class MarriageFragment : BasicRegisterFragment<FragmentRegisterMarriageBinding>() {

    /**
     * Lazily created so initData and loadData share one adapter instance: initData fills it and
     * attaches it to the list, and loadData sets its click listener.
     */
    private val itemAdapter by lazy { RegisterSingleItemAdapter() }

    override fun getActionView(): View {
        return mBinding.tvSkip
    }

    override fun isBusy(): Boolean {
        // Reported before delegating, with ExtString2 "2" rather than the next button's "1"; the
        // base result is returned unchanged.
        UnifiedStatisticsReporter.getInstance()//婚姻状况
            .withResourceKey("near_reg_maritalStatus")
            .withAccessPoint(2)
            .withExtString1(AccountManager.getInstance().registerPhone)
            .withExtString2("2")
            .withReportTypeTwo().uploadNow()
        return super.isBusy()
    }


    private fun onNextClick(view: View?) {
        val profileEntity = this.profileEntity
        // Checks the stored value rather than UI state, so a null profileEntity or no tapped entry
        // both show the tip and stay on this page.
        if (TextUtils.isEmpty(profileEntity?.marriage)) {
            ToastUtils.showToastRes(context, R.string.register_marriage_empty_tip)
        } else {
            goToNextStep(false)
        }
        // Sent after either branch, so a click that only shows the empty tip is still counted.
        UnifiedStatisticsReporter.getInstance()//婚姻状况
            .withResourceKey("near_reg_maritalStatus")
            .withAccessPoint(2)
            .withExtString1(AccountManager.getInstance().registerPhone)
            .withExtString2("1")
            .withReportTypeTwo().uploadNow()
    }

    override fun loadData() {
        ViewsUtil.setOnThrottledClickListener(mBinding.button) { this.onNextClick(it) }
        itemAdapter.setOnItemClickListener(object :
            CommonBindingRecyclerViewAdapter.OnItemClickListener<DictionaryBean> {
            override fun onItemClick(i: Int, itemEntity: DictionaryBean) {
                // With a null profileEntity the choice is dropped, yet the optional view is still
                // hidden and the button enabled; onNextClick then finds the value empty.
                profileEntity?.let {
                    it.marriage = itemEntity.key.toString()
                }
                hideOptionalView()
                setButtonEnableUI(mBinding.button, true)
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_register_marriage
    }

    override fun initData() {
        super.initData()
        updateProgress()
        mBinding.optionList.layoutManager = LinearLayoutManager(mBinding.optionList.context)
        val adapter = itemAdapter
        adapter.addItems(DictionaryUtil.getDictionaryBeans("marriage", 1))

        val itemDecoration = GridSpacingItemDecoration()
        // Only the third spacing value is non-zero: 12 dp converted to pixels.
        itemDecoration.setSpacing(0.dpToPx(), 0.dpToPx(), 12.dpToPx(), 0.dpToPx())
        mBinding.optionList.addItemDecoration(itemDecoration)

        mBinding.optionList.adapter = adapter
        UnifiedStatisticsReporter.getInstance()//婚姻状况
            .withResourceKey("near_reg_maritalStatus")
            .withAccessPoint(1)
            .withExtString1(AccountManager.getInstance().registerPhone)
            .withReportTypeOne().uploadNow()
    }

    /**
     * Returns false for every isEnabled value.
     */
    override fun shouldShowView(isEnabled: Boolean): Boolean {
        return false
    }

    override fun getStepIndex(): Int {
        return 6
    }
}
