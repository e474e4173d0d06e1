/*
 * Uploads a batch of local files to Tencent COS through the SDK's TransferManager. init builds the
 * service from the params, with credentials from TencentCredentialProvider, and must run before
 * start. start creates one upload task per FileResource and attaches listeners to it. The success
 * and failure handlers add to shared lists under one lock and fire onComplete when the two sizes
 * sum to the file count. The progress handler combines the current file's fraction with those
 * counts to give an overall figure.
 */
package com.talreren.common.media_upload.cloud_service.tencent

import android.content.Context
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.cos.xml.transfer.TransferState
import com.talreren.common.media_upload.cloud_service.entity.CloudRequestTask
import com.talreren.common.media_upload.cloud_service.entity.CloudResponse
import com.talreren.common.media_upload.cloud_service.entity.CloudUploadParams
import com.talreren.common.media_upload.cloud_service.entity.FileResource
import com.talreren.common.media_upload.cloud_service.internal.CloudUploadCallback
import com.talreren.common.media_upload.cloud_service.internal.ICloudUpload

class TencentCloudUploadImpl : ICloudUpload {

    /**
     * Stays null until init receives non-null params, and start then creates no tasks.
     */
    var transferManager: TransferManager? = null
    var params: CloudUploadParams? = null

    override fun init(context: Context, params: CloudUploadParams?) {
        // Null params leave any earlier params and manager as they were.
        if (params == null) {
            return
        }
        this.params = params
        val qCloudCredentialProvider = TencentCredentialProvider(params.credentialKey)
        // 初始化配置
        val cosXmlServiceConfig = CosXmlServiceConfig.Builder()
            .setRegion(params.region)
            .isHttps(params.isHttps)
            .builder()
        // 初始化服务
        val cosXmlService = CosXmlService(context, cosXmlServiceConfig, qCloudCredentialProvider)
        // 初始化TransferConfig，这里使用默认配置
        val transferConfig = TransferConfig.Builder().build()
        // 初始化 TransferManager
        this.transferManager = TransferManager(cosXmlService, transferConfig)
    }

    override fun start(callback: CloudUploadCallback?) {
        // Without params or resources nothing is uploaded and no callback fires, not even
        // onComplete.
        val params = this.params ?: return
        val resources = params.resources ?: return
        val successList = ArrayList<CloudRequestTask>()
        val failList = ArrayList<CloudRequestTask>()
        for (res in resources) {
            // A null transferManager gives a null task, so the file is never counted and
            // onComplete is never reached.
            val cosUploadTask = transferManager?.upload(
                params.bucket, res.cosPath, res.srcPath, null
            )
            cosUploadTask?.setCosXmlProgressListener { complete, target ->
                handleProgress(callback, res, failList, successList, resources, complete, target)
            }
            cosUploadTask?.setCosXmlResultListener(object : CosXmlResultListener {
                // Runs while holding the lock, so when each task reports once, onComplete fires
                // just once, from whichever handler finishes last.
                private fun checkCompletion(
                    successList: List<CloudRequestTask>,
                    failList: List<CloudRequestTask>,
                    size: Int
                ) {
                    if (successList.size + failList.size == size) {
                        callback?.onComplete(successList, failList)
                    }
                }

                override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                    //上传成功操作
                    result as COSXMLUploadTask.COSXMLUploadTaskResult
                    val aUrl: String? = result.accessUrl
                    val eTag: String? = result.eTag
                    val response = CloudResponse(accessUrl = aUrl, eTag = eTag)
                    val task = CloudRequestTask(res.requestId)
                    // Sent before the task is counted, so the last file's onSuccess comes before
                    // onComplete.
                    callback?.onSuccess(task, response)
                    synchronized(successList) {
                        successList.add(task)
                        checkCompletion(successList, failList, resources.size)
                    }
                }

                override fun onFail(
                    request: CosXmlRequest,
                    exception: CosXmlClientException?,
                    serviceException: CosXmlServiceException?
                ) {
                    // The client error message takes precedence over the service one, and a fixed
                    // text is used when neither exists.
                    val msg = exception?.message ?: serviceException?.message
                    val task = CloudRequestTask(res.requestId)
                    callback?.onFailure(task, msg ?: "upload tencent cloud error")
                    // Locks successList, the same monitor onSuccess uses, so both lists change
                    // under a single lock.
                    synchronized(successList) {
                        failList.add(task)
                        checkCompletion(successList, failList, resources.size)
                    }
                }

            })
            cosUploadTask?.setTransferStateListener {
                onTransferStateChanged(it)
            }
        }
    }

    /**
     * Handles each progress event of one file: it reports that file's fraction, then an overall
     * fraction in which finished files count as whole units.
     */
    private fun handleProgress(
        callback: CloudUploadCallback?,
        res: FileResource,
        failList: List<CloudRequestTask>,
        successList: List<CloudRequestTask>,
        resources: List<FileResource>,
        complete: Long,
        target: Long
    ) {
        // complete out of target, e.g. 512 of 2048 gives 0.25.
        val progress = complete * 1.0f / target
        callback?.onTaskProgress(CloudRequestTask(res.requestId), progress)
        // With 4 files, 1 finished and the current file at 0.5, this is (0.5 + 1) / 4 = 0.375. A
        // late event on a file already counted can go past 1, e.g. (1 + 4) / 4 = 1.25, which the
        // cap reduces to 1.
        val cProgress = (progress + failList.size + successList.size) / resources.size
        callback?.onProgress(cProgress.coerceAtMost(1.0f))
    }

    private fun onTransferStateChanged(state: TransferState) {
    }
}
