package com.talreren.base.util;

/**
 * Base of Base64Util; no caller uses a member of it.
 */
public class CoderUtil {
}
