/*
 * Base class for Services that enter the foreground as soon as they are created, using the same
 * lazily built indeterminate notification as the intent-service base. onDestroy leaves the
 * foreground and removes the notification.
 */
package com.talreren.business.compat;

import android.app.Service;

import androidx.annotation.CallSuper;

import com.talreren.common.R;
import com.talreren.log.LogUtils;

public abstract class ForegroundService extends Service {

    public ForegroundService() {
        LogUtils.warn("ForegroundService", getClass().getSimpleName() + "construction");
    }

    public ForegroundDelegate delegate;

    /**
     * Builds the delegate once per instance and returns it on every later call, so onCreate and
     * onDestroy share one notification.
     */
    public final ForegroundDelegate getDelegate() {
        if (delegate == null) {
            ForegroundDelegate.Builder builder = new ForegroundDelegate.Builder(this)
                    .setSmallIcon(R.mipmap.b)
                    .setTitle(getString(R.string.g))
                    .setProgressMax(0)
                    .setProgress(0)
                    .setIndeterminate(true)
                    .setText(getString(R.string.f));

            delegate = new ForegroundDelegate(builder);
        }
        return delegate;
    }

    @CallSuper
    @Override
    public void onCreate() {
        // Foreground starts before super.onCreate, so it is already active when subclass code that
        // follows its super call runs.
        this.delegate = getDelegate();

        delegate.start();
        LogUtils.warn("ForegroundService", getClass().getSimpleName() + "onCreate");

        super.onCreate();
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (delegate != null) delegate.stop();
        LogUtils.warn("ForegroundService", getClass().getSimpleName() + "onDestroy");
    }
}
