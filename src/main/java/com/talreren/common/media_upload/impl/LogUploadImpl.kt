/*
 * Uploader that reports LOG as its type and passes a null coroutine scope to CommonUploadImpl,
 * which handles signing and completion.
 */
package com.talreren.common.media_upload.impl

import com.talreren.common.media_upload.entity.BaseTask
import com.talreren.common.media_upload.entity.LOG
import com.talreren.common.media_upload.entity.UploadType
import kotlinx.coroutines.CoroutineScope

/**
 * 上传日志文件的实现类
 */
class LogUploadImpl<T : BaseTask> protected constructor() :
    CommonUploadImpl<T>(null as CoroutineScope?) {

    override fun getUploadType(): UploadType {
        return LOG
    }
}
