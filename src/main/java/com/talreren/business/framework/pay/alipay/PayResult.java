/*
 * Parses the map returned by Alipay's payV2 into resultStatus, result and memo. Keys are matched
 * exactly and any other key is ignored. A null map or an absent key leaves the field null.
 */
package com.talreren.business.framework.pay.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * @Desc: 支付宝支付结果
 */
public class PayResult {
    public String resultStatus;
    public String result;
    public String memo;

    public String getResultStatus() {
        return resultStatus;
    }

    public PayResult(Map<String, String> rawResult) {

        // A null map gives a null resultStatus, which Alipay's handler reports through onPayError.
        if (rawResult == null) {
            return;
        }

        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }

    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo
                + "};result={" + result + "}";
    }

}
