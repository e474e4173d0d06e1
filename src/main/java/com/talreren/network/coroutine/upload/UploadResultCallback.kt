/*
 * Runs a multipart upload and keeps its byte progress in shared mutable fields. callbackExeInScope
 * calls onBegin, starts the timer job, builds one request body per file and invokes uploadFile on
 * IO. It then routes the result or any exception to the callback, cancels the timer and calls
 * onEnd. Each body's listener updates the counters that a poller such as reportProgress reads.
 */
package com.talreren.network.coroutine.upload

import com.talreren.network.fileLoad.callback.UploadCallback
import com.talreren.network.fileLoad.upload.entity.UploadRequestBody
import java.io.File
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.HttpException
import retrofit2.Response

class UploadResultCallback<T>(
  var finished: Boolean = false,
  var files: Array<UploadInfoEntity>? = null,
  var finishedFiles: Int = 0,
  var finishedSize: Long = 0,
  var nowSize: Long = 0,
  var finalFinishedSize: Long = 0,
  var totalSize: Long = 0,
  var fileTotalSize: Long = 0,
  var fileNowSize: Long = 0,
  var mediaType: MediaType? = null,
  var uploadFile: (suspend (map: Map<String, RequestBody>) -> Response<T>)? = null
) {

  suspend fun callbackExeInScope(callback: UploadCallback<T>?, timerJob: Deferred<Any>) {
    callback?.onBegin()
    timerJob.start()//启动计时器

    try {
      // uploadFile and files must be set first; an HTTP error status goes to onError, and a
      // null body of a successful answer reaches onNext as null. Only the upload runs on IO; the
      // callbacks run in the caller's context, as onBegin and onEnd do.
      val response = withContext(Dispatchers.IO) { uploadFile!!.invoke(getRequestBodyMap()) }//上传文件
      if (!response.isSuccessful) throw HttpException(response)
      val callbackResult = response.body()
      callback?.onNext(callbackResult)
      callback?.onCompleted()
    } catch (e: Exception) {
      e.printStackTrace()
      callback?.onError(e)
    }

    timerJob.cancel()//取消计时器
    callback?.onEnd()
  }

  private fun getRequestBodyMap(): HashMap<String, RequestBody> {
    val fileList = files!!
    var uploadRequestBody: UploadRequestBody
    val bodyMap = HashMap<String, RequestBody>()

    // The reset stops a repeated call from counting files twice. The map is built before
    // uploadFile runs, so the total is complete before any progress arrives.
    this.totalSize = 0

    fileList.forEach { it ->
      val file = File(it.fileName)
      if (file.exists()) {

        totalSize += file.length()

        uploadRequestBody = UploadRequestBody(RequestBody.create(mediaType, file),
          object : UploadRequestBody.UploadBodyListener {
            override fun onProgress(current: Long, total: Long, done: Boolean) {
              if (done) {
                // Caps the count at the number of files even if done is reported more than once.
                if (finishedFiles < fileList.size) {
                  finishedFiles++
                }
                finishedSize += total
                nowSize = finishedSize
              } else {
                // With files of 100 and 50 bytes, 20 bytes into the second file gives 100 + 20 =
                // 120 of 150.
                nowSize = finishedSize + current
              }
              fileNowSize = current
              fileTotalSize = total
              finalFinishedSize = this@UploadResultCallback.totalSize
            }
          })
        // For param "avatar" and file "a.png", the key is avatar"; filename="a.png, so a part name
        // quoted around it also carries a filename.
        bodyMap[it.paramName + "\"; filename=\"" + file.name] = uploadRequestBody
      } else {
        // Thrown inside withContext, so it is caught in callbackExeInScope and passed to onError.
        throw Exception("文件不存在！")
      }
    }
    return bodyMap
  }

}
