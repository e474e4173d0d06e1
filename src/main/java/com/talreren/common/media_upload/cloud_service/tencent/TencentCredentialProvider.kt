/*
 * Supplies the fixed CloudCredentialKey to the COS SDK as session credentials. Each fetch builds
 * new SessionQCloudCredentials from the same stored values, so it never gets a fresh key.
 */
package com.talreren.common.media_upload.cloud_service.tencent

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials
import com.talreren.common.media_upload.cloud_service.entity.CloudCredentialKey

class TencentCredentialProvider(private val credentialKey: CloudCredentialKey?) :
    BasicLifecycleCredentialProvider() {

    override fun fetchNewCredentials(): QCloudLifecycleCredentials? {
        // With a null key no credentials are returned.
        val key = this.credentialKey ?: return null
        return SessionQCloudCredentials(
            key.secretId,
            key.secretKey,
            key.sessionToken,
            key.startTime,
            key.expiredTime
        )
    }

}
