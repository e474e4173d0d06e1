package com.talreren.business.utils.activity;

import android.content.Intent;

/**
 * Receives the result of a launch started through ZAActivityResults.startForResult.
 */
public interface IRequestCallback {
    /**
     * @param requestCode 请求码
     * @param resultCode  请求码对应的resultCode
     * @param data        返回数据
     */
    void onResult(int requestCode, int resultCode, Intent data);
}
