/*
 * Delivers IM results on the main thread. runOnMainThread runs a task at once when already on the
 * main looper and otherwise posts it to a main-looper handler. callbackSuccess and callbackError
 * wrap the caller's callback in such a task, and that task checks released when it runs, not when
 * it is queued.
 */
package com.talreren.message.im.thread;

import android.os.Handler;
import android.os.Looper;

import com.talreren.common.framework.im.callback.ICallback;

/**
 * Hands IM results back on the main thread. After release, callbackSuccess and callbackError drop
 * their results until reset is called; runOnMainThread and post always run.
 */
public class MainThreadCallbackHelper<T> {
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because release and reset may be called on another thread than the main thread,
     * where the flag is read.
     */
    public volatile boolean released;

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // On the main thread the task runs before runOnMainThread returns, so the callback
            // fires inside callbackSuccess or callbackError itself.
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public void callbackSuccess(final ICallback<T> callback, final T result) {
        // A null callback means nothing is posted at all.
        if (callback == null) {
            return;
        }
        runOnMainThread(() -> {
            // Checked inside the task, so a result queued before release and run after it is
            // dropped as well.
            if (!released) {
                callback.onSuccess(result);
            }
        });
    }

    public void callbackError(final ICallback<T> callback, final int code, final String message) {
        if (callback == null) {
            return;
        }
        runOnMainThread(() -> {
            if (!released) {
                callback.onError(code, message);
            }
        });
    }

    public void release() {
        released = true;
    }

    public void reset() {
        released = false;
    }
}
