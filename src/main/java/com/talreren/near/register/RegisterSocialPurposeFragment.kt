/*
 * Runs the registration step where the user picks one social purpose from a dictionary-backed list
 * and can only go on once a choice is saved on profileEntity. initData fills the list, shows
 * progress and reports a page entry. loadData then wires the continue button and the item clicks.
 * Every continue click, and every isBusy query, also sends an exit report tagged with the
 * registration phone.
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
import com.talreren.near.login.databinding.FragmentRegisterSocialPurposeBinding
import com.talreren.near.register.widget.RegisterSingleItemAdapter

class RegisterSocialPurposeFragment : BasicRegisterFragment<FragmentRegisterSocialPurposeBinding>() {
    val itemAdapter by lazy { RegisterSingleItemAdapter() }

    override fun getLayoutId(): Int = R.layout.fragment_register_social_purpose

    /**
     * The step position is fixed at 7 and is handed to the base class through this override.
     */
    override fun getStepIndex(): Int {
        return 7
    }

    override fun getActionView(): View {
        return mBinding.tvSkip
    }

    override fun initData() {
        super.initData()
        updateProgress()

        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            val adapter = itemAdapter.apply {
                // The options come from the dictionary group "socialPurpose", and the adapter is
                // filled before it is attached below.
                addItems(DictionaryUtil.getDictionaryBeans("socialPurpose", 1))
            }
            // Only the third spacing value is nonzero, at 12dp; the other three are 0dp.
            addItemDecoration(GridSpacingItemDecoration().apply {
                setSpacing(0.dpToPx(), 0.dpToPx(), 12.dpToPx(), 0.dpToPx())
            })
            this.adapter = adapter
        }

        // Access point 1 marks entry to the page; exits use access point 2.
        UnifiedStatisticsReporter.getInstance()
            .withResourceKey("near_reg_friendGoalPage").withAccessPoint(1)
            .withExtString1(AccountManager.getInstance().registerPhone)
            .withReportTypeOne().uploadNow()
    }

    override fun isBusy(): Boolean {
        // The report is sent on every call, whatever super.isBusy() returns. Ext value "2" tells
        // it apart from the button's "1".
        UnifiedStatisticsReporter.getInstance()
            .withResourceKey("near_reg_friendGoalPage").withAccessPoint(2)
            .withExtString1(AccountManager.getInstance().registerPhone)
            .withExtString2("2").withReportTypeTwo().uploadNow()
        return super.isBusy()
    }

    override fun loadData() {
        ViewsUtil.setOnThrottledClickListener(mBinding.button) {
            // The check reads the value saved on profileEntity, not the adapter. A null
            // profileEntity counts as empty, so the toast shows.
            if (TextUtils.isEmpty(profileEntity?.socialPurpose)) {
                ToastUtils.showToastRes(context, R.string.register_select_social_purpose_tip)
            } else {
                goToNextStep(false)
            }
            // The report goes out after every throttled click, whether or not the step advanced.
            UnifiedStatisticsReporter.getInstance()
                .withResourceKey("near_reg_friendGoalPage").withAccessPoint(2)
                .withExtString1(AccountManager.getInstance().registerPhone)
                .withExtString2("1").withReportTypeTwo().uploadNow()
        }

        itemAdapter.setOnItemClickListener(object : CommonBindingRecyclerViewAdapter.OnItemClickListener<DictionaryBean> {
            override fun onItemClick(position: Int, itemEntity: DictionaryBean) {
                // If profileEntity is null, nothing is stored, but the button is still enabled
                // below. A later click then only shows the toast.
                profileEntity?.socialPurpose = itemEntity.key.toString()
                hideOptionalView()
                setButtonEnableUI(mBinding.button, true)
            }
        })
    }
}
