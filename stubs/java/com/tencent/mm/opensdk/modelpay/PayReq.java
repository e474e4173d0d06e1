// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk:wechat-sdk-android is served, but its classes fail
// bytecode verification on this JVM, VerifyError, so the dependency is dropped). A plain stand-in for a payment and
// sign-in service: it answers as a device without the WeChat client, so nothing is paid. Called members only.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** A pay request: the signed order parameters from the server. */
public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
