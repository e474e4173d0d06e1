/*
 * Names one upload by the caller's request id inside callbacks.
 */
package com.talreren.common.media_upload.cloud_service.entity

data class CloudRequestTask(val requestId: String)
