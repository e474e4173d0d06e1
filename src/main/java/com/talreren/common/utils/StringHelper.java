/*
 * Treats null, blank, and the text null in any case with surrounding whitespace as empty.
 */
package com.talreren.common.utils;

/**
 * 判断是否为空
 */
public class StringHelper {
    public static boolean isEmptyOrNullString(String str) {
        return str == null || str.trim().equals("") || str.toLowerCase().trim().equals("null");
    }

    public static boolean isNotEmptyOrNullString(String str) {
        return !isEmptyOrNullString(str);
    }
}
