/*
 * No-op base callback: subclasses override only the events they need, and every other event does
 * nothing.
 */
package com.talreren.lib.qms.fluency.use_case;

/**
 * 和使用场景交互的回调
 */
public class Callback<T> {
    public void onStart() {
    }

    public void onFinish() {
    }

    public void onComplete() {
    }

    public void onError(Throwable t) {
    }

    public void onNext(T data) {
    }
}
