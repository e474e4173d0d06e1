/*
 * Registers an IActivityCallbackProvider under the ARouter path
 * /app/provider/ActivityCallbackProvider. Each of its three callbacks has an empty body, so init,
 * attach and destroy do nothing here.
 */
package com.talreren.near.application.framework.provider;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talreren.common.iprovider.IActivityCallbackProvider;

/**
 * Activity 生命周期回调
 */
@Route(path = "/app/provider/ActivityCallbackProvider")
public class ActivityCallbackProvider implements IActivityCallbackProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void attachActivity(Activity activity) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

}
