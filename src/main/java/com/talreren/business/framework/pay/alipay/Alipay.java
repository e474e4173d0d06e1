/*
 * Runs an Alipay SDK payment and reports the outcome to a listener on the main thread. pay() calls
 * PayTask.payV2 on a new background thread, because that call blocks until the payment ends. It
 * then posts the returned map to a main-looper Handler, which wraps it in PayResult, logs it, and
 * maps its status code to success, cancel or error. Instances are built through Builder, which
 * supplies the activity, order string and listener.
 */
package com.talreren.business.framework.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.talreren.lib.datasystem.DataSystem;
import com.talreren.log.LogUtils;

import java.util.Map;

/**
 * @Desc: 支付宝支付
 */
public class Alipay {

    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whichever thread the
     * payment ran on.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String payResultInfo = "Alipay onPayFinish ==> payResult: " + payResult.toString();
            DataSystem.newNamedCodeBuilder("pay").setLevel(4)
                    .log(payResultInfo);
            LogUtils.debug("Alipay", payResultInfo);

            // 支付宝支付结果码
            String resultStatus = payResult.getResultStatus();
            // Logging happens before this check, so a result is recorded even when no listener was
            // set.
            if (listener == null) {
                return;
            }
            // "9000" means success and "6001" means user cancel. Any other code, including a null
            // status, is passed to onPayError unchanged.
            if (TextUtils.equals(resultStatus, "9000")) {
                listener.onPaySuccess();
            } else if (TextUtils.equals(resultStatus, "6001")) {
                listener.onPayCancel();
            } else {
                listener.onPayError(resultStatus);
            }
        }
    };

    public Activity    activity;
    public String      orderInfo;
    public OnAlipayListener listener;

    /**
     * Each call starts its own thread and payment, and each posts its own result message.
     */
    public void pay() {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // The true argument asks the SDK to show its loading UI while paying.
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Copies the builder's three values. If setOrderInfo or setListener was never called, that
     * field stays null.
     */
    private Alipay(Builder builder) {
        activity = Builder.getActivity(builder);
        orderInfo = Builder.getOrderInfo(builder);
        listener = Builder.getListener(builder);
    }

    public static final class Builder {
        public Activity activity;

        public String   orderInfo;

        public OnAlipayListener listener;

        public Builder(Activity activity){
            this.activity = activity;
        }

        public Builder setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
            return this;
        }

        public Builder setListener(OnAlipayListener listener) {
            this.listener = listener;
            return this;
        }

        public Alipay build() {
            return new Alipay(this);
        }

        public static Activity getActivity(Builder builder) {
            return builder.activity;
        }

        public static String getOrderInfo(Builder builder) {
            return builder.orderInfo;
        }

        public static OnAlipayListener getListener(Builder builder) {
            return builder.listener;
        }
    }

    /**
     * 支付回调
     */
    public interface OnAlipayListener {
        void onPaySuccess();
        void onPayError(String errCode);
        void onPayCancel();
    }

}
