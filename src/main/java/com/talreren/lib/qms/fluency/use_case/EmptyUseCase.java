/*
 * Use case that always returns null, which the builder delivers as onNext(null).
 */
package com.talreren.lib.qms.fluency.use_case;

/**
 * 无返回值的使用场景
 */
public class EmptyUseCase extends UseCase<Object> {

    @Override
    public Object execute() {
        return null;
    }

}
