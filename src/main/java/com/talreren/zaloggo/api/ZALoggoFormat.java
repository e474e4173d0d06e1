package com.talreren.zaloggo.api;

import com.talreren.log.StackTraceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Formats a code log line for upload: one JSON object with level, module, text, time and the
 * caller's location.
 */
public class ZALoggoFormat {

    public static String getCodeLog(int level, String module, String log, int offset) {
        JSONObject json = new JSONObject();
        try {
            json.put("level", level);
            json.put("module", module);
            json.put("content", log);
            json.put("time", System.currentTimeMillis());
            json.put("location", StackTraceUtils.getCallerLocation(offset + 1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
