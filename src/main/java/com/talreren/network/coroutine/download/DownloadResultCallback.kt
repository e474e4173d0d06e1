/*
 * Downloads a file over HTTP into a "_temp" file next to its target, resumes from a recorded
 * offset, and renames the file when the download completes, reporting progress, success and
 * failure to a callback. The caller sets scope, downloadInfo, callback and optionally
 * breakPointManager, then calls initHttp so that progressListener exists, then initData, which
 * sends the request on Dispatchers.IO. The listener only stores byte counts. A lazy job forwards
 * those counts every 200 ms, and another calls record every second. Both jobs start only after a
 * valid response, and the error paths set state 5. Outcome callbacks are posted to Main and are
 * skipped when scope is null.
 */
package com.talreren.network.coroutine.download

import com.talreren.log.LogUtils
import com.talreren.network.fileLoad.break_point.BreakPointManager
import com.talreren.network.fileLoad.callback.IDownloadCallback
import com.talreren.network.fileLoad.download.entity.DownLoadResponseBody
import com.talreren.network.fileLoad.download.entity.DownloadInfo
import com.talreren.network.retrofit.ZARetrofit
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class DownloadResultCallback {

    var progress: Long = 0  //当前读取字节下标

    var total: Long = 0 //文件总长度

    lateinit var downloadInfo: DownloadInfo

    var callback: IDownloadCallback? = null

    /**
     * Created lazily in initData, so it does nothing until start is called after a valid response.
     */
    var progressJob: Deferred<Any>? = null

    var breakPointJob: Deferred<Any>? = null

    var breakPointManager: BreakPointManager? = null

    /**
     * When true, the next writeStream deletes any leftover temp file and then clears the flag, so
     * the reset happens only once.
     */
    var needsTempReset = false

    var scope: CoroutineScope? = null

    var progressListener: DownLoadResponseBody.DownLoadBodyListener?=null

    /**
     * Nothing is delivered if scope is null, and the callback always runs on the Main dispatcher.
     */
    fun callbackError(info:DownloadInfo, msg:String) {
        scope?.launch(Dispatchers.Main) {
            callback?.onFailed(info,msg)
        }
    }

    fun callbackSuccess(info:DownloadInfo) {
        scope?.launch(Dispatchers.Main) {
            callback?.onSuccess(info ,"下载成功")
        }
    }

    fun cancelJobs() {
        breakPointJob?.cancel()
        progressJob?.cancel()
    }

    /**
     * Runs record on IO without waiting for it, so the callers that cancel jobs next do not block
     * on storage.
     */
    fun recordBreakPoint() {
        scope?.launch(Dispatchers.IO) {
            breakPointManager?.record()
        }
    }

    fun renameTempFile(info:DownloadInfo): Boolean {

        val tempFile = File(info.fileSavePath, "${info.fileName}_temp")
        if (!tempFile.exists()) {
            return false
        }
        // 文件重命名,去除 _temp 临时标志
        val newFile = File(info.fileSavePath, info.fileName)
        // The existing target is deleted first so that it cannot block the rename.
        if (newFile.exists()) {
            newFile.delete()
        }
        return tempFile.renameTo(newFile)

    }

    @Throws(Exception::class)
    fun writeStream(info:DownloadInfo, stream: InputStream) {
        val parentFile = File(info.fileSavePath)
        if (!parentFile.exists()) {
            if (!parentFile.mkdirs()) {
                throw Exception("mkdirs file error, file path:${parentFile.absoluteFile}")
            }
        }
        val tempPath = File(info.fileSavePath, "${info.fileName}_temp").absolutePath
        val file = File(tempPath)

        // Discarding the old file here means the mapping below writes into a fresh file.
        if (needsTempReset) {
            if (file.exists()) {
                file.delete()
            }
            needsTempReset = false
        }

        var rFile: RandomAccessFile? = null
        var channel: FileChannel? = null

        try {
            // Mode "rwd" writes file content through to storage on every update.
            rFile = RandomAccessFile(file, "rwd")
            channel = rFile.channel
            // Maps the range still to be written. Example: fileLength 1000 and breakLength 400,
            // with currentLength set to 400, maps bytes 400 to 999. The map call extends the file
            // if it is shorter.
            val mappedBuffer = channel.map(
                FileChannel.MapMode.READ_WRITE, info.currentLength,
                info.fileLength - info.breakLength
            )
            val buffer = ByteArray(1024)
            var bufferLength: Int
            // Each put advances the buffer position, so 1 KB chunks land back to back. If the
            // stream supplies more bytes than the mapped size, BufferOverflowException propagates
            // to initData's catch.
            while (stream.read(buffer).also { bufferLength = it } != -1) {
                mappedBuffer.put(buffer, 0, bufferLength)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            LogUtils.info("coroutine download error ${e.message}")
            // The exception is rethrown so the caller's catch reports the failure and sets state
            // 5.
            throw e
        } finally {
            try {
                stream.close()
                channel?.close()
                rFile?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun initHttp() {
        // downloadInfo must be initialised before onFailed can run, because it is a lateinit
        // property.
        progressListener = object : DownLoadResponseBody.DownLoadBodyListener {
            override fun onProgress(
                downloadedBytes: Long,
                contentLength: Long,
                done: Boolean
            ) {
                // Only stores the values; progressJob reports them, which limits callbacks to one
                // every 200 ms.
                progress = downloadedBytes
                total = contentLength
            }

            override fun onFailed(message: String) {
                // 下载出错
                downloadInfo.state = 5
                // The break point is recorded before the jobs are cancelled, so the last position
                // is still saved.
                recordBreakPoint()
                cancelJobs()
                callbackError(downloadInfo, message)
            }
        }
    }

    fun initData() {
        downloadInfo.let {
            // 每 200ms 回调一次进度
            progressJob = scope?.async(start = CoroutineStart.LAZY) {
                // While total is 0, nothing is reported. Once progress reaches total or state
                // leaves 2, cancel() stops the loop at its next check, but the current pass still
                // sends one final update with done true.
                while (isActive) {
                    delay(200)
                    // 已读完或不再处于下载中时结束进度回调
                    if (total != 0L && progress >= total || it.state != 2) {
                        cancel()
                    }
                    if (total != 0L) {
                        callback?.onProgress(it, progress, total, progress>=total)
                    }
                }
            }

            // Saves the break point every second until it is cancelled on failure or after the
            // rename.
            breakPointJob = scope?.async(start = CoroutineStart.LAZY) {
                while (isActive) {
                    delay(1000)
                    breakPointManager?.record()
                }
            }

            scope?.launch(Dispatchers.IO) {
                // 下载中
                it.state = 2
                try {
                    // The interceptor receives this launch scope, the info and the listener that
                    // feeds progress and total.
                    val client = ZARetrofit.createDownloadRetrofit(
                        CoroutineDownloadInterceptor(this, it, progressListener),
                        0L,
                        ZARetrofit.isHttps(it.url)
                    )

                    val service = client.create(DownloadService::class.java)
                    val response = service.download(it.url)

                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body == null) {
                            callbackError(it, "文件无效")
                            return@launch
                        }
                        // 获取下载文件的总大小
                        if (it.fileLength <= 0) {
                            // 新建文件总大小取响应数据流长度
                            it.fileLength = body.contentLength()
                            // 断点下载则加上已下载大小
                            if (it.breakLength > 0L) {
                                // Example: a resumed download with breakLength 400 and a 600-byte
                                // response body gives a fileLength of 1000.
                                it.fileLength += it.breakLength
                            }
                        }
                        // A length that is still not positive is reported as an invalid file.
                        if (it.fileLength <= 0L) {
                            callbackError(it, "文件无效")
                            return@launch
                        }

                        // 断点记录
                        if (it.isBreakPointEnabled()) {
                            if (it.breakLength > 0L) {
                                // Writing resumes at the byte offset already downloaded.
                                it.currentLength=it.breakLength
                            }
                            breakPointJob?.start() // 1s记录一次
                        }
                        // Progress reporting starts whether or not break points are enabled.
                        progressJob?.start()


                        // 开始下载
                        writeStream(it, body.byteStream())
                        // 重命名临时文件
                        if (renameTempFile(it)) {
                            callbackSuccess(it)
                            breakPointManager?.onDownloadSuccess()
                        } else {
                            callbackError(it, "文件保存失败")
                        }
                        // 重置状态
                        it.state = 4
                        // progressJob is not cancelled here; it ends on its own once state is no
                        // longer 2.
                        breakPointJob?.cancel()
                    } else {
                        // The error body text, if present, becomes the failure message.
                        val errMsg = response.errorBody()?.string() ?: "请求失败"
                        // 下载出错
                        it.state = 5
                        recordBreakPoint()
                        cancelJobs()
                        callbackError(it, errMsg)
                    }

                } catch (e: Exception) {

                    // This catch covers every exception thrown after state 2 is set, including
                    // those from writeStream. Unlike the HTTP error branch, it records no break
                    // point.
                    callbackError(it, e.message ?: "exception")

                    // 下载出错
                    it.state = 5
                    breakPointJob?.cancel()
                    progressJob?.cancel()
                }
            }
        }
    }

    companion object

}
