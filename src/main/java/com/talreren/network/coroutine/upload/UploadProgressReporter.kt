/*
 * Polls an upload's counters every 300 ms until the scope is cancelled, and forwards them to
 * onProgress.
 */
package com.talreren.network.coroutine.upload

import com.talreren.network.fileLoad.callback.UploadCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun <T> CoroutineScope.reportProgress(upload: UploadResultCallback<T>, callback: UploadCallback<T>?) {
  while (isActive) {

    delay(300)

    if (!upload.finished) {
      // Zero means no body has reported progress yet, so nothing is sent; after the report with
      // finished true, no further reports follow.
      if (upload.finalFinishedSize == 0L) {
        continue
      }
      upload.finished = upload.nowSize >= upload.finalFinishedSize
      callback?.onProgress(
        upload.finishedFiles,
        upload.nowSize,
        upload.finalFinishedSize,
        upload.fileNowSize,
        upload.fileTotalSize,
        upload.finished
      )
    }
  }
}
