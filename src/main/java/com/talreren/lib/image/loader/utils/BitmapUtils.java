/*
 * Declares an empty public class with no fields or methods.
 */
package com.talreren.lib.image.loader.utils;

public class BitmapUtils {
}
