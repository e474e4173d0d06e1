/*
 * Configures an upload listener so that, on completion, the avatar upload model receives the first
 * successful task or a failure toast appears.
 */
package com.talreren.near.recommend.ui

import com.talreren.base.util.ToastUtils
import com.talreren.common.media_upload.listener.impl.UploadListenerKT
import com.talreren.near.recommend.R

/**
 * 为上传监听设置完成回调：有成功的任务则提交第一个，否则提示失败
 */
class CropBackListenerConfigurator(
    private val fragment: RecommendFragment,
    private val source: Int
) : (UploadListenerKT) -> Unit {
    override fun invoke(listener: UploadListenerKT) {
        listener.setOnComplete { successTask, _ ->
            if (successTask.isNotEmpty()) {
                // Only index 0 is submitted, and any further successful tasks are ignored.
                fragment.uploadAvatarModel.upload(successTask.get(0), source)
            } else {
                ToastUtils.showToastRes(
                    fragment.activity, R.string.upload_avatar_failed
                )
            }
        }
    }
}
