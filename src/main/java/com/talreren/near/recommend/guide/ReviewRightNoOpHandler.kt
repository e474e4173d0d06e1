/*
 * A stateless singleton for the right listener's proxy; any invoked method does nothing and
 * returns Unit.
 */
package com.talreren.near.recommend.guide

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

object ReviewRightNoOpHandler : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any? {
        return Unit
    }
}
