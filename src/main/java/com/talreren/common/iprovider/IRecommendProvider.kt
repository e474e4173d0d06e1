/*
 * Declares the contact-recommendation features other modules reach through an ARouter provider:
 * the recommend, confirmation and member-center dialogs, plus preloading of their data.
 */
package com.talreren.common.iprovider

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * description: 人脉在外部模块的api
 */
interface IRecommendProvider:IProvider {
    /**
     * 人脉推荐界面
     */
    fun showRecommendDialog(
        fm: FragmentManager,
        memberId: Long,
        source: Int,
        doNext: (() -> Unit)?
    )

    /**
     * Unlike showRecommendDialog, this identifies the user by an Int userID and takes display data
     * (avatar URL, nickname) that may be null.
     */
    fun showConfirmDialog(fm: FragmentManager, userID: Int, headUrl: String?, nickname: String?, onResult: () -> Unit, onNext: (() -> Unit)?)

    fun preloadRecommendData(context: Context)

    /**
     * 会员中心弹框，是否展示
     * @param fm FragmentManager
     * @param doNext 点击推荐人脉操作
     * @param doCancel 点击去看看操作
     */
    fun showMemberCenterDialog(fm: FragmentManager, doNext: () -> Unit, doCancel: (() -> Unit)? = null, type: Int = 0)

}
