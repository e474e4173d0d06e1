package com.talreren.network.manager.zip;

import com.talreren.network.manager.ARequestManagerBuilder;

/**
 * Adds no members; holds only state from ARequestManagerBuilder.
 */
public class Zip5RequestManagerBuilder<T1, T2, T3, T4, T5> extends ARequestManagerBuilder {
}
