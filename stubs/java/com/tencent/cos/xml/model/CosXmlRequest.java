// Stand-in for the COS SDK's CosXmlRequest (com.tencent.cos.xml, not served here): which object a
// result or failure is about.
package com.tencent.cos.xml.model;

public class CosXmlRequest {
    public final String bucket, cosPath;

    public CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }
}
