package com.talreren.common.utils;

/**
 * Has no members. The transition callback is kept in SharedElementUtils$1.
 */
public class SharedElementUtils {
}
