/*
 * Saves a research entry with optional text and at most one local image, reporting every stage
 * through the single progress LiveData. saveLabel first publishes a loading state at 0. If an
 * image path is given, it uploads the image and only calls saveResearch from the upload's
 * completion callback, so the save always carries the uploaded cloud path and the image's decoded
 * dimensions. Without an image, it saves at once. updateProgress mutates the entity already held
 * in progress rather than creating a new one, so upload ticks and the final success all share that
 * one observable channel.
 */
package com.talreren.module_research.viewmodel

import android.text.TextUtils

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talreren.common.framework.mvvm.launchNetworkRequest
import com.talreren.common.framework.network.api.Resource
import com.talreren.common.framework.network.api.Status
import com.talreren.common.media_upload.UploadCaller
import com.talreren.common.media_upload.entity.UploadTask
import com.talreren.common.media_upload.listener.impl.UploadListenerImpl
import com.talreren.im.utils.JsonUtils
import com.talreren.module_research.entity.LocalPicProgressEntity
import com.talreren.module_research.entity.ResearchSaveEntity
import com.talreren.module_research.entity.ResearchSaveImageEntity
import com.talreren.module_research.service.ResearchService
import com.talreren.network.ZANetwork

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType
import okhttp3.RequestBody

class ResearchEditLabelViewModel : ViewModel() {
    /**
     * Created on first access, so the API object is only built when a save actually runs.
     */
    val service by lazy { ZANetwork.createApi(ResearchService::class.java) }

    /**
     * The single stream the UI observes for loading percentages, upload failure, save failure and
     * the final saved entity.
     */
    val progress =
        MutableLiveData<Resource<LocalPicProgressEntity>>()

    private val btnEnable = ObservableBoolean(false)

    /**
     * When progress already holds data, this changes that object in place and returns it.
     * Otherwise it returns a fresh entity at 0 without storing it, which is the case on the first
     * saveLabel call.
     */
    fun updateProgress(
        progress: Int,
        uploadFailNum: Int? = null
    ): LocalPicProgressEntity {
        if (this.progress.value != null && this.progress.value!!.data != null) {
            this.progress.value!!.data?.progress = progress
            this.progress.value!!.data?.failCount = uploadFailNum
            return this.progress.value!!.data!!
        }
        return LocalPicProgressEntity(0)
    }

    fun saveLabel(
        userLabelTip: String?,
        labelCode: Int,
        text: String?,
        imagePath: String?
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            // Resets to 0 before any work. If a previous run left an entity in progress, that same
            // object is rewound to 0.
            progress.value = Resource.loadingWithData(updateProgress(0))
            /**
             * 是否有上传图片
             */
            if (!TextUtils.isEmpty(imagePath)) {
                // Only imagePath is uploaded. text is never uploaded and is sent as it is.
                UploadCaller.create(viewModelScope).uploadSingleFileWithOptions(imagePath ?: "", object :
                    UploadListenerImpl() {
                    // Maps the upload fraction to a percentage minus one, so 100 is reserved for
                    // the save succeeding. For example, 0.5 gives 49, 1.0 gives 99, and 0.0 gives
                    // -1.
                    override fun onTotalProgress(progress: Float) {
                        this@ResearchEditLabelViewModel.progress.value =
                            Resource.loadingWithData(
                                updateProgress(
                                    (progress * 100).toInt() - 1
                                )
                            )
                    }

                    override fun onComplete(
                        successTask: List<UploadTask>,
                        failTask: List<UploadTask>
                    ) {
                        // Only the first successful task is used, because a single file was
                        // uploaded. Its cloud path is preferred, then the local path, then an
                        // empty name.
                        if (successTask.isNotEmpty()) {
                            val list = arrayListOf<ResearchSaveImageEntity>()
                            val task = successTask[0]
                            task?.let {
                                list.add(
                                    ResearchSaveImageEntity(
                                        imgName = task.cloudPath ?: task.filePath ?: "",
                                        height = imageSize(imagePath).second,
                                        width = imageSize(imagePath).first
                                    )
                                )
                            }
                            //上传成功之后保存接口  附加数据
                            val entity = ResearchSaveEntity(
                                userLabelTip = userLabelTip,
                                labelCode = labelCode,
                                text = text,
                                images = list
                            )
                            // Runs only after a successful upload, so the save request never
                            // precedes the image.
                            saveResearch(entity)
                        } else {
                            // An upload that finishes with no successful task is reported with the
                            // same fixed failure message as an upload error.
                            this@ResearchEditLabelViewModel.progress.value =
                                Resource.businessErrorWithMessage("上传失败")
                        }
                    }

                    override fun onError(errorStatus: Int, msg: String?) {
                        this@ResearchEditLabelViewModel.progress.value =
                            Resource.businessErrorWithMessage("上传失败")
                    }
                }, false, false, true, -1, -1, -1, null)
            } else {
                // This branch runs for a null or empty path. The entry is saved with no images and
                // without any upload.
                val entity = ResearchSaveEntity(
                    userLabelTip = userLabelTip,
                    labelCode = labelCode,
                    text = text,
                   null
                )
                saveResearch(entity)
            }
        }
    }


    /**
     * Serializes the entity to JSON as the request body. On success, progress becomes 100 with
     * failCount 0 and the server's returned entity. A business error uses the server message
     * unless it is null or empty. Any other status falls back to the fixed failure text.
     */
    fun saveResearch(entity: ResearchSaveEntity) {
        launchNetworkRequest({
            service.saveResearch(
                RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    JsonUtils.toJson(entity)
                )
            )
        }, false, false, {
            when (it.status) {
                Status.SUCCESS -> {
                    progress.value =
                        Resource.success(
                            LocalPicProgressEntity(
                                100,
                                0,
                                entity = it.data
                            )
                        )
                }
                Status.BUSINESS_ERROR ->
                    progress.value =
                        Resource.businessErrorWithMessage(
                            if (it.message.isNullOrEmpty()) "上传失败" else it.message
                        )
                else -> progress.value = Resource.businessErrorWithMessage("上传失败")
            }
        })
    }


    /** Width and height of a local image (0 when it can't be read). */
    private fun imageSize(path: String?): Pair<Int, Int> {
        // With inJustDecodeBounds set, decodeFile reads only the header and fills outWidth and
        // outHeight instead of allocating a bitmap.
        val options = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }
        android.graphics.BitmapFactory.decodeFile(path, options)
        // If the file can't be decoded, the out fields stay at -1, and maxOf turns each into 0.
        return Pair(maxOf(options.outWidth, 0), maxOf(options.outHeight, 0))
    }
}
