package com.talreren.lib;

import android.util.Base64;

/**
 * Standard Base64 (no line breaks) for key and cipher bytes.
 */
public class Base64Codec {

    public static byte[] decode(String content) {
        return Base64.decode(content, Base64.NO_WRAP);
    }

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
