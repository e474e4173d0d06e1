package com.talreren.network.utils;

import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Observable;

/**
 * Ties a request to a lifecycle, so it is disposed when the screen that made it goes away.
 */
public class LifecycleUtils {

    @SuppressWarnings("unchecked")
    public static <T> Observable<T> bindLifecycle(Observable<T> observable, LifecycleProvider provider) {
        if (observable == null || provider == null) {
            return observable;
        }
        return observable.compose(provider.<T>bindToLifecycle());
    }
}
