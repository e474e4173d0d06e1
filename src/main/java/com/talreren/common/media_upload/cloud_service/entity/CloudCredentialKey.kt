/*
 * Holds temporary session credentials and their validity window for uploads.
 */
package com.talreren.common.media_upload.cloud_service.entity

data class CloudCredentialKey(
    val secretId: String,
    val secretKey: String,
    val sessionToken: String,
    val startTime: Long,
    val expiredTime: Long
)
