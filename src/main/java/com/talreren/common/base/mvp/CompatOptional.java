/*
 * Generic holder type that declares a shared empty instance and two nested interfaces with no
 * members.
 */
package com.talreren.common.base.mvp;

public class CompatOptional<T> {

    private static final CompatOptional EMPTY = new CompatOptional();

    public interface Function<T> {}

    public interface NullFunction {
    }
}
