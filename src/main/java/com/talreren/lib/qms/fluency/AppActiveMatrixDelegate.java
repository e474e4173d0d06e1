/*
 * Tracks the current screen for the fluency figures. init registers activity lifecycle callbacks
 * once per process, and only when given a non-null application. Of those callbacks only
 * onActivityResumed does anything: it stores the resumed activity's class name in currentScene.
 * getCurrentScene reads that value and may be called from any thread.
 */
package com.talreren.lib.qms.fluency;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Knows the current scene, i.e. the class name of the activity last resumed, so fluency figures
 * can be told apart by screen.
 */
public enum AppActiveMatrixDelegate {
    INSTANCE;

    /**
     * Volatile because lifecycle callbacks write it while readers may be on other threads; it
     * stays empty until the first activity resumes after init.
     */
    private volatile String currentScene = "";
    /**
     * Read and written only inside synchronized init; it stops a second call from registering the
     * callbacks again.
     */
    private boolean initialized;

    public synchronized void init(Application application) {
        if (initialized || application == null) {
            return;
        }
        initialized = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // The fully qualified name is stored, e.g. com.example.ui.MainActivity, so two
                // activities with the same simple name stay distinct.
                currentScene = activity.getClass().getName();
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public String getCurrentScene() {
        return currentScene;
    }
}
