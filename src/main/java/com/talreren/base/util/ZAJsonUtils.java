/*
 * Parses a JSON string into the given Type with a new Gson instance, printing the stack trace and
 * returning null if parsing throws.
 */
package com.talreren.base.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class ZAJsonUtils {
    public static <T> T fromJson(String json, Type type) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
