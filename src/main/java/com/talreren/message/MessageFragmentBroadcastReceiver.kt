package com.talreren.message

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class MessageFragmentBroadcastReceiver(private val fragment: MessageFragment) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Each action is checked separately, and each matches one action in the fragment's
        // IntentFilter.
        if ("use_unlock_key_success" == intent.action) {
            fragment.refreshList()
        }
        if ("action_pay_single_chat_success" == intent.action) {
            fragment.onBuySuccess()
        }
        if ("upload_avatar_success" == intent.action) {
            fragment.dealWhenUploadSuccess()
        }
        if ("UPDATE_MESSAGE_TOP_EACH_LIKE_LIST" == intent.action) {
            fragment.updateMessagePageInfo()
        }
        // A single-chat purchase and a VIP purchase both lead to the same onBuySuccess refresh.
        if ("action_pay_vip_success" == intent.action) {
            fragment.onBuySuccess()
        }
        if ("update_like_me_unread_count_from_push" == intent.action) {
            fragment.updateLikeMeUnReadCountFromPush()
        }
        if ("action_update_mine_like" == intent.action) {
            fragment.actionUpdateMineLike(intent.extras)
        }
        if ("refresh_message_list_page" == intent.action) {
            fragment.refreshListPage()
        }
    }
}
