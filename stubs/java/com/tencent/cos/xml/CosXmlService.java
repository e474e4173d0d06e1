// Stand-in for the COS SDK's CosXmlService (com.tencent.cos.xml, not served here): the storage
// endpoint (see CosXmlServiceConfig) and the credentials uploads are made with.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

public class CosXmlService {
    private final CosXmlServiceConfig config;
    private final QCloudCredentialProvider credentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    public CosXmlServiceConfig getConfig() { return config; }

    public QCloudCredentialProvider getCredentialProvider() { return credentialProvider; }
}
