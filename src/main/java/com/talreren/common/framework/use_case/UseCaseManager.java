/*
 * Holds a lifecycle provider weakly and gives each use case a new builder bound to it.
 */
package com.talreren.common.framework.use_case;

import com.trello.rxlifecycle3.LifecycleProvider;

import java.lang.ref.WeakReference;

/**
 * Hands a use case to a builder bound to the manager's lifecycle provider.
 */
public class UseCaseManager {

    private final WeakReference<LifecycleProvider> lifecycleRef;

    public UseCaseManager(LifecycleProvider provider) {
        lifecycleRef = new WeakReference<>(provider);
    }

    public <T> UseCaseBuilder<T> useCase(UseCase<T> useCase) {
        // Once the provider has been collected, get() yields null and the builder runs without
        // lifecycle binding.
        return new UseCaseBuilder<T>(lifecycleRef.get(), useCase);
    }

    public <T> UseCaseBuilder<T> setUseCase(UseCase<T> useCase) {
        return useCase(useCase);
    }

    public <T> UseCaseBuilder<T> execute(UseCase<T> useCase) {
        return useCase(useCase);
    }
}
