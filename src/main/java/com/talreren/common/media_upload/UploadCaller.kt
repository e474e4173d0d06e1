/*
 * Turns a list of local file paths into UploadTask objects and hands them to an IUploader, by
 * default PictureUploadImpl. Each public method funnels into dealUpload. dealUpload runs a use
 * case that drops missing files, optionally compresses each remaining file and builds its task.
 * Its callback then adds the tasks to the uploader and sets a listener there. When a dslCallback
 * is given, the listener it builds replaces the plain listener. If no file survives, the uploader
 * is not touched: the listener gets an error and then a completion that lists every input path as
 * failed.
 */
package com.talreren.common.media_upload

import android.text.TextUtils
import com.talreren.common.framework.use_case.Callback
import com.talreren.common.framework.use_case.UseCase
import com.talreren.common.framework.use_case.UseCaseUtil
import com.talreren.common.media_upload.core.IUploader
import com.talreren.common.media_upload.entity.BaseTask
import com.talreren.common.media_upload.entity.UploadTask
import com.talreren.common.media_upload.impl.PictureUploadImpl
import com.talreren.common.media_upload.listener.UploadListener
import com.talreren.common.media_upload.listener.impl.UploadListenerKT
import com.talreren.common.media_upload.util.UploadUtil
import com.talreren.common.utils.LGImgCompressor
import kotlinx.coroutines.CoroutineScope
import java.io.File

class UploadCaller(private val uploader: IUploader<UploadTask>) {
    /**
     * The default uploader is built from scope, so scope only matters when no uploader is passed.
     * JvmOverloads lets Java call create with no arguments, only scope, or both.
     */
    companion object {
        /**
         * 创建实例，默认使用图片上传实现
         */
        @JvmOverloads
        @JvmStatic
        fun create(scope: CoroutineScope? = null, uploader: IUploader<UploadTask> = PictureUploadImpl(scope)) =
            UploadCaller(uploader)
    }

    /**
     * Shared worker behind the public methods. Its parameter order differs from
     * uploadFileListWithOptions, where verbose comes third, so calls pass arguments in
     * dealUpload's own order.
     */
    private fun dealUpload(
        fileList: List<String>,
        listener: UploadListener<UploadTask>? = null,
        finished: Boolean = false,
        compress: Boolean = false,
        maxWidth: Int = 1500,
        maxHeight: Int = 1500,
        quality: Int = 1200,
        verbose: Boolean = false,
        dslCallback: (UploadListenerKT.() -> Unit)? = null
    ) {
        // exe builds the task list and the use-case manager delivers that list to onNext. The
        // uploader receives nothing until then.
        UseCaseUtil.createManagerFor(null).useCase(object : UseCase<List<UploadTask>>() {
            override fun exe(): List<UploadTask> {
                // position counts only files that exist, so a missing path does not advance it.
                // For example, with paths missing, a, b, task b gets retryCount 1.
                var position = 0
                val types = ArrayList<UploadTask>()
                for (file in fileList) {
                    if (UploadUtil.fileExists(file)) {
                        val task = UploadTask(uploader.getUploadType()).apply {
                            if (compress) { // 有开启图片压缩
                                // The compressor's progress lambda writes into this task's
                                // uploadedBytes and totalBytes, so those fields carry compression
                                // progress before the task reaches the uploader.
                                val path = LGImgCompressor.getInstance()
                                    .compressFileWithListener(
                                        file,
                                        maxWidth,
                                        maxHeight,
                                        quality
                                    ) { completedFileSize: Int, totalSize: Int ->
                                        this.uploadedBytes = completedFileSize
                                        this.totalBytes = totalSize
                                    }
                                // A blank or nonexistent compressor output leaves uploadUrl
                                // untouched, so the check below falls back to the original path.
                                if (!TextUtils.isEmpty(path) && File(path).exists()) { //使用压缩后的文件
                                    uploadUrl = path
                                }
                            }
                            if (TextUtils.isEmpty(uploadUrl)) {
                                // 没有可用的压缩文件时使用原始文件
                                uploadUrl = file
                            }
                            // Every task from one call gets the same finished and verbose values,
                            // and paused is false on each.
                            this.isFinished = finished
                            retryCount = position
                            paused = false
                            setVerbose(verbose)
                        }
                        types.add(task)
                        position++
                    }
                }
                return types
            }
        }).callback(object : Callback<List<UploadTask>>() {
            override fun onNext(result: List<UploadTask>) {
                // When both are given, the listener built from dslCallback wins and the plain
                // listener is ignored. With neither, localListener is null and the empty-result
                // branch reports nothing.
                var localListener = listener
                if (dslCallback != null) {
                    localListener = UploadListenerKT().also(dslCallback)
                }

                if (result.isNotEmpty()) {
                    uploader.addTasks(result).setListener(localListener)
                } else {
                    // 文件列表为空
                    localListener?.onError(1, "file is empty")
                    // The failure list rebuilds one task per original path, including paths that
                    // did not exist, and only uploadUrl is set on each.
                    localListener?.onComplete(ArrayList(), ArrayList<UploadTask>(10).apply {
                        for (path in fileList) {
                            UploadTask(uploader.getUploadType()).let {
                                it.uploadUrl = path
                                add(it)
                            }
                        }
                    })
                }
            }
        })
    }

    /**
     * 单个文件上传,高级参数
     */
    @JvmOverloads
    fun uploadSingleFileWithOptions(
        file: String,
        listener: UploadListener<UploadTask>? = null,
        verbose: Boolean = false,
        finished: Boolean = false,
        compress: Boolean = false,
        maxWidth: Int = 1500,
        maxHeight: Int = 1500,
        quality: Int = 1200,
        dslCallback: (UploadListenerKT.() -> Unit)? = null,
    ) {
        // The single path is wrapped in a list. This method's own maxHeight default of 1500 is
        // passed explicitly, so the list method's 2500 default never applies here.
        uploadFileListWithOptions(
            mutableListOf(file),
            listener,
            verbose,
            finished,
            compress,
            maxWidth,
            maxHeight,
            quality,
            dslCallback
        )
    }

    /**
     * 上传文件列表，不压缩
     */
    @JvmOverloads
    fun uploadFileListWithFlag(
        fileList: List<String>,
        listener: UploadListener<UploadTask>? = null,
        finished: Boolean = false,
        dslCallback: (UploadListenerKT.() -> Unit)? = null
    ) {
        // compress is false, so the size and quality defaults are never read by the compressor,
        // and verbose stays false.
        dealUpload(fileList, listener, finished, false, dslCallback = dslCallback)
    }

    /**
     * 上传文件列表，可选压缩；压缩结果为空或文件不存在时上传原始文件
     */
    @JvmOverloads
    fun uploadFileListWithOptions(
        fileList: List<String>,
        listener: UploadListener<UploadTask>? = null,
        verbose: Boolean = false,
        finished: Boolean = false,
        compress: Boolean = false,
        maxWidth: Int = 1500,
        maxHeight: Int = 2500,
        quality: Int = 1200,
        dslCallback: (UploadListenerKT.() -> Unit)? = null,
    ) {
        dealUpload(
            fileList,
            listener,
            finished,
            compress,
            maxWidth,
            maxHeight,
            quality,
            verbose,
            dslCallback
        )
    }
}
