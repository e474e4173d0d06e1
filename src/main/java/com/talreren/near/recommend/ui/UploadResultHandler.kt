/*
 * Handles upload completion results with the same rule as CropBackListenerConfigurator: a nonempty
 * success list sends its first task, with the stored source, to the fragment's avatar upload
 * model, and otherwise a failure toast appears.
 */
package com.talreren.near.recommend.ui

import com.talreren.base.util.ToastUtils
import com.talreren.common.media_upload.entity.UploadTask
import com.talreren.near.recommend.R

/**
 * 处理上传结果：有成功的任务则提交第一个，否则提示失败
 */
class UploadResultHandler(
    private val fragment: RecommendFragment,
    private val source: Int
) : (List<UploadTask>, List<UploadTask>) -> Unit {
    override fun invoke(
        successTask: List<UploadTask>,
        failTaskAndError: List<UploadTask>
    ) {
        if (successTask.isNotEmpty()) {
            fragment.uploadAvatarModel.upload(successTask.get(0), source)
        } else {
            ToastUtils.showToastRes(
                fragment.activity, R.string.upload_avatar_failed
            )
        }
    }
}
