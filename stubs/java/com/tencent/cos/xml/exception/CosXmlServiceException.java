// Stand-in for the COS SDK's CosXmlServiceException (com.tencent.cos.xml, not served here): the
// storage server refused the upload.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    private final int statusCode;

    public CosXmlServiceException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() { return statusCode; }
}
