/*
 * Maps local broadcasts to MineFragment methods. Actions that need fresh data call updateData, and
 * the others patch counts and badges in place. Actions that need extras are skipped when the
 * intent has none, except action_reset_like_red, which passes possibly-null extras on to
 * likeRedChange, where null is ignored. Every branch is checked, but each action string matches
 * only one of them.
 */
package com.talreren.near.mine

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class MineFragmentBroadcastReceiver(val fragment: MineFragment) :
    BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if ("update_my_nickname" == intent.action) {
            fragment.updateData()
        }
        if ("action_pay_single_chat_success" == intent.action) {
            fragment.updateData()
        }
        if ("upload_avatar_success" == intent.action) {
            fragment.updateData()
        }
        if ("upload_media_fail" == intent.action) {
            fragment.uploadPhotoFail()
        }
        if ("face_certification_complete" == intent.action) {
            fragment.updateData()
        }
        if ("action_update_mine_visitor" == intent.action) {
            intent.extras?.let {
                fragment.actionUpdateMineVisitor(
                    it
                )
            }
        }
        if ("action_pay_vip_success" == intent.action) {
            fragment.updateData()
        }
        if ("personal_info_update" == intent.action) {
            fragment.updateData()
        }
        if ("update_like_me_unread_count_from_push" == intent.action) {
            fragment.updateLikeMeUnReadCountFromPush()
        }
        if ("action_reset_like_red" == intent.action) {
            fragment.likeRedChange(intent.extras)
        }
        if ("action_update_like_mine" == intent.action) {
            intent.extras?.let { fragment.actionUpdateLikeMine(it) }
        }
        if ("action_update_mine_like" == intent.action) {
            intent.extras?.let {
                fragment.actionUpdateMineLike(
                    it
                )
            }
        }
    }
}
