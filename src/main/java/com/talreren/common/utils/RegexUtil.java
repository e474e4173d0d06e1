package com.talreren.common.utils;

import java.util.regex.Pattern;

/**
 * Patterns that input fields check text against.
 */
public class RegexUtil {

    /**
     * Letters, digits and ASCII punctuation only: the shape of a pasted account, number or link,
     * which an input method's word commit (e.g. Chinese characters) does not have.
     */
    public static final Pattern PASTE_PATTERN = Pattern.compile("[\\x21-\\x7E\\s]+");

    public static boolean matchesPattern(CharSequence text) {
        return text != null && PASTE_PATTERN.matcher(text).matches();
    }
}
