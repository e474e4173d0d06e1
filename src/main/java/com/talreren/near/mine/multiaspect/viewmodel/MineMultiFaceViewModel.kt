/*
 * Uploads multi-face photos, saves their metadata and deletes a photo by position, reporting
 * outcomes through LiveData. uploadPhoto reads each image's dimensions off the main thread and
 * uploads the files. It then builds save entities from the uploaded paths and the photo list and
 * passes them to saveMineMultiFacePhoto. photoSaveResult is set to loading by uploadPhoto and
 * deleteMultiFace, and to success or error by the save step or the upload callbacks.
 */
package com.talreren.near.mine.multiaspect.viewmodel

import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.talreren.common.framework.mvvm.launchNetworkRequest
import com.talreren.common.framework.mvvm.launchNetworkRequestToLiveData
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.framework.network.api.Resource
import com.talreren.common.framework.network.api.Status
import com.talreren.common.media_upload.UploadCaller
import com.talreren.log.LogUtils
import com.talreren.near.mine.api.MineService
import com.talreren.near.mine.multiaspect.entity.MineMultiFaceEditThumbEntity
import com.talreren.near.mine.multiaspect.entity.MineMultiFacePhotoSaveEntity
import com.talreren.network.ZANetwork
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MineMultiFaceViewModel : ViewModel() {

    /**
     * The API object is created lazily, on the first request.
     */
    private val service: MineService by lazy { ZANetwork.createApi(MineService::class.java) }
    val photoSaveResult = MutableLiveData<Resource<ZAResponse.Data>>()


    fun saveMineMultiFacePhoto(
        mineMultiFacePhotoList: List<MineMultiFacePhotoSaveEntity>,
        source: Int = 1
    ) {
        // The list is serialized to one JSON string with Gson; every non-success status is reduced
        // to a single fixed error message, so the server's message is not passed on.
        launchNetworkRequest(request = {
            service.saveMineMultiFacePhoto(source, Gson().toJson(mineMultiFacePhotoList))
        }, deal = {
            when (it.status) {
                Status.SUCCESS -> photoSaveResult.value = Resource.success(it.data)
                else -> {
                    photoSaveResult.value = Resource.errorWithMessage("上传失败，请重新上传", null)
                }
            }
        })
    }

    /**
     * The entities passed in are changed in place: each one gets its height and width written into
     * it.
     */
    fun uploadPhoto(photoList: MutableList<MineMultiFaceEditThumbEntity>) {
        viewModelScope.launch(Dispatchers.Main) {
            photoSaveResult.value = Resource.loading()
            val tempList = async {

                withContext(Dispatchers.IO) {
                    // Decode only the image bounds to fill in each photo's size
                    photoList.forEach {
                        val options = BitmapFactory.Options()
                        // With inJustDecodeBounds, decodeFile only fills outWidth and outHeight
                        // and allocates no pixels; if a file cannot be decoded, both stay at -1.
                        options.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(it.photoPath, options)
                        it.height = options.outHeight
                        it.width = options.outWidth
                    }
                    photoList
                }
            }.await()

            // Only the paths go to the uploader, in the same order as photoList.
            val list = tempList.map {
                it.photoPath
            }.toMutableList()
            UploadCaller.create(viewModelScope).uploadFileListWithFlag(fileList = list,
                finished = true) {
                    setOnComplete { success, fail ->
                        if (fail.isNotEmpty()) {
                            photoSaveResult.value = Resource.errorWithMessage("", null)
                        } else {
                            // The i-th success entry, after sorting by retryCount, gives the
                            // remote path for the i-th photo, so three photos read indices 0 to 2
                            // of sortedSuccess; a null filePath becomes an empty string.
                            val sortedSuccess = success.sortedBy {
                                it.retryCount
                            }
                            val multiFacePhotoSaveList = arrayListOf<MineMultiFacePhotoSaveEntity>()
                            for (index in photoList.withIndex()) {
                                multiFacePhotoSaveList.add(
                                    MineMultiFacePhotoSaveEntity(
                                        sortedSuccess[index.index].filePath ?: "",
                                        index.value.labelCode,
                                        index.value.photoPosition,
                                        index.value.height,
                                        index.value.width
                                    )
                                )
                            }
                            saveMineMultiFacePhoto(multiFacePhotoSaveList)
                        }
                    }
                    // Upload errors carry the uploader's message into photoSaveResult and are also
                    // logged with their step.
                    setOnError { step, errorMsg ->
                        photoSaveResult.value = Resource.errorWithMessage(errorMsg, null)
                        LogUtils.info("jdoe==========图片上传失败==step=$step=====errorMsg=$errorMsg")
                    }
                }
        }
    }


    val deleteResult = MutableLiveData<Resource<ZAResponse.Data>>()
    /**
     * The response from launchNetworkRequestToLiveData is written into deleteResult by the
     * onComplete callback.
     */
    fun deleteMultiFace(position: Int) {
        photoSaveResult.value = Resource.loading()
        launchNetworkRequestToLiveData(deleteResult, {
            service.deleteMultiaspectPhoto(position)
        }, onComplete = {
            deleteResult.value = it
        })

    }
}
