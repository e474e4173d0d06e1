/*
 * Uploader that reports IMAGE as its type and passes the caller's coroutine scope to
 * CommonUploadImpl for signing and completion.
 */
package com.talreren.common.media_upload.impl

import com.talreren.common.media_upload.entity.BaseTask
import com.talreren.common.media_upload.entity.IMAGE
import com.talreren.common.media_upload.entity.UploadType
import kotlinx.coroutines.CoroutineScope

class PictureUploadImpl<T : BaseTask>(coroutineScope: CoroutineScope?) :
    CommonUploadImpl<T>(coroutineScope) {
    override fun getUploadType(): UploadType {
        return IMAGE
    }
}
