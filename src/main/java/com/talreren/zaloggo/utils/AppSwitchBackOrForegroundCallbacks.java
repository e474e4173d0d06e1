/*
 * Keeps a count of started minus stopped activities and tells the single listener when that count
 * crosses between zero and one: going from 0 to 1 means foreground, and from 1 to 0 means
 * background. The other lifecycle callbacks do nothing.
 */
package com.talreren.zaloggo.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells the listener when the app goes to the foreground (first started activity) or to the
 * background (last one stopped). Register it before the first activity starts.
 */
public class AppSwitchBackOrForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Example: A starts (0 to 1, foreground), B starts (2), A stops (1), B stops (0, background).
     */
    private int startedCount;
    private AppSwitchBackOrForegroundListener listener;

    public void setListener(AppSwitchBackOrForegroundListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0 && listener != null) {
            listener.onSwitch(true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The check on startedCount keeps a stop whose start happened before registration from
        // pushing the count below zero.
        if (startedCount > 0 && --startedCount == 0 && listener != null) {
            listener.onSwitch(false);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public interface AppSwitchBackOrForegroundListener {
        void onSwitch(boolean isForeground);
    }
}
