/*
 * Loads the user's editable dailies, uploads any newly added local images and saves the edited
 * list back to the server. loadMyEditDaily stores the server data in myDailyEditLiveData, which
 * later acts as the snapshot that edits are compared against. saveDaily collects the images not
 * yet uploaded, uploads them through UploadCaller and binds the results onto the same list.
 * checkDailiesUpdated then decides whether saveDailyInternal must call the save API. All progress
 * and outcome reporting flows through uploadProgressLiveData, whose progress entity is reused and
 * mutated across calls.
 */
package com.talreren.near.mine.my_daily.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talreren.common.framework.mvvm.launchNetworkRequest
import com.talreren.common.framework.mvvm.launchRequest
import com.talreren.common.framework.network.api.Resource
import com.talreren.common.framework.network.api.Status
import com.talreren.common.media_upload.UploadCaller
import com.talreren.common.media_upload.entity.UploadTask
import com.talreren.common.media_upload.listener.impl.UploadListenerImpl
import com.talreren.common.utils.ext.isNotNullOrEmpty
import com.talreren.im.utils.JsonUtils
import com.talreren.near.mine.api.MineService
import com.talreren.near.mine.my_daily.entity.Daily
import com.talreren.near.mine.my_daily.entity.DailyEditContentEntity
import com.talreren.near.mine.my_daily.entity.LocalDailyImageUploadEntity
import com.talreren.near.mine.my_daily.entity.LocalImageUploadProgressEntity
import com.talreren.near.mine.my_daily.entity.MyDailyEditEntity
import com.talreren.network.ZANetwork
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 我的日常页面 ViewModel
 */
class MyDailyViewModel : ViewModel() {

    /**
     * Holds the last loaded server data; checkDailiesUpdated and hasDailiesChanged read its
     * dailies as the baseline, falling back to an empty list when it carries no data.
     */
    val myDailyEditLiveData = MutableLiveData<Resource<MyDailyEditEntity>>()
    /**
     * Emits loading with a percentage while saving, success with 100 when done, or an error
     * carrying a message.
     */
    val uploadProgressLiveData: MutableLiveData<Resource<LocalImageUploadProgressEntity>> =
        MutableLiveData()

    /**
     * The API is created through ZANetwork only on the first access of service.
     */
    private val serviceLazy: Lazy<MineService> = lazy {
        ZANetwork.createApi(MineService::class.java)
    }
    private val service: MineService
        get() = serviceLazy.value

    /**
     * 根据 [daily] 的内容动态计算其在编辑态下的状态码。
     */
    fun resolveDailyStatus(daily: Daily): Int {
        // Example: text "hi" with no images gives 1, images only give 2, both give 3, and neither
        // gives 0.
        val hasText = daily.text.isNotNullOrEmpty()
        val hasImages = !daily.images.isNullOrEmpty()
        return when {
            hasText && hasImages -> 3
            hasImages -> 2
            hasText -> 1
            else -> 0
        }
    }

    /**
     * 获取可编辑的日常
     */
    fun loadMyEditDaily(editDailyContentHashMap: LinkedHashMap<Int, DailyEditContentEntity>) {
        launchNetworkRequest(this, {
            service.getMyEditDaily()
        }) {
            when (it.status) {
                Status.SUCCESS -> {
                    // 服务端下发的图片视为已上传成功
                    it.data?.dailies?.forEach { daily ->
                        if (daily.images == null) {
                            daily.images = mutableListOf()
                        }
                        if (daily.text == null) {
                            daily.text = ""
                        }
                        // Marking server images as uploaded keeps saveDaily from queuing them for
                        // upload again.
                        daily.images?.forEach { image ->
                            image.uploadSuccess = true
                        }

                        daily.hasSavedToServer = true
                        // Fills the caller's map keyed by labelCode; a repeated labelCode
                        // overwrites the earlier entry.
                        editDailyContentHashMap[daily.labelCode] = DailyEditContentEntity(
                            resolveDailyStatus(daily),
                            daily.labelName,
                            true,
                            daily.labelTips
                        )
                    }
                    // Posted only after normalisation, so the snapshot used for later comparisons
                    // holds the adjusted dailies.
                    myDailyEditLiveData.value = Resource.success(it.data)
                }

                else -> {
                    // The error carries no data, so later comparisons see an empty snapshot and
                    // treat every daily as new.
                    myDailyEditLiveData.value = Resource.businessError()
                }
            }
        }
    }

