/*
 * Adapts an RxJava DefaultObserver to a Callback: each item goes to onNext, and completion or
 * error is followed by onEnd. With a null callback every event does nothing, except that an error
 * still prints its stack trace; the canceled flag is only stored and read, never checked here.
 */
package com.talreren.network.retrofit;

import com.talreren.network.Callback;

import io.reactivex.observers.DefaultObserver;

public class BaseSubscriber<T> extends DefaultObserver<T> {
    public boolean canceled;
    public Callback<T> callback;

    public BaseSubscriber(Callback<T> callback) {
        this.callback = callback;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * No observer event calls this, so onBegin reaches the callback only when a caller invokes it.
     */
    public void notifyBegin() {
        if (callback != null) {
            callback.onBegin();
        }
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    @Override
    public void onComplete() {
        if (callback != null) {
            callback.onCompleted();
            callback.onEnd();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        if (callback != null) {
            callback.onError(throwable);
            callback.onEnd();
        }
    }

    @Override
    public void onNext(T t) {
        if (callback != null) {
            callback.onNext(t);
        }
    }
}
