/*
 * Creates UseCaseBuilders that are preloaded with a use case and with the lifecycle provider given
 * at construction. The provider is held weakly, so the manager does not keep an Activity or
 * Fragment alive. Once the provider is collected, new builders get null and their streams run
 * unbound. useCase and setUseCase simply delegate to createBuilder.
 */
package com.talreren.lib.qms.fluency.use_case;

import com.trello.rxlifecycle3.LifecycleProvider;

import java.lang.ref.WeakReference;

public class UseCaseManager {

    public WeakReference<LifecycleProvider> lifecycleRef;

    public UseCaseManager(LifecycleProvider provider) {
        lifecycleRef = new WeakReference<>(provider);
    }

    public <T> UseCaseBuilder<T> createBuilder(UseCase<T> useCase) {
        UseCaseBuilder<T> builder = new UseCaseBuilder<>();
        builder.setLifecycleProvider(lifecycleRef.get())
                .fromUseCase(useCase);
        return builder;
    }

    /**
     * Same as createBuilder, the forms the callers use.
     */
    public <T> UseCaseBuilder<T> useCase(UseCase<T> useCase) {
        return createBuilder(useCase);
    }

    public <T> UseCaseBuilder<T> setUseCase(UseCase<T> useCase) {
        return createBuilder(useCase);
    }
}
