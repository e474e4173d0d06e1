/*
 * Declares a class with no fields or methods.
 */
package com.talreren.im.utils;

public class CodeUtils {
}
