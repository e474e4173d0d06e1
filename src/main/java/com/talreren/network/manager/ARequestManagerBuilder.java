package com.talreren.network.manager;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.talreren.network.utils.LifecycleUtils;

import io.reactivex.Observable;

/**
 * Base for the request builders: holds the lifecycle provider and delay-error flag, and setters
 * return this so calls chain.
 */
public class ARequestManagerBuilder {

    public LifecycleProvider lifecycleProvider;
    public boolean delayError = false;

    /**
     * Reads lifecycleProvider when called, so a provider set later is still the one used.
     */
    public <T> Observable<T> applyLifecycle(Observable<T> observable) {
        return LifecycleUtils.bindLifecycle(observable, lifecycleProvider);
    }

    public ARequestManagerBuilder setDelayError(boolean delayError) {
        this.delayError = delayError;
        return this;
    }

    public ARequestManagerBuilder setLifecycleProvider(LifecycleProvider provider) {
        this.lifecycleProvider = provider;
        return this;
    }
}
