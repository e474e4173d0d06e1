package com.talreren.common.framework.use_case;

/**
 * A piece of work run off the main thread by a UseCaseBuilder; exe() returns its result (null is
 * allowed and reaches the callback as onNext(null)).
 */
public abstract class UseCase<T> {

    public abstract T exe();

}
