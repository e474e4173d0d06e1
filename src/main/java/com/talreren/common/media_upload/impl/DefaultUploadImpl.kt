package com.talreren.common.media_upload.impl

import com.talreren.common.media_upload.entity.BaseTask
import com.talreren.common.media_upload.entity.DEFAULT
import com.talreren.common.media_upload.entity.UploadType

class DefaultUploadImpl<T : BaseTask> protected constructor() : CommonUploadImpl<T>(null) {

    /**
     * Always DEFAULT, the type for uploads that are neither images nor logs.
     */
    private val uploadType: UploadType = DEFAULT
    override fun getUploadType(): UploadType {
        return uploadType
    }

}
