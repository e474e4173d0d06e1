/*
 * Creates request builders that share one lifecycle provider, given at construction. The api and
 * request methods both forward to createSingleRequest.
 */
package com.talreren.network.manager;

import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Observable;

public class RequestManager {

    public LifecycleProvider lifecycleProvider;

    public RequestManager(LifecycleProvider provider) {
        this.lifecycleProvider = provider;
    }

    public <T> SingleRequestManagerBuilder<T> createSingleRequest(Observable<T> observable) {
        SingleRequestManagerBuilder<T> builder = new SingleRequestManagerBuilder<>();
        // Each call makes a fresh builder that holds its own reference to the provider, so
        // clearing it on one builder with ignoreLifecycle leaves the manager and other builders
        // unchanged.
        builder.setObservable(observable).setLifecycleProvider(lifecycleProvider);
        return builder;
    }

    /**
     * Same as createSingleRequest, the form most callers use.
     */
    public <T> SingleRequestManagerBuilder<T> api(Observable<T> observable) {
        return createSingleRequest(observable);
    }

    public <T> SingleRequestManagerBuilder<T> request(Observable<T> observable) {
        return createSingleRequest(observable);
    }

}
