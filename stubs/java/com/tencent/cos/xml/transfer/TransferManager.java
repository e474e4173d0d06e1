// Stand-in for the COS SDK's TransferManager (com.tencent.cos.xml, not served here): upload() starts
// one COSXMLUploadTask per file.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;

public class TransferManager {
    private final CosXmlService service;

    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
    }

    /** Uploads srcPath as object cosPath of bucket; uploadId (resuming) is not supported. */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        return new COSXMLUploadTask(service, bucket, cosPath, srcPath);
    }
}
