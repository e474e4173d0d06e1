/*
 * Implements the member center dialog's callback so that a successful payment simply dismisses the
 * dialog it was given.
 */
package com.talreren.near.recommend.ui

import com.talreren.near.recommend.dialog.RecommendMemberCenterDialog

/**
 * 会员中心弹窗的回调
 */
class MemberCenterCallback(private val dialog: RecommendMemberCenterDialog) :
    RecommendMemberCenterDialog.RecommendMemberCenterCallback {
    /**
     * 关闭弹窗
     */
    override fun onPaySuccess() {
        dialog.dismiss()
    }
}
