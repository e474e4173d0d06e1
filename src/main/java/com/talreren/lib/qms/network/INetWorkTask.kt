/*
 * Contract for a suspending probe whose execute returns a T or null.
 */
package com.talreren.lib.qms.network

interface INetWorkTask<T> {

    suspend fun execute(): T?
}
