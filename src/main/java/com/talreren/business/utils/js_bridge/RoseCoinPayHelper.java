/*
 * Routes a native payment request from the web bridge by pay-way code and reports the outcome to
 * the given Callback as a JSON object with code and msg. Only code 13 starts a real payment: it
 * goes through an Alipay builder whose listener feeds one of three private reply helpers. Code 7
 * and any other value reply at once with code -1. Replies use 0 for success, -1 for failure or an
 * unsupported way, and 1 for cancel, and every reply is skipped when the callback is null.
 */
package com.talreren.business.utils.js_bridge;

import android.app.Activity;

import com.talreren.business.framework.pay.alipay.Alipay;
import com.talreren.common.web.h5.js_bridge.Callback;
import com.talreren.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 玫瑰币支付工具类
 */
public class RoseCoinPayHelper {

    private static final String TAG = "RoseCoinPayHelper";

    /**
     * 启动原生支付
     *
     * @param activity  Activity
     * @param payWay    支付方式 13=支付宝 7=微信
     * @param orderInfo 订单信息字符串
     * @param callback  支付结果回调
     */
    public static void startPay(Activity activity, int payWay, String orderInfo, Callback callback) {
        LogUtils.info(TAG, "startPay: payWay=" + payWay + ", orderInfo=" + orderInfo);
        if (payWay == 13) {
            // 支付宝支付
            startAlipay(activity, orderInfo, callback);
        } else if (payWay == 7) {
            // 微信支付 - 暂不支持
            if (callback != null) {
                // If building the reply throws, the exception is only printed and the caller
                // receives no reply at all.
                try {
                    JSONObject errorObj = new JSONObject();
                    errorObj.put("code", -1);
                    errorObj.put("msg", "微信支付暂不支持");
                    callback.apply(errorObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (callback != null) {
                try {
                    JSONObject errorObj = new JSONObject();
                    errorObj.put("code", -1);
                    errorObj.put("msg", "不支持的支付方式");
                    callback.apply(errorObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 启动支付宝支付
     *
     * @param activity  Activity
     * @param orderInfo 订单信息字符串
     * @param callback  支付结果回调
     */
    private static void startAlipay(Activity activity, String orderInfo, Callback callback) {
        // The listener captures callback, so whichever outcome the payment flow reports later is
        // forwarded to the same caller that started it.
        Alipay alipay = new Alipay.Builder(activity)
                .setOrderInfo(orderInfo)
                .setListener(new Alipay.OnAlipayListener() {
                    @Override
                    public void onPaySuccess() {
                        LogUtils.info(TAG, "支付宝支付成功");
                        callbackSuccess(callback);
                    }

                    @Override
                    public void onPayError(String error) {
                        LogUtils.info(TAG, "支付宝支付失败: " + error);
                        // The error text is prefixed, so an error "x" reaches the page as msg
                        // "支付失败: x".
                        callbackFail(callback, "支付失败: " + error);
                    }

                    @Override
                    public void onPayCancel() {
                        LogUtils.info(TAG, "支付宝支付取消");
                        callbackCancel(callback);
                    }
                })
                .build();
        alipay.pay();
    }

    /**
     * 回调支付成功
     */
    private static void callbackSuccess(Callback callback) {
        if (callback != null) {
            try {
                JSONObject result = new JSONObject();
                result.put("code", 0);
                result.put("msg", "支付成功");
                callback.apply(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 回调支付失败
     */
    private static void callbackFail(Callback callback, String msg) {
        if (callback != null) {
            try {
                JSONObject result = new JSONObject();
                result.put("code", -1);
                // A null msg falls back to the default failure text; coming from onPayError, msg
                // is never null because the prefix is always concatenated.
                result.put("msg", msg != null ? msg : "支付失败");
                callback.apply(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 回调支付取消
     */
    private static void callbackCancel(Callback callback) {
        if (callback != null) {
            try {
                JSONObject result = new JSONObject();
                // Cancel uses code 1, distinct from the -1 used for failure, so the page can tell
                // a user cancel apart from an error.
                result.put("code", 1);
                result.put("msg", "用户取消支付");
                callback.apply(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
