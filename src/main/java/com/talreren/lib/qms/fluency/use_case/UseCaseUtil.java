/*
 * Creates a manager with no lifecycle provider, so its streams are never lifecycle-bound.
 */
package com.talreren.lib.qms.fluency.use_case;

/**
 * 一个不感知生命周期的Manager
 */
public class UseCaseUtil {

    public static UseCaseManager createManager() {
        return new UseCaseManager(null);
    }

}
