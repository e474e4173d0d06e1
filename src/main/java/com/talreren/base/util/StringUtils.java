/*
 * Small string predicates: null or empty checks, and regex tests for CJK ideographs and for short
 * ASCII alphanumeric strings.
 */
package com.talreren.base.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static boolean isChinese(String str) {
        String regEx = "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isBlank(String value) {
        return value == null || TextUtils.isEmpty(value.trim());
    }

    public static boolean isAlphanumeric(String str) {
        // matches() tests the whole string, so this accepts 1 to 20 ASCII letters or digits:
        // "abc123" is true, while an empty or 21-character string is false.
        String regEx = "^[0-9a-zA-Z]{1,20}";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.matches();
    }
}
