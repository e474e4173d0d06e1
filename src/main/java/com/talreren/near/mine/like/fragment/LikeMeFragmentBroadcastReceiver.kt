/*
 * Forwards the three local-broadcast actions to the matching LikeMeFragment methods; the
 * button-status and preview-like intents must carry extras, because those are force-unwrapped.
 */
package com.talreren.near.mine.like.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class LikeMeFragmentBroadcastReceiver(var fragment: LikeMeFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        if ("change_list_button_status" == intent.action) {
            fragment.changeButtonStatus(intent.extras!!)
        }
        if ("preview_file_activity_option_like" == intent.action) {
            fragment.previewFileActivityOptionLike(intent.extras!!)
        }
        if ("action_pay_like_vip_success" == intent.action) {
            fragment.payLikeVipSuccessByBroadCast()
        }
    }
}
