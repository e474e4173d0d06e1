// Stand-in for Tencent Cloud's QCloudCredentialProvider (com.tencent.qcloud, not served here).
package com.tencent.qcloud.core.auth;

public interface QCloudCredentialProvider {
    QCloudCredentials getCredentials();
}
