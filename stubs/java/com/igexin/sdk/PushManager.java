// Stand-in for the Getui push SDK's PushManager (vendor AAR, not served here). It answers as a
// device on which the push service never registers: no client id, aliases are not bound.
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        Log.i("PushManager", "push service not available on this device");
    }

    /** Looked up by reflection (IgexinPushManager); the placeholder activity is never started. */
    private void registerPushActivity(Context context, Class<?> activityClass) {
    }

    /** No service: the alias can't be bound. */
    public boolean bindAlias(Context context, String alias) {
        return false;
    }

    /** No registration has happened, so there is no client id. */
    public String getClientid(Context context) {
        return null;
    }
}
