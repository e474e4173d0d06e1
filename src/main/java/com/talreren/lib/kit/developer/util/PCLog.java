/*
 * Declares an empty public class with no fields or methods.
 */
package com.talreren.lib.kit.developer.util;

public class PCLog {
}
