/*
 * Declares an empty class with no fields or methods.
 */
package com.talreren.common.utils;

public class BitmapBlurUtils {
}
