/*
 * Tracks whether the app has any started activity by counting lifecycle callbacks. It reports
 * foreground or background to one listener only when that count crosses zero. Only
 * onActivityStarted and onActivityStopped do any work.
 */
package com.talreren.im.core.app.change;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.talreren.log.LogUtils;

/*App进前后台回调*/
public class AppSwitchBackOrForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Number of activities started but not yet stopped.
     */
    public int activityCount;
    public AppSwitchBackOrForegroundListener listener;

    public void setListener(AppSwitchBackOrForegroundListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The count is checked before the increment, so only the 0→1 step reports foreground. For
        // example, A starts (count 1, callback true), then B starts (count 2, no callback).
        boolean forward = false;

        // An activity is going to foreground when the counter is 0.
        if (activityCount == 0) {
            forward = true;
            LogUtils.info("App is going to foreground!");
        }

        if (forward) {
            if (listener != null) {
                listener.onForegroundChanged(true);
            }
        }

        activityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        boolean backward = false;

        // The count is decremented before the check, so only the 1→0 step reports background.
        // Continuing the example, A stops (count 1, nothing) and then B stops (count 0, callback
        // false).
        activityCount--;

        // All activities are going to background when the counter is 0.
        if (activityCount == 0) {
            backward = true;
            LogUtils.info("App is going to background!");
        }

        if (backward) {
            if (listener != null) {
                listener.onForegroundChanged(false);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public interface AppSwitchBackOrForegroundListener {

        /*回调*/
        void onForegroundChanged(boolean isForeground);
    }
}
