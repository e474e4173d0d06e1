// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk:wechat-sdk-android is served, but its classes fail
// bytecode verification on this JVM, VerifyError, so the dependency is dropped). A plain stand-in for a payment and
// sign-in service: it answers as a device without the WeChat client, so nothing is paid. Called members only.
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** Opening a mini program in the WeChat client. */
public class WXLaunchMiniProgram {

    public static class Req extends BaseReq {
        public static final int MINIPTOGRAM_TYPE_RELEASE = 0;

        public String userName;
        public String path;
        public int miniprogramType;
    }
}
