/*
 * Shows the feature-management screen, loads the rights list from SettingService once and fills a
 * RecyclerView with one row per item. Only rows of type 1 are live: they show a toggle whose
 * selected state stands for on or off. Tapping the toggle reports a click statistic, then either
 * asks for confirmation before calling cancelRightsUpgrade or calls agreeRightsUpgrade directly.
 * The toggle's selected state changes only after the matching request reports business success, so
 * the view, not the loaded list, holds the current state.
 */
package com.talreren.near.mine.setting.rights_manage

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.base.frame.activity.BaseTitleActivity
import com.talreren.base.util.ToastUtils
import com.talreren.business.member_rights.MemberRightsService
import com.talreren.common.base.dialog.setLeftBtnClickListener2
import com.talreren.common.base.dialog.setLeftBtnText2
import com.talreren.common.base.dialog.setRightBtnClickListener2
import com.talreren.common.base.dialog.setRightBtnText2
import com.talreren.common.framework.network.ZANetworkCallback
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.ZADialogUtils
import com.talreren.common.utils.ext.throttleClick
import com.talreren.near.mine.R
import com.talreren.near.mine.setting.SettingService
import com.talreren.network.ZANetwork

@Route(path = "/module_mine/RightsManageActivity")
class RightsManageActivity : BaseTitleActivity() {
    /**
     * Nullable and accessed with safe calls, so a response arriving when the view is missing does
     * nothing.
     */
    private var recyclerView: RecyclerView? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_rights_manage
    }

    override fun findViews() {
        // The nullable cast leaves the field null, rather than throwing, when the id finds no
        // view.
        recyclerView = find(R.id.rv_rights) as RecyclerView?
    }

    override fun init() {
        setTitle("功能管理")
    }

    override fun bindListener() {}
    override fun initViewData() {
        ZANetwork.createLifecycleRequestManager(this).api(ZANetwork.createApi(SettingService::class.java).getRightsList())
            .callback(object: ZANetworkCallback<ZAResponse<RightsListEntity>>(){
                override fun onBusinessSuccess(t: ZAResponse<RightsListEntity>?) {
                    // False for a null response, null data or an empty list; in those cases no
                    // adapter is set and the screen stays blank with no message.
                    val isNotEmpty = !(t == null || t.data == null || t.data.list.isEmpty())
                    if(isNotEmpty){
                        // The adapter and layout manager are attached only here, and the non-null
                        // assertion relies on the check just above.
                        recyclerView?.adapter =
                            Companion.RightsAdapter(context, t?.data?.list!!)
                        recyclerView?.layoutManager = LinearLayoutManager(context)
                    }
                }

                override fun onBusinessError(code: String?, message: String?) {
                    super.onBusinessError(code, message)
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                }
            })
        // The page statistic is sent as soon as the request is started, not when it returns, so it
        // is reported even if loading fails.
        UnifiedStatisticsReporter.getInstance().withResourceKey("near_me_settingpage")
            .withAccessPoint(3)
            .withReportTypeOne()
            .uploadNow()
    }

    companion object {
        /**
         * The list is fixed at construction and never updated, so toggles changed later live only
         * in the bound views.
         */
        class RightsAdapter(
            val context: Context,
            val data: List<RightsItem>
        ) : RecyclerView.Adapter<RightsHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RightsHolder {
                // Inflating against the parent without attaching lets the RecyclerView supply
                // layout params and add the view itself.
                val view = LayoutInflater.from(context).inflate(R.layout.rights_manage_item_layout, parent, false)
                return RightsHolder(view)
            }

            override fun onBindViewHolder(holder: RightsHolder, position: Int) {
                holder.bind(data.get(position))
            }

            override fun getItemCount(): Int {
                return data.size
            }
        }

        class RightsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val titleView = itemView.findViewById<TextView>(R.id.tv_rights_title)
            private val subtitleView = itemView.findViewById<TextView>(R.id.tv_rights_subtitle)
            val switchView = itemView.findViewById<TextView>(R.id.tv_rights_switch)

            /**
             * Holders are recycled, so both branches set every view they touch, and no state from
             * an earlier row survives.
             */
            fun bind(rightsItem: RightsItem) {
                // A null itemType counts as 0, so such rows are cleared and keep no click handler.
                if (rightsItem.itemType ?: 0 == 1) {
                    titleView?.text = rightsItem.itemName
                    subtitleView?.text = rightsItem.subItemName
                    // The selected flag is the on/off state that the click handler reads later.
                    switchView?.isSelected = rightsItem.switchOn ?: false
                    // The handler reads the view's current selected state at tap time rather than
                    // switchOn, so after a successful toggle the next tap takes the opposite path.
                    switchView?.throttleClick {
                        // The statistic is sent before the dialog or request, with "1" for a tap
                        // on an enabled switch and "2" otherwise, so cancelled attempts are
                        // counted too.
                        UnifiedStatisticsReporter.getInstance().withResourceKey("near_me_settingpage")
                            .withAccessPoint(4)
                            .withReportTypeTwo()
                            .withExtString1(if (it.isSelected) "1" else "2")
                            .uploadNow()
                        // 如果为已开通则展示关闭功能弹窗
                        if (it.isSelected) {
                            // Turning off needs confirmation: the left button sends the cancel
                            // request, while the right one only closes the dialog.
                            ZADialogUtils.buildCommonButtonDialogV2(itemView.context).setTitleText("取消跨平台互动功能")
                                .setMessageText("取消后，\n将无法再和其他平台的用户互动。")
                                .setContentGravity(Gravity.CENTER)
                                .setRightBtnText2("暂不取消")
                                .setLeftBtnText2("确认取消").setRightBtnClickListener2 {
                                    di,v->
                                    di.dismiss()
                                }
                                .setLeftBtnClickListener2 {
                                // The dialog closes right after the request is sent, without
                                // waiting for its result.
                                di,v->
                                ZANetwork.createRequestManager().api(ZANetwork.createApi(MemberRightsService::class.java).cancelRightsUpgrade())
                                    .callback(object: ZANetworkCallback<ZAResponse<ZAResponse.Data?>>(){
                                        override fun onBusinessSuccess(t: ZAResponse<ZAResponse.Data?>?) {
                                            // Only a business success turns the switch off; any
                                            // failure leaves it selected.
                                            switchView?.isSelected = false
                                            // The toast shows whatever message the server put in
                                            // the response data.
                                            ToastUtils.showToastText(itemView.context, t?.data?.msg)
                                        }
                                    })
                                    di.dismiss()
                            }.show()
                        } else {
                            // Turning on has no confirmation step and sends the request on the
                            // first tap.
                            ZANetwork.createRequestManager().api(ZANetwork.createApi(MemberRightsService::class.java).agreeRightsUpgrade())
                                .callback(object: ZANetworkCallback<ZAResponse<ZAResponse.Data?>>(){
                                    override fun onBusinessSuccess(t: ZAResponse<ZAResponse.Data?>?) {
                                        switchView?.isSelected = true
                                        ToastUtils.showToastText(itemView.context, t?.data?.msg)
                                    }
                                })
                        }
                    }

                } else {
                    // Removing the listener matters because a recycled holder may still carry the
                    // previous type-1 row's click handler.
                    titleView?.text = null
                    subtitleView?.text = null
                    switchView?.isSelected = false
                    switchView?.setOnClickListener(null)
                }
            }

        }
    }


}
