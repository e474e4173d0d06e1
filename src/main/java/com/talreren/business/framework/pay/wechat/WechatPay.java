/*
 * Starts a payment through the SDK. A caller fills a Builder with an Activity and the order
 * fields, calls build(), then calls pay(). pay() creates the SDK API for that activity and app id
 * and checks that the SDK app is installed and reports a high enough API level. Each problem is
 * reported either to the callback or as a toast. It then copies the stored fields into a PayReq
 * and sends it. The payment outcome is delivered later by the SDK, not returned from pay().
 */
package com.talreren.business.framework.pay.wechat;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talreren.base.util.ToastUtils;
import com.talreren.business.R;
import com.talreren.common.application.BaseApplication;

public class WechatPay {
    public Activity activity;
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
    /**
     * Created anew on every pay() call, so it stays null until pay() first runs.
     */
    public IWXAPI wxApi;
    public WeChatPayCallback callback;

    /**
     * Copies every builder field except wxApi, which only pay() sets.
     */
    private WechatPay(Builder builder) {
        this.activity = builder.activity;
        this.appId = builder.appId;
        this.partnerId = builder.partnerId;
        this.prepayId = builder.prepayId;
        this.packageValue = builder.packageValue;
        this.nonceStr = builder.nonceStr;
        this.timeStamp = builder.timeStamp;
        this.sign = builder.sign;
        this.callback = builder.callback;
    }

    public void pay() {
        wxApi = WXAPIFactory.createWXAPI(activity, appId);
        if (!wxApi.isWXAppInstalled()) {
            // A non-null callback replaces the default toast, so the caller decides how to show
            // the string resource.
            if (callback != null) {
                callback.onError(R.string.wechat_not_installed);
            } else {
                ToastUtils.showToastRes(BaseApplication.getContext(), R.string.wechat_not_installed);
            }
        } else if (wxApi.getWXAppSupportAPI() < 570425345) {
            // Reached only when the SDK app is installed but its reported API level is below the
            // fixed minimum.
            if (callback != null) {
                callback.onError(R.string.wechat_version_not_supported);
            } else {
                ToastUtils.showToastRes(BaseApplication.getContext(), R.string.wechat_version_not_supported);
            }
        }
        PayReq payReq = new PayReq();
        payReq.appId = appId;
        payReq.partnerId = partnerId;
        payReq.prepayId = prepayId;
        // A null or empty package value falls back to the fixed "Sign=WXPay" string. Any non-empty
        // value is passed through unchanged.
        payReq.packageValue = TextUtils.isEmpty(this.packageValue) ? "Sign=WXPay" : this.packageValue;
        payReq.nonceStr = nonceStr;
        payReq.timeStamp = timeStamp;
        payReq.sign = sign;
        // sendReq hands the request over to the SDK app; nothing about the outcome comes back
        // through this method.
        wxApi.sendReq(payReq);

    }

    /**
     * Receives a string resource id saying why the payment could not start.
     */
    public interface WeChatPayCallback {
        void onError(@StringRes int errorResId);
    }

    /**
     * 构造器，流式传参
     */
    public static final class Builder {
        public Activity activity;
        public String appId;
        public String partnerId;
        public String prepayId;
        public String packageValue;
        public String nonceStr;
        public String timeStamp;
        public String sign;
        public WeChatPayCallback callback;

        /**
         * The activity is the only constructor argument. Fields whose setters are never called
         * stay null, and callback has no setter, so it is set only by assigning the public field.
         */
        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAppId(String val) {
            appId = val;
            return this;
        }

        public Builder setPartnerId(String val) {
            partnerId = val;
            return this;
        }

        public Builder setPrepayId(String val) {
            prepayId = val;
            return this;
        }

        public Builder setPackageValue(String val) {
            packageValue = val;
            return this;
        }

        public Builder setNonceStr(String val) {
            nonceStr = val;
            return this;
        }

        public Builder setTimeStamp(String val) {
            timeStamp = val;
            return this;
        }

        public Builder setSign(String val) {
            sign = val;
            return this;
        }

        /**
         * Each call builds a new WechatPay from the current field values. Setter calls made
         * afterwards do not change instances already built.
         */
        public WechatPay build() {
            return new WechatPay(this);
        }
    }
}
