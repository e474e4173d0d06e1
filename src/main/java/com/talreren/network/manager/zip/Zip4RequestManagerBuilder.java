package com.talreren.network.manager.zip;

import com.talreren.network.manager.ARequestManagerBuilder;

/**
 * Adds no members; holds only state from ARequestManagerBuilder.
 */
public class Zip4RequestManagerBuilder<T1, T2, T3, T4> extends ARequestManagerBuilder {
}
