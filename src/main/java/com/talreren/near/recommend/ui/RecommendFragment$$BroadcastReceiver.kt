/*
 * Routes broadcasts to the fragment it holds. onReceive compares the intent action with eight
 * fixed action strings and calls the fragment method that matches. Two actions lead to
 * refreshByBroadCast, and two lead to dealWhenReportSuccess with the intent extras. Actions that
 * match none of the strings do nothing.
 */
package com.talreren.near.recommend.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class `RecommendFragment$$BroadcastReceiver`(
    var fragment: RecommendFragment
) : BroadcastReceiver() {

    /**
     * Each check is a separate if, but all eight strings differ, so at most one branch runs for an
     * intent.
     */
    override fun onReceive(context: Context, intent: Intent) {
        if ("action_report_sb_success" == intent.action) {
            fragment.dealWhenReportSuccess(intent.extras)
        }
        if ("refresh_recommend_cus_update_personal_recommend" == intent.action) {
            fragment.refreshByBroadCast()
        }
        if ("show_next_user_info" == intent.action) {
            fragment.dealWhenReportSuccess(intent.extras)
        }
        if ("upload_avatar_success" == intent.action) {
            fragment.dealWhenUploadSuccess()
        }
        if ("psy_test_status_change" == intent.action) {
            fragment.psyChangeRefreshCurrentAndNext()
        }
        if ("face_certification_complete" == intent.action) {
            fragment.refreshByBroadCast()
        }
        if ("action_pay_vip_success" == intent.action) {
            fragment.payVipSuccessByBroadCast()
        }
        if ("refresh_recommend_empty_2" == intent.action) {
            fragment.refreshEmpty2()
        }
    }
}
