/*
 * Activity that hands itself to GTServiceManager after the base onCreate; IgexinPushManager
 * registers this class with PushManager during init.
 */
package com.talreren.push.view;

import android.app.Activity;
import android.os.Bundle;

import com.igexin.sdk.GTServiceManager;

/**
 * Sdk 所需要的占位 Activity
 */
public class PushDynamicActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GTServiceManager.getInstance().onActivityCreate(this);
    }
}
