package com.talreren.common.framework.use_case;

/**
 * Hears how a use case ends; every hook is a no-op, a subclass overrides what it needs.
 * Success: onStart, onNext, onComplete, onEnd. Failure: onStart, onError, onEnd.
 */
public class Callback<T> {

    public void onStart() {
    }

    public void onNext(T result) {
    }

    public void onError(Throwable e) {
    }

    public void onComplete() {
    }

    public void onEnd() {
    }
}
