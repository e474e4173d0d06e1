/*
 * Runs a batch upload. Once tasks are added and a listener is set, it asks the subclass for a
 * signature, maps each task to a cloud object path and hands the files to CloudUpload with
 * callbacks. Progress, per-task results and the final outcome go back through the listener or
 * onUploadFinished on the main dispatcher. Order matters: addTasks must come before setListener,
 * because setListener is what starts the upload. Setting a listener while no tasks are held starts
 * nothing.
 */
package com.talreren.common.media_upload.core

import com.talreren.common.application.BaseApplication
import com.talreren.common.media_upload.cloud_service.CloudUpload
import com.talreren.common.media_upload.cloud_service.applyCallbacks
import com.talreren.common.media_upload.cloud_service.entity.CloudCredentialKey
import com.talreren.common.media_upload.cloud_service.entity.CloudUploadParams
import com.talreren.common.media_upload.cloud_service.entity.FileResource
import com.talreren.common.media_upload.entity.BaseTask
import com.talreren.common.media_upload.entity.CosSign
import com.talreren.common.media_upload.listener.UploadListener
import com.talreren.common.media_upload.util.UploadUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.math.min

/**
 * Subclasses supply the signature request and the completion handler. A non-null scope passed in
 * replaces the default one.
 */
abstract class AbstractUploader<T : BaseTask>(scope: CoroutineScope?) : IUploader<T> {
    var listener: UploadListener<T>? = null
        private set

    /**
     * Built on first use. Without a passed scope, it creates a Default-dispatcher scope with a
     * SupervisorJob, so one failed child coroutine does not cancel the others.
     */
    val coroutineScope: CoroutineScope by lazy {
        scope ?: CoroutineScope(Dispatchers.Default + SupervisorJob())
    }

    /**
     * Holds the list from the latest addTasks call, which replaces any earlier list.
     */
    private var uploadTasks: List<T>? = null

    override fun addTasks(uploadTask: List<T>): IUploader<T> {
        this.uploadTasks = uploadTask
        return this
    }

    override fun setListener(listener: UploadListener<T>?) {
        this.listener = listener
        // Every call made while tasks are held launches a fresh upload of that same list.
        uploadTasks?.let { tasks ->
            coroutineScope.launch {
                // The subclass receives type 1 and the task paths joined by UploadUtil.
                val sign = requestCosSign(1, UploadUtil.joinTaskPaths(tasks), tasks)
                uploadToTencentCloud(tasks, sign)
            }
        }
    }

    abstract suspend fun requestCosSign(type: Int, videoPath: String, tasks: List<T>): CosSign?

    abstract fun onUploadFinished(success: Boolean, successList: List<T>, failList: List<T>)

    // Returns null when no task or more than one task matches the key
    private fun findTaskByKey(list: List<T>, key: String?): T? = list.singleOrNull { it.taskId == key }

    private fun uploadToTencentCloud(tasks: List<T>, sign: CosSign?) {
        if (sign != null) {
            val fileResources = ArrayList<FileResource>()
            // Tasks and signed names are paired by index, and extra entries on either side are
            // dropped. For example, 3 tasks and 2 names upload only the first two tasks.
            val count = min(tasks.size, sign.names.size)
            for (i in 0 until count) {

                // The task keeps the bare name in filePath and domain + directory + name in
                // cloudPath.
                val cloudUri = sign.directory + sign.names[i]
                // The taskId becomes the resource id that the callbacks return as requestId. The
                // !! throws if a task has no uploadUrl.
                fileResources.add(FileResource(tasks[i].taskId, tasks[i].uploadUrl!!, cloudUri))
                tasks[i].filePath = sign.names[i]
                tasks[i].cloudPath = sign.domain + cloudUri
            }
            val upload = CloudUpload.create(BaseApplication.getContext())
                .configure(object : CloudUpload.Config2CloudParams {
                    override fun buildParams(builder: CloudUploadParams.Builder): CloudUploadParams {
                        // Credentials, region and bucket all come from the signature, and HTTPS is
                        // always on.
                        return builder.setCredentialKey(
                            CloudCredentialKey(
                                sign.secretId,
                                sign.secretKey,
                                sign.sessionToken,
                                sign.startTime,
                                sign.expiredTime
                            )
                        ).setResources(fileResources).setRegion(sign.region).setBucket(sign.bucket)
                            .setHttps(true).build()
                    }
                })
            upload.applyCallbacks {

                // Each per-file callback finds its task by requestId. An id with no match, or with
                // several matches, is ignored.
                setOnSingleProgress { task, progress ->
                    val matchedTask = findTaskByKey(tasks, task.requestId)
                    if (matchedTask != null) {
                        coroutineScope.launch(Dispatchers.Main) {
                            listener?.onTaskProgress(matchedTask, progress)
                        }
                    }
                }

                setOnTotalProgress { progress ->
                    coroutineScope.launch(Dispatchers.Main) {
                        listener?.onTotalProgress(progress)
                    }
                }

                setOnSingleUploadSuccess { task, response ->
                    val matchedTask = findTaskByKey(tasks, task.requestId)
                    if (matchedTask != null) {
                        // The response's accessUrl and eTag are written onto the task before the
                        // listener hears of it.
                        matchedTask.setDisplayName(response.accessUrl)
                        matchedTask.setThumbnailUrl(response.eTag)
                        coroutineScope.launch(Dispatchers.Main) {
                            listener?.onTaskStart(matchedTask)
                        }
                    }
                }
                setOnSingleUploadFail { task, response ->
                    val matchedTask = findTaskByKey(tasks, task.requestId)
                    if (matchedTask != null) {
                        coroutineScope.launch(Dispatchers.Main) {
                            listener?.onTaskError(matchedTask, response)
                        }
                    }
                }

                // Both lists are rebuilt in the original task order by filtering tasks against the
                // returned ids. The success flag is true only when no file failed.
                setOnComplete { success, fail ->
                    val cFailList = tasks.filter { t -> fail.any { it.requestId == t.taskId } }
                    val cSuccessList = tasks.filter { t -> success.any { it.requestId == t.taskId } }
                    coroutineScope.launch(Dispatchers.Main) {
                        onUploadFinished(fail.isEmpty(), cSuccessList, cFailList)
                    }
                }
            }
        } else {
            // Without a signature nothing is uploaded. Every task is reported as failed with an
            // empty success list, on the current coroutine rather than on Main.
            listener?.onComplete(ArrayList(), tasks)
        }
    }
}
