/*
 * ARouter provider contract for showing a photo preview, given a nullable context and nullable
 * preview info.
 */
package com.talreren.business.iprovider

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider
import com.talreren.business.entity.profile.MultiAspectPhotoPreviewInfo

/**
 * Desc: 多维度相册预览 Provider
 */

interface IMultiAspectPhotoPreViewProvider : IProvider {
    fun showPreview(mActivity: Context?, previewInfo: MultiAspectPhotoPreviewInfo?)
}
