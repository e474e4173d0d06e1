/*
 * Shows a three-button bottom popup for one user id: copy the id to the clipboard, open the shield
 * dialog, or open a report web page. A single statistics builder is shared by every button and by
 * the close callback. Each of them tags the event with its own extInt2 value, from 1 to 4, before
 * uploading. When shield or report is disabled, a toast appears instead of the action, but the
 * event is still uploaded. The popup is shown on the top activity's fragment manager and is also
 * returned to the caller.
 */
package com.talreren.near.login.shield

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import com.talreren.base.ActivityManager
import com.talreren.base.util.ToastUtils
import com.talreren.business.white_list.UrlKey
import com.talreren.business.white_list.WhiteListManager
import com.talreren.common.application.BaseApplication
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.ext.getStringById
import com.talreren.common.widget.ButtonPopupWindowV8
import com.talreren.near.login.R

/**
 * The source value, 3 by default, is used both as the shield dialog's type and as the report
 * page's source parameter; onSuccess is given only to the shield dialog.
 */
fun showReportOrShieldDialog(disableShield: Boolean, disableReport: Boolean, userId: Long, source : Int = 3, onSuccess : (() -> Unit)? = null) : ButtonPopupWindowV8 {
    // Built once here and reused by all four callbacks below, so every event carries the same
    // resource key, access point and user id.
    val uploadNow = UnifiedStatisticsReporter.create()
        .withResourceKey("near_common_bottomfloatpage")
        .withAccessPoint(1)
        .withReportTypeTwo()
        .withExtString1(userId.toString())
    // The ids 0, 1001 and 1002 match the three texts by position and select the branch in the
    // click listener.
    return ButtonPopupWindowV8().setButtonIds(intArrayOf(0, 1001, 1002)).hideCloseButtonFlag().hideMessageWithSpacer()
        .setShowDividers(true).setButtonTexts(arrayOf("${"对方ID："}${userId}", getStringById(R.string.U), getStringById(R.string.T))).setButtonClickListener {
            when (it.id) {
                0 -> {
                    // The clip label and the copied text differ: only the bare numeric id is
                    // placed on the clipboard.
                    val clipboard = BaseApplication.getContext()?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clipData = ClipData.newPlainText("${"靠近用户id："}", userId.toString())
                    clipboard.setPrimaryClip(clipData)
                    ToastUtils.showToastRes(BaseApplication.getContext(), R.string.m)
                    uploadNow.withExtInt2(1).uploadNow()
                }

                1001 -> {
                    // If shielding is disabled, no dialog opens and only a toast is shown, yet the
                    // event with extInt2 2 is still uploaded after this branch.
                    if (!disableShield) {
                        ShieldSBDialog()
                            .setUserId(userId)
                            .setOnSuccess(onSuccess)
                            .setShieldType(source)
                            .showDialog(ActivityManager.getInstance().topBaseActivity.supportFragmentManager)
                    } else {
                        ToastUtils.showToastRes(BaseApplication.getContext(), R.string.X)
                    }
                    uploadNow.withExtInt2(2).uploadNow()
                }

                1002 -> {
                    if (!disableReport) {
                        //举报
                        val url = WhiteListManager.getUrlWithFallback(UrlKey.Key.REPORT)
                        // For example, user 42 with source 3 adds objectId=42 and source=3 to the
                        // report URL, and the result is handed to the web activity under the URL
                        // key.
                        val uri = Uri.parse(url)
                            .buildUpon()
                            .appendQueryParameter("objectId", userId.toString())
                            .appendQueryParameter("source", source.toString())
                        RouterManager.buildPostcard("/module_common/web/BaseHtmlActivity")
                            .withString("URL", uri.toString())
                            .navigation()
                    } else {
                        ToastUtils.showToastRes(BaseApplication.getContext(), R.string.X)
                    }
                    uploadNow.withExtInt2(3).uploadNow()
                }
            }
        }.setCloseListener {
            // The close action reports extInt2 4, which keeps it apart from the three button
            // events.
            uploadNow.withExtInt2(4).uploadNow()
        }.also { it.show(ActivityManager.getInstance().topBaseActivity.supportFragmentManager, "shieldOrReport") }
}
