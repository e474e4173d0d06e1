// Stand-in for Tencent Cloud's SessionQCloudCredentials (com.tencent.qcloud, not served here):
// temporary keys with a session token, valid from startTime to expiredTime (epoch seconds).
package com.tencent.qcloud.core.auth;

public class SessionQCloudCredentials implements QCloudLifecycleCredentials {
    private final String secretId, secretKey, token;
    private final long startTime, expiredTime;

    public SessionQCloudCredentials(String secretId, String secretKey, String token, long startTime, long expiredTime) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.token = token;
        this.startTime = startTime;
        this.expiredTime = expiredTime;
    }

    @Override public String getSecretId() { return secretId; }

    @Override public String getSecretKey() { return secretKey; }

    public String getToken() { return token; }

    @Override
    public boolean isValid() {
        long now = System.currentTimeMillis() / 1000;
        return now < expiredTime;
    }
}
