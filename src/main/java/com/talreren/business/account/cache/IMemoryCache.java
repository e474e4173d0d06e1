/*
 * Declares an empty generic interface; implementers name their cached value type through T.
 */
package com.talreren.business.account.cache;

public interface IMemoryCache<T> {
}
