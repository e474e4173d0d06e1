package com.talreren.network.coroutine.upload

import com.talreren.network.fileLoad.callback.UploadCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun <T> CoroutineScope.reportProgress(context: UploadResultCallback<T>, callback: UploadCallback<T>?) {
  while (isActive) {

    delay(300)

    if (!context.finished) {
      // Waits for the first progress event so no 0/0 report goes out.
      if (context.finalFinishedSize == 0L) {
        continue
      }
      // Once finished, reports stop but the loop runs until cancelled.
      context.finished = context.nowSize >= context.finalFinishedSize
      callback?.onProgress(
        context.finishedBooks,
        context.nowSize,
        context.finalFinishedSize,
        context.fileNowSize,
        context.fileTotalSize,
        context.finished
      )
    }
  }
}
