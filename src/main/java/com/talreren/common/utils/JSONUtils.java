package com.talreren.common.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads one field out of a JSON object string (e.g. a chat message's extra). A missing field, a
 * field of another type, or text that is no JSON object gives false / 0.
 */
public class JSONUtils {

    private static JSONObject parse(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static boolean getBoolean(String json, String key) {
        JSONObject object = parse(json);
        return object != null && object.optBoolean(key, false);
    }

    public static int getInt(String json, String key) {
        JSONObject object = parse(json);
        return object == null ? 0 : object.optInt(key, 0);
    }
}
