package com.talreren.base.util;

import android.content.Context;

import com.google.gson.Gson;
import com.talreren.base.sharedprefs.MMKVImpl;

/**
 * The app-wide preferences, kept in one MMKV group; initMmkv must run first (BaseApplication).
 * The context arguments are kept for the callers' form; MMKV needs none after initMmkv.
 */
public class PreferenceUtil {

    private static final MMKVImpl KV = new MMKVImpl("preference_util", "");

    public static void initMmkv(Context context) {
        KV.initialize(context);
    }

    public static String getString(Context context, String key, String defValue) {
        return KV.containsKey(key) ? KV.getString(key, defValue) : defValue;
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return KV.getBoolean(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return KV.getInt(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        return KV.getLong(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        KV.putString(key, value);
    }

    /**
     * Stores strings, booleans and numbers as themselves and any other object as its JSON.
     */
    public static void putValue(Context context, String key, Object value) {
        if (value == null || value instanceof String) {
            KV.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            KV.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            KV.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            KV.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            KV.putFloat(key, (Float) value);
        } else {
            KV.putString(key, new Gson().toJson(value));
        }
    }
}
