// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk:wechat-sdk-android is served, but its classes fail
// bytecode verification on this JVM, VerifyError, so the dependency is dropped). A plain stand-in for a payment and
// sign-in service: it answers as a device without the WeChat client, so nothing is paid. Called members only.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** The app's handle on the WeChat client. */
public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    int getWXAppSupportAPI();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
