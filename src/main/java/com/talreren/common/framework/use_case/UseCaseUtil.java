package com.talreren.common.framework.use_case;

import com.trello.rxlifecycle3.LifecycleProvider;

/**
 * Entry to run a UseCase: createManager() ignores lifecycles, createManagerFor/with stop the work
 * when the given activity or fragment is destroyed (null = no binding).
 */
public class UseCaseUtil {

    public static UseCaseManager createManager() {
        return new UseCaseManager(null);
    }

    public static UseCaseManager createManagerFor(LifecycleProvider provider) {
        return new UseCaseManager(provider);
    }

    public static UseCaseManager with(LifecycleProvider provider) {
        return new UseCaseManager(provider);
    }
}
