package com.talreren.network;

/**
 * Receives the events of one request: onBegin when it is subscribed, onNext with each result,
 * then onCompleted or onError, and onEnd last. Only onNext must be overridden.
 */
public abstract class Callback<T> {

    public void onBegin() {
    }

    public abstract void onNext(T data);

    public void onCompleted() {
    }

    public void onError(Throwable throwable) {
    }

    public void onEnd() {
    }
}
