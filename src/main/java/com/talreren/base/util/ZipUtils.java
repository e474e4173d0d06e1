/*
 * Declares an empty utility class with no fields or methods.
 */
package com.talreren.base.util;

public class ZipUtils {
}
