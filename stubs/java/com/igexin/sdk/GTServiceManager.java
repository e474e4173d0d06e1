// Stand-in for the Getui push SDK's GTServiceManager (vendor AAR, not served here): there is no
// push service to hand the placeholder activity to.
package com.igexin.sdk;

import android.app.Activity;

public class GTServiceManager {
    private static final GTServiceManager INSTANCE = new GTServiceManager();

    public static GTServiceManager getInstance() {
        return INSTANCE;
    }

    public void onActivityCreate(Activity activity) {
    }
}
