package com.talreren.network.manager;

/**
 * Adds no members; all state comes from ARequestManagerBuilder.
 */
public class MergeDelayErrorRequestManagerBuilder<T> extends ARequestManagerBuilder {
}
