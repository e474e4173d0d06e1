/*
 * Abstract unit of work whose execute method returns a single result.
 */
package com.talreren.lib.qms.fluency.use_case;

/**
 * 使用场景的基类
 */
public abstract class UseCase<T> {

    public abstract T execute();

}
