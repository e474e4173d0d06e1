package com.talreren.common.media_upload.impl

import com.talreren.common.media_upload.entity.BaseTask
import com.talreren.common.media_upload.entity.UploadType

class DefaultUploadImpl<T : BaseTask> protected constructor() : CommonUploadImpl<T>(null) {

    /**
     * Reading uploadType before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var uploadType: UploadType
    override fun getUploadType(): UploadType {
        return uploadType
    }

}
