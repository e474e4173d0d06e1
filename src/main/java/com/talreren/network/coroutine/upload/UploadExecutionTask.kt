/*
 * Runs an upload through callbackExeInScope, passing the timer job it starts and later cancels.
 */
package com.talreren.network.coroutine.upload

import com.talreren.network.fileLoad.callback.UploadCallback
import kotlinx.coroutines.Deferred

suspend fun <T> runExecution(upload: UploadResultCallback<T>, callback: UploadCallback<T>?, timerDeferred: Deferred<Unit>) {
  upload.callbackExeInScope(callback, timerDeferred)
}
