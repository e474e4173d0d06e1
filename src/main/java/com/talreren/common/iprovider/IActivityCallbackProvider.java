package com.talreren.common.iprovider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * App-level hooks on the activity lifecycle (/app/provider/ActivityCallbackProvider), called by
 * BaseApplication for every created and destroyed activity.
 */
public interface IActivityCallbackProvider extends IProvider {

    void attachActivity(Activity activity);

    void onActivityDestroyed(Activity activity);
}
