/*
 * Receives the payment SDK's callbacks when control comes back to the app. Both onCreate and
 * onNewIntent hand the incoming intent to the SDK's handleIntent with this activity as handler,
 * and the SDK then calls onResp. onResp logs every response to two logging channels. Only for
 * payment responses does it rebroadcast the error code and message as a local broadcast and close
 * the activity.
 */
package com.talreren.business.framework.pay.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talreren.lib.datasystem.DataSystem;
import com.talreren.log.LogUtils;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Assigned in onCreate, and onNewIntent reads it, so it is set before any later intent is
     * handled.
     */
    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() matched to the latest callback when the
        // existing activity is reused.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * Requests from the SDK are ignored; only responses are acted on.
     */
    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        String errStr = resp.errStr;
        String codeMessage = "";
        int type = resp.getType();
        int errCode = resp.errCode;
        // Maps the SDK result code to a readable label used only in the log. Any code outside -6
        // to 0 leaves the label as the initial empty string.
        switch (errCode) {
            case -6:
                codeMessage = "ERR_BAN，签名有误";
                break;
            case -5:
                codeMessage = "不支持错误";
                break;
            case -4:
                codeMessage = "认证被否决";
                break;
            case -3:
                codeMessage = "发送失败";
                break;
            case -2:
                codeMessage = "用户取消";
                break;
            case -1:
                codeMessage = "一般错误";
                break;
            case 0:
                codeMessage = "正确返回";
                break;
        }
        String transaction = resp.transaction;
        String logMessage = "WxPay onPayFinish ==> errCode: " + errCode + "，codeMessage：" + codeMessage + "，errStr: " + errStr + "，transaction: " + transaction;
        DataSystem.newNamedCodeBuilder("pay")
                .setLevel(4)
                .log(logMessage);
        LogUtils.debug("WXPayEntryActivity", logMessage);
        // 5 is the response type of a pay request
        if (type == 5) {
            // Receivers registered for this action through LocalBroadcastManager get the errCode
            // and errStr extras. Responses of other types leave the activity open.
            Intent intent = new Intent("com.talreren.near.android.action.wechatPayCallback");
            intent.putExtra("errCode", resp.errCode);
            intent.putExtra("errStr", resp.errStr);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            finish();
        }
    }
}
