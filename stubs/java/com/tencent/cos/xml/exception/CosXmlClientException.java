// Stand-in for the COS SDK's CosXmlClientException (com.tencent.cos.xml, not served here): the
// upload failed on this side (file, credentials, connection).
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
