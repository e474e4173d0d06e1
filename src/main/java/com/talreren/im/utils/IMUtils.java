/*
 * Produces random identifiers: a random UUID's 32 hex characters with the dashes removed.
 */
package com.talreren.im.utils;

import java.util.UUID;

public class IMUtils {

    public static String generateId() {
        String id = UUID.randomUUID().toString().replace("-", "");
        return id;
    }
}
