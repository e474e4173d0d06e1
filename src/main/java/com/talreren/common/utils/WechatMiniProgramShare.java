package com.talreren.common.utils;

import android.text.TextUtils;

import com.talreren.base.util.ToastUtils;
import com.talreren.common.application.BaseApplication;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Opens a WeChat mini program (router type and H5 bridge "open mini program"), through the
 * WeChat SDK with the app id the pay callback registers.
 */
public class WechatMiniProgramShare {

    private static final String APP_ID = "WECHAT_APP_ID";

    private static volatile WechatMiniProgramShare instance;

    public static WechatMiniProgramShare getInstance() {
        if (instance == null) {
            synchronized (WechatMiniProgramShare.class) {
                if (instance == null) {
                    instance = new WechatMiniProgramShare();
                }
            }
        }
        return instance;
    }

    /**
     * @param userName the mini program's original id
     * @param path     page path inside it (may be empty: its home page)
     * @return whether the request went to WeChat
     */
    public boolean openMiniProgram(String userName, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.getContext(), APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToastText(BaseApplication.getContext(), "未检测到微信客户端");
            return false;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        return api.sendReq(req);
    }
}
