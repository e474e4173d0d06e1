/*
 * Declares an empty utility class with no fields or methods.
 */
package com.talreren.business.utils;

public class VoiceTimeUtils {
}