    /**
     * 上传图片进度改变
     */
    private fun updateUploadProgress(
        progress: Int,
        uploadFailCount: Int? = null
    ): LocalImageUploadProgressEntity {
        // Mutates and returns the existing entity in place; when the current value has no data it
        // returns a new entity at 0, ignoring the progress argument.
        val value = uploadProgressLiveData.value?.data
        return if (value != null) {
            value.apply {
                this.progress = progress
                this.failCount = uploadFailCount
            }
        } else {
            LocalImageUploadProgressEntity(0)
        }
    }

    /**
     * 校验编辑的内容是否有修改，生成要保存到服务器端的内容
     */
    private fun checkDailiesUpdated(
        dailies: List<Any>,
        uploadFailCount: Int
    ) {
        // Runs on the IO dispatcher, so any LiveData write must switch back to Main, as the else
        // branch does.
        viewModelScope.launch(Dispatchers.IO) {
            val lastSavedDailies = myDailyEditLiveData.value?.data?.dailies ?: emptyList()
            // Non-Daily items are dropped here, so only Daily entries reach the save request.
            val dailies = dailies.filterIsInstance<Daily>()
            var isDailiesUpdated = false
            dailies.forEachIndexed { index, daily ->
                daily.images?.let { images ->
                    // 过滤掉没有上传成功的图片
                    images.removeAll { !it.uploadSuccess }
                    // Matching is by position here, not by labelCode; a daily whose images are
                    // null skips this block and keeps its previous updated flag.
                    if (index >= lastSavedDailies.size) {
                        // 大于上次保存的标签数量，则说明新加
                        daily.updated = true
                    } else {
                        daily.updated = daily != lastSavedDailies[index]
                    }
                    // A single changed daily is enough to send the whole filtered list to the
                    // server.
                    isDailiesUpdated = isDailiesUpdated || daily.updated
                }
            }
            if (isDailiesUpdated) {
                saveDailyInternal(dailies, uploadFailCount)
            } else {
                // 日常内容无变化，不需要调保存接口
                withContext(Dispatchers.Main) {
                    // With nothing changed, the flow ends here as a success at 100 and no failure
                    // count.
                    uploadProgressLiveData.value =
                        Resource.success(updateUploadProgress(100))
                }
            }
        }
    }

    /**
     * 日常列表中是否存在任何日常类型，且该类型带图片（不看文本）
     */
    fun hasDailyWithImages(dailies: List<*>?): Boolean {
        // Returns false for a null or empty list; text is ignored.
        return dailies?.any { daily ->
            daily is Daily && !daily.images.isNullOrEmpty()
        } == true
    }

    /**
     * 判定日常总列表相对于 Server 快照是否被修改过
     */
    fun hasDailiesChanged(dailies: List<Any>): Boolean {
        // Unlike checkDailiesUpdated, this looks up the original by labelCode and does not modify
        // the list or its images.
        val lastSavedDailies = myDailyEditLiveData.value?.data?.dailies ?: emptyList()
        val filteredDailies = dailies.filterIsInstance<Daily>()
        var changed = false
        // Only entries present in dailies are checked, and any index at or beyond the snapshot
        // size counts as a change.
        filteredDailies.forEachIndexed { index, daily ->
            if (index >= lastSavedDailies.size) {
                changed = true
            } else {
                val originalDaily = lastSavedDailies.firstOrNull { it.labelCode == daily.labelCode }
                if (originalDaily == null || !daily.equals(originalDaily)) {
                    changed = true
                }
            }
        }
        return changed
    }

