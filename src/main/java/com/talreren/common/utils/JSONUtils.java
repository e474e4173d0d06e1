package com.talreren.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * JSON helpers: object to JSON text, and single values read from a JSON object text.
 */
public class JSONUtils {

    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /** The boolean under key, or null when the text is no JSON object or has no such value. */
    public static Boolean getBoolean(String json, String key) {
        JsonElement e = get(json, key);
        try {
            return e == null ? null : e.getAsBoolean();
        } catch (Exception ex) {
            return null;
        }
    }

    /** The int under key, or 0 when the text is no JSON object or has no such number. */
    public static int getInt(String json, String key) {
        JsonElement e = get(json, key);
        try {
            return e == null ? 0 : e.getAsInt();
        } catch (Exception ex) {
            return 0;
        }
    }

    private static JsonElement get(String json, String key) {
        try {
            JsonElement root = JsonParser.parseString(json);
            if (!root.isJsonObject()) {
                return null;
            }
            JsonObject object = root.getAsJsonObject();
            JsonElement e = object.get(key);
            return e == null || e.isJsonNull() ? null : e;
        } catch (Exception ex) {
            return null;
        }
    }
}
