/*
 * Crash callback for the xCrash library: onCrash parses the tombstone at logPath, together with
 * the emergency text, into a string map and wraps it in a JSONObject.
 */
package com.talreren.lib.qms.anr;

import java.util.Map;

import org.json.JSONObject;

import xcrash.ICrashCallback;
import xcrash.TombstoneParser;

public class AnrManager implements ICrashCallback{

    private AnrManager() {
    }

    // lazy
    public static class Holder {
        /**
         * Built by Holder's static initializer on the first access to Holder.INSTANCE.
         */
        public static final AnrManager INSTANCE;
        static {
            INSTANCE = new AnrManager();
        }
    }

    @Override
    public void onCrash(String logPath, String emergency) throws Exception {
        Map<String, String> stringStringMap = TombstoneParser.parse(logPath, emergency);
        JSONObject jsonObject = new JSONObject(stringStringMap);
        jsonObject.toString();
    }
}
