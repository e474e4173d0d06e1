/*
 * Base class for IntentService subclasses that do their work in the foreground under a default
 * indeterminate progress notification. Callers start it through launchForeground, which goes
 * through ContextCompat.startForegroundService. Each onHandleIntent call lazily creates one shared
 * ForegroundDelegate and starts it, and onDestroy stops it if it was ever created. Subclasses must
 * call super in the annotated callbacks, or the start and stop steps are skipped.
 */
package com.talreren.business.compat;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.talreren.common.R;
import com.talreren.log.LogUtils;

public abstract class ForegroundIntentService extends IntentService {

    public static void launchForeground(Context context, Intent intent) {
        ContextCompat.startForegroundService(context, intent);
    }

    public ForegroundIntentService(String name) {
        super(name);
        LogUtils.warn("ForegroundIntentService", getClass().getSimpleName() + "construction");
    }

    public ForegroundDelegate delegate;

    /**
     * Creates the delegate at most once per instance, so every later start and stop acts on the
     * same notification and id.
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
        super.onCreate();
        LogUtils.warn("ForegroundIntentService", getClass().getSimpleName() + "onCreate");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a service that is destroyed before any intent reached
        // onHandleIntent.
        if (delegate != null) delegate.stop();
        LogUtils.warn("ForegroundIntentService", getClass().getSimpleName() + "onDestroy");
    }

    @CallSuper
    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // Runs on the worker thread before the subclass's own work when super is called first, so
        // foreground state is in place while the intent is handled.
        this.delegate = getDelegate();
        delegate.start();
        LogUtils.warn("ForegroundIntentService", getClass().getSimpleName() + "onHandleIntent");
    }
}
