/*
 * Shows a fixed-width reward popup that tells the user they earned unlock keys or reply counts,
 * and how many. initViews picks the image and texts from assignmentType and wires throttled
 * clicks: the close icon dismisses, and the button navigates and then dismisses. Both paths end in
 * dismiss, which runs onDismiss. Because onGoClick sets goClicked before it dismisses, onDismiss
 * can skip its own report. A go click therefore reports access point 3 only, and any other close
 * reports access point 4.
 */
package com.talreren.near.assignment.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View

import com.talreren.base.util.ViewsUtil
import com.talreren.business.router.ZARouter
import com.talreren.business.widget.dialog.BaseBindingDialogWindow
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.ext.dpToPx
import com.talreren.near.assignment.R
import com.talreren.near.assignment.databinding.DialogAssignmentLayoutBinding

class AssignmentDialog(
    context: Context,
    // 显弹窗类型，1.解锁钥匙2.回复次数
    private var assignmentType: Int,
    // 获取数量
    private var rewardCount: Int,
    private var sourceTag: String?,
) : BaseBindingDialogWindow<DialogAssignmentLayoutBinding>(context) {
    /**
     * Is set only in onGoClick, before dismiss(), so that onDismiss can tell a go-click close from
     * other closes; nothing resets it.
     */
    private var goClicked = false

    override fun getLayoutId(): Int {
        return R.layout.dialog_assignment_layout
    }

    override fun getWindowWidth(): Int = 305.dpToPx()

    override fun initViews() {
        // Outside touches do not close the popup, so the icon and the button are the close paths
        // this code wires up.
        setCanceledOnTouchOutside(false)
        ViewsUtil.setOnThrottledClickListener(binding.dialogIcon) { onCloseClick(it) }
        ViewsUtil.setOnThrottledClickListener(binding.dialogButton) { onGoClick(it) }
        // A type other than 1 or 2 keeps the image and texts from the layout, and only the count
        // below is filled in.
        when (assignmentType) {
            1 -> {
                binding.dialogImage.setImageResource(R.drawable.ic_assignment_unlock_key)
                binding.dialogText.text = "恭喜获得解锁钥匙"
                binding.detailText.text = "解锁钥匙可用来解锁对方发来的1条信息，快去解锁你的心仪对象吧～"
                binding.dialogButton.text = "前往解锁"
            }

            2 -> {
                binding.dialogImage.setImageResource(R.drawable.ic_assignment_reply_count)
                binding.dialogText.text = "恭喜获得回复次数"
                binding.detailText.text = "回复次数可用于回复对方消息，快去回复你的心仪对象吧～"
                binding.dialogButton.text = "前往回复"
            }
        }
        // The raw number is shown with no unit; for example, a rewardCount of 3 shows "3".
        binding.hintText.text = rewardCount.toString()

        // Runs on every dismiss, including the ones started by onCloseClick and onGoClick.
        setOnDismissListener(this::onDismiss)
    }

    /**
     * 关闭弹窗，并打点
     */
    private fun onCloseClick(view: View) {
        // This close is reported in onDismiss, since goClicked is still false here.
        dismiss()
    }

    /**
     * 点击前往，并打点
     */
    private fun onGoClick(view: View) {
        ZARouter.instance
            .setRouterType(7)
            .navigate(context)

        // Go-click report with access point 3; the popup type goes in ext int 2 and sourceTag in
        // ext string 2.
        UnifiedStatisticsReporter.obtain()
            .withResourceKey("near_task_homepage")
            .withAccessPoint(3)
            .withReportTypeTwo()
            .withPageAction(0)
            .withExtInt1(0)
            .withExtInt2(assignmentType)
            .withExtString2(sourceTag)
            .uploadNow()

        // Must come before dismiss(), because the dismiss listener reads this flag.
        goClicked = true
        dismiss()
    }

    private fun onDismiss(di: DialogInterface) {
        // Reports access point 4 with the same fields as the go-click report, but only when the
        // button was not used.
        if (!goClicked) {
            UnifiedStatisticsReporter.obtain()
                .withResourceKey("near_task_homepage")
                .withAccessPoint(4)
                .withReportTypeTwo()
                .withPageAction(0)
                .withExtInt1(0)
                .withExtInt2(assignmentType)
                .withExtString2(sourceTag)
                .uploadNow()
        }
    }
}
