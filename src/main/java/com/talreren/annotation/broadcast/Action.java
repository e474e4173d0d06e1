package com.talreren.annotation.broadcast;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that handles local broadcasts. The method takes no argument or the broadcast's
 * extras as a Bundle. BroadcastUtil.registerActivity/registerFragment bind it to the actions in
 * value; the pages whose receivers are written out by hand use it as a plain marker.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Action {
    String[] value() default {};
}
