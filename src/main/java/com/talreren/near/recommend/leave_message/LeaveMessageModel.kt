/*
 * Sends a text message to the user in targetId through an IM provider that is looked up from the
 * router on the first send and then reused. On success it posts an empty success Resource to
 * sendResult and, when fromMine is false, clears the stored new-like count. On failure it only
 * shows a toast, and sendResult is not posted.
 */
package com.talreren.near.recommend.leave_message

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talreren.base.util.ToastUtils
import com.talreren.common.application.BaseApplication
import com.talreren.common.framework.im.callback.OnSendMessageCallback
import com.talreren.common.framework.im.entity.chat.ChatMessageEntity
import com.talreren.common.framework.im.provider.IIMProvider
import com.talreren.common.framework.network.api.Resource
import com.talreren.common.framework.router.RouterManager
import com.talreren.near.login.manager.LoginConfigManager

class LeaveMessageModel : ViewModel() {
    /**
     * Set this before calling sendMessage; if it is never set, the default 0 is passed as the
     * target.
     */
    var targetId: Long = 0L
    private var imProvider: IIMProvider? = null
    val sendResult = MutableLiveData<Resource<Any>>()

    fun sendMessage(message: String, fromMine: Boolean) {
        //初始化IM provider
        if (imProvider == null) {
            // The lookup result is kept in the field, so only the first send pays for it. If it
            // yields null, the safe call below skips the send with no callback, and the next send
            // tries the lookup again.
            imProvider =
                RouterManager.getRouteObject("/module_message/provider/IMProvider") as IIMProvider?
        }

        imProvider?.sendTextMessage(targetId, message, object : OnSendMessageCallback<ChatMessageEntity> {
            override fun onError(entity: ChatMessageEntity?, errorCode: Int, errorMsg: String?) {
                // The toast text comes from the entity's error field, not from errorMsg.
                ToastUtils.showToastText(BaseApplication.getContext(), entity?.error)
            }

            override fun onSuccess(entity: ChatMessageEntity?) {
                // This assigns value directly, which LiveData accepts only on the main thread.
                sendResult.value = Resource.success(null)
                if (!fromMine) {
                    LoginConfigManager.getInstance().clearNewLikeCount()
                }
            }
        })
    }
}
