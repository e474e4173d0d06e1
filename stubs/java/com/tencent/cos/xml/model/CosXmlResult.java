// Stand-in for the COS SDK's CosXmlResult (com.tencent.cos.xml, not served here): the server's answer.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public int httpCode;
    public String accessUrl;
}
