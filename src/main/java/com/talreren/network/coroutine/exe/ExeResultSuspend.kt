/*
 * Subclass of ExeResultBase exposing only a protected no-argument constructor.
 */
package com.talreren.network.coroutine.exe

class ExeResultSuspend<T> protected constructor() : ExeResultBase<T>(null, null!!)
