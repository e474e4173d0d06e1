// Stand-in for Tencent Cloud's BasicLifecycleCredentialProvider (com.tencent.qcloud, not served
// here): keeps the credentials from fetchNewCredentials() and fetches new ones once they expire.
package com.tencent.qcloud.core.auth;

public abstract class BasicLifecycleCredentialProvider implements QCloudCredentialProvider {
    private QCloudLifecycleCredentials credentials;

    protected abstract QCloudLifecycleCredentials fetchNewCredentials();

    @Override
    public synchronized QCloudCredentials getCredentials() {
        if (credentials == null || !credentials.isValid()) credentials = fetchNewCredentials();
        return credentials;
    }
}
