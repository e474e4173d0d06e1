// Stand-in for Tencent Cloud's QCloudLifecycleCredentials (com.tencent.qcloud, not served here):
// credentials that expire.
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials extends QCloudCredentials {
    String getSecretKey();

    boolean isValid();
}
