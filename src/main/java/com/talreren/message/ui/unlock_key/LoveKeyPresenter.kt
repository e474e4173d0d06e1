/*
 * Sends the unlock-mail request for objectId. When the response succeeds with non-null data, it
 * broadcasts the unlock, deletes the chat session, stores the returned entity and plays the
 * dialog's unlock animation. The two useUnlockKey overloads do the same steps and differ only in
 * the dialog type they drive. Only onBusinessSuccess is overridden, so no other outcome touches
 * the dialog.
 */
package com.talreren.message.ui.unlock_key

import com.talreren.annotation.BroadcastUtil
import com.talreren.common.application.BaseApplication
import com.talreren.common.framework.im.entity.UnlockMessageEntity
import com.talreren.common.framework.network.ZANetworkCallback
import com.talreren.common.framework.network.ZAResponse
import com.talreren.message.api.MessageService
import com.talreren.message.ui.chat.p2p.presenter.ChatPresenter
import com.talreren.network.ZANetwork

class LoveKeyPresenter {


    /**
     * 使用解锁钥匙
     */
    fun useUnlockKey(objectId: Long, dialog: LoveKeyGuideDialog?) {
        ZANetwork.createRequestManager()
            .request(ZANetwork.createApi(MessageService::class.java).getUnlockMail(objectId))
            .callback(object :
                ZANetworkCallback<ZAResponse<UnlockMessageEntity>>() {
                override fun onBusinessSuccess(response: ZAResponse<UnlockMessageEntity>) {
                    // With null data none of the steps run, so the dialog stays open without an
                    // animation.
                    response.data?.let {
                        BroadcastUtil.sendBroadcastsWithoutExtras(
                            BaseApplication.getContext(),
                            "use_unlock_key_success"
                        )
                        ChatPresenter.deleteSession(objectId, null)
                        // The entity is stored before the animation starts, so it is already set
                        // when the animation's end callback reaches the dialog's listener.
                        UnlockMailLoveKeyManager.getInstance().setMessageEntity(response.data)
                        // Without a dialog, the broadcast, the session deletion and the stored
                        // entity still happen.
                        if (dialog != null) {
                            dialog.playUnlockAnimation()
                        }
                    }
                }
            })
    }

    /**
     * 使用解锁钥匙
     */
    fun useUnlockKey(objectId: Long, dialog: UnLockKeyDialog?) {
        // Same steps as the LoveKeyGuideDialog overload, applied to an UnLockKeyDialog.
        ZANetwork.createRequestManager()
            .request(ZANetwork.createApi(MessageService::class.java).getUnlockMail(objectId))
            .callback(object :
                ZANetworkCallback<ZAResponse<UnlockMessageEntity>>() {
                override fun onBusinessSuccess(response: ZAResponse<UnlockMessageEntity>) {
                    response.data?.let {
                        BroadcastUtil.sendBroadcastsWithoutExtras(
                            BaseApplication.getContext(),
                            "use_unlock_key_success"
                        )
                        ChatPresenter.deleteSession(objectId, null)
                        UnlockMailLoveKeyManager.getInstance().setMessageEntity(response.data)
                        if (dialog != null) {
                            dialog.playUnlockAnimation()
                        }
                    }
                }
            })
    }
}
