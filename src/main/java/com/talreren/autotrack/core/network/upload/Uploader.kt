/*
 * Uploads a byte array as a multipart form through one shared OkHttp client and returns the parsed
 * reply. uploadFile builds the request, and request turns OkHttp's asynchronous enqueue into a
 * suspending call. handleResponseBody parses a successful JSON reply into an UploadEntity. The
 * coroutine is resumed from OkHttp's callback thread, and it resumes with an exception on network
 * or parse failure.
 */
package com.talreren.autotrack.core.network.upload

import com.talreren.autotrack.core.global.system_util.TrackLog
import com.talreren.autotrack.core.network.upload.entity.UploadData
import com.talreren.autotrack.core.network.upload.entity.UploadEntity
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 支持 一般上传。
 */
class Uploader {
    /**
     * The JVM initializes this holder on the first read of instance, so a single Uploader is
     * created lazily and then reused.
     */
    private object SingletonHolder {
        val instance = Uploader()
    }

    companion object {
        val instance: Uploader
            get() = SingletonHolder.instance
    }

    private val client: OkHttpClient

    /**
     * The entity from request is passed through withFileName with the same fileName given to the
     * file part. Exceptions from request propagate to the caller.
     */
    suspend fun uploadFile(fileName: String, data: ByteArray): UploadEntity? {
        // The form carries a fixed platform field and the raw bytes as the file part, sent under
        // the given file name.
        val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("platform", "it")
            .addFormDataPart(
                "file", fileName,
                RequestBody.create(MediaType.parse("multipart/form-data"), data)
            )
            .build()

        val okRequest = Request.Builder()
            // The system property near.api.host points the app at a local backend instead.
            .url(System.getProperty("near.api.host")?.let { "http://$it/api/uploadFile" }
                ?: "https://upload-service.example/api/uploadFile")
            .post(multipartBody)
            .build()

        val call = client.newCall(okRequest)
        return request(call).withFileName(fileName)
    }

    private suspend fun request(call: Call): UploadEntity {
        // The cancellation handler is registered before enqueue, so cancelling the coroutine from
        // then on also cancels the OkHttp call.
        return suspendCancellableCoroutine { continuation ->
            try {
                continuation.invokeOnCancellation {
                    call.cancel()
                }
                call.enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        continuation.resumeWithException(e)
                        TrackLog.debugTagged("Uploader", "exception:${e}")
                    }

                    override fun onResponse(call: Call, response: Response) {
                        TrackLog.warnTagged("Uploader", "response:${response}")
                        // A non-2xx status does not throw. The response is closed, and the
                        // coroutine resumes with ret -1, an empty msg and null data.
                        if (response.isSuccessful) {
                            response.body()?.let {
                                handleResponseBody(it, continuation)
                            }
                        } else {
                            response.close()
                            continuation.resume(UploadEntity("", -1, data = null))
                        }
                    }
                })
            } catch (e: Exception) {
                // If registering or enqueuing throws, the coroutine resumes with that same
                // exception.
                e.printStackTrace()
                TrackLog.debugTagged("Uploader", "exception:${e}")
                continuation.resumeWithException(e)
            }
        }
    }

    private fun handleResponseBody(body: ResponseBody, continuation: CancellableContinuation<UploadEntity>) {
        try {
            // string() reads the whole body into memory and closes it.
            val str = body.string()
            TrackLog.warnTagged("Uploader", "body:${str}")
            val json = JSONObject(str)
            // Missing keys fall back to 0 for ret and to an empty string for msg. When the data
            // object is absent, both UploadData fields are null.
            val ret = json.optInt("ret")
            val msg = json.optString("msg")
            val dataObj = json.optJSONObject("data")
            val fileSize = dataObj?.optLong("fileSize")
            val picUrl = dataObj?.optString("picUrl")
            val data = UploadData(fileSize, picUrl)

            val entity = UploadEntity(msg, ret, data = data)
            continuation.resume(entity)
        } catch (e: Exception) {
            // Malformed JSON or an I/O error while reading resumes the coroutine with that
            // exception.
            e.printStackTrace()
            continuation.resumeWithException(e)
        }
    }

    init {
        // Connect, read and write each time out after 15000 ms, which is 15 seconds.
        client = OkHttpClient.Builder()
            .connectTimeout(15000, TimeUnit.MILLISECONDS)
            .readTimeout(15000, TimeUnit.MILLISECONDS)
            .writeTimeout(15000, TimeUnit.MILLISECONDS)
            .build()
    }
}
