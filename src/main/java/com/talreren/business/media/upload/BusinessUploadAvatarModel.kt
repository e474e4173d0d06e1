/*
 * Runs the avatar upload request and publishes its outcome. upload sends the task's path, the
 * given source and the task's uploadedBytes and totalBytes through UploadMediaService, and
 * uploadResult receives the Resource that launchNetworkRequestToLiveData produces.
 */
package com.talreren.business.media.upload

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talreren.common.framework.mvvm.launchNetworkRequestToLiveData
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.framework.network.api.Resource
import com.talreren.common.media_upload.entity.UploadTask
import com.talreren.network.coroutine.ext.createService

class BusinessUploadAvatarModel : ViewModel() {
    val uploadResult: MutableLiveData<Resource<ZAResponse.Data>> = MutableLiveData()

    private val service: UploadMediaService by lazy {
        createService(UploadMediaService::class)
    }

    fun upload(uploadTask: UploadTask, source: Int) {
        launchNetworkRequestToLiveData(uploadResult, {
            // A null filePath makes the !! throw inside the request block.
            service.uploadAvatar(
                uploadTask.filePath!!,
                source,
                uploadTask.uploadedBytes,
                uploadTask.totalBytes
            )
        })
    }
}