    /**
     * 保存我的日常
     */
    fun saveDaily(dailies: List<Any>) {
        viewModelScope.launch(Dispatchers.Main) {
            // Resets or creates the progress entity at 0 before any upload work starts.
            uploadProgressLiveData.value = Resource.loadingWithData(updateUploadProgress(0))
            // 1. 在后台提取出待上传的图片列表
            val localUploads = async {
                withContext(Dispatchers.IO) {
                    // 提取新增照片
                    ArrayList<LocalDailyImageUploadEntity>().also {
                        dailies.forEachIndexed { dailyIndex, daily ->
                            if (daily is Daily) {
                                daily.images?.forEachIndexed { imageIndex, image ->
                                    if (!image.uploadSuccess) {
                                        it.add(
                                            LocalDailyImageUploadEntity(
                                                image.imgUrl,
                                                dailyIndex,
                                                imageIndex
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }.await()

            // When nothing needs uploading, the flow skips straight to the change check with zero
            // failures.
            if (localUploads.isNotEmpty()) {
                // 2. 提交多文件待上传列表
                val uploadCaller = UploadCaller.create(scope = viewModelScope)
                // File paths are passed in the same order as localUploads, which onComplete relies
                // on when mapping tasks back.
                uploadCaller.uploadFileListWithOptions(
                    fileList = localUploads.map { it.imageFilePath }.toMutableList(),
                    listener = object : UploadListenerImpl() {
                        override fun onTotalProgress(progress: Float) {
                            // Subtracting 1 keeps a finished upload at 99 until the save finishes
                            // and sets 100; for example, 0.5 becomes 49 and 0 becomes -1.
                            uploadProgressLiveData.value = Resource.loadingWithData(
                                updateUploadProgress((progress * 100).toInt() - 1)
                            )
                        }

                        override fun onComplete(
                            successUploadFiles: List<UploadTask>,
                            failedUploadFiles: List<UploadTask>
                        ) {
                            // 只要有一个图片上传成功，就继续执行保存操作
                            if (successUploadFiles.isNotEmpty()) {
                                // 3. 将上传成功的Entity，绑定到 dailies 列表上
                                successUploadFiles.sortedBy { it.retryCount }.forEach {
                                    // The task's retryCount is used as the index into localUploads
                                    // to recover the daily and image positions recorded earlier.
                                    val originalItem = localUploads[it.retryCount]
                                    val daily = dailies[originalItem.dailyIndex] as? Daily
                                    daily?.let { editDaily ->
                                        editDaily.images?.let { images ->
                                            images[originalItem.imageIndexInDaily]?.apply {
                                                uploadSuccess = true
                                                // The uploaded file path becomes the image name,
                                                // with "" when the task has none.
                                                imgName = it.filePath ?: ""
                                                height = it.totalBytes // 借用上传任务返回的字段
                                                width = it.uploadedBytes
                                            }
                                        }
                                    }

                                }

                                // 4. 比较哪些标签的图片列表被修改过
                                checkDailiesUpdated(dailies, failedUploadFiles.size)
                            } else {
                                // If every upload failed, no save is attempted and only an error
                                // is emitted.
                                uploadProgressLiveData.value =
                                    Resource.businessErrorWithMessage("上传失败")
                            }
                        }

                        // Errors reported here leave uploadProgressLiveData untouched; only
                        // onComplete moves the state forward.
                        override fun onError(errorCode: Int, errorMsg: String?) {
                            // do nothing
                        }
                    },
                    finished = true
                )
            } else {
                // 所有图片都上传过了，可以直接校验是否需要更新标签数据
                checkDailiesUpdated(dailies, 0)
            }
        }
    }

    /**
     * 调保存接口
     */
    private fun saveDailyInternal(
        dailies: List<Daily>,
        uploadFailCount: Int
    ) {
        // The request body is the filtered dailies wrapped in the same entity type the load call
        // returns, serialised to JSON.
        val dailyEditRequestEntity = MyDailyEditEntity(dailies)
        launchRequest(this, {
            service.saveDaily(
                RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    JsonUtils.toJson(dailyEditRequestEntity)
                )
            )
        }, false, false) {
            when (it.status) {
                Status.SUCCESS -> {
                    // The failure count lets observers report partial upload failures alongside
                    // success; the snapshot in myDailyEditLiveData is not refreshed here.
                    uploadProgressLiveData.value =
                        Resource.success(updateUploadProgress(100, uploadFailCount))
                }

                Status.BUSINESS_ERROR -> {
                    // A server-provided message is preferred, falling back to a generic failure
                    // text when it is empty.
                    uploadProgressLiveData.value = Resource.businessErrorWithMessage(
                        if (it.message.isNullOrEmpty()) "上传失败" else it.message
                    )
                }

                else -> {
                    uploadProgressLiveData.value = Resource.businessErrorWithMessage("上传失败")
                }
            }
        }
    }
}
