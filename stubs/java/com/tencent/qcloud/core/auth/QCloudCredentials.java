// Stand-in for Tencent Cloud's QCloudCredentials (com.tencent.qcloud, not served here): the keys a
// COS request is made with.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentials {
    String getSecretId();
}
