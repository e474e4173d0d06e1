/*
 * Starts an activity for result by building a new ZAActivityResults for the given FragmentActivity
 * and passing it the intent, request code and callback.
 */
package com.talreren.business.utils.activity;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

/**
 * Description: activity帮助类
 */
public class ZAActivityHelper {
    public static void startActivityForResult(FragmentActivity activity, Intent intent, int requestCode, IRequestCallback callback) {
        ZAResultsFactory.create(activity).startForResult(intent, requestCode, callback);
    }

    public static class ZAResultsFactory {
        public static ZAActivityResults create(FragmentActivity activity) {
            return new ZAActivityResults(activity);
        }
    }
}
