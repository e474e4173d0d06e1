/*
 * Declares a nested callback type that hands on the request code, result code and result Intent of
 * an activity result.
 */
package com.talreren.base.frame.view;

import android.content.Intent;

/**
 * @description 跳转回调
 */
public interface IResultListenerView extends BaseView {

    /**
     * 跳转传值
     */
    interface OnActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
