/*
 * Checks a string against a fixed list of candidate byte arrays. A candidate matches when it has
 * the same length as the string's bytes and each of its bytes plus 8 equals the string's byte at
 * the same position. ZACodeManager passes the app signature fingerprint to matchesAny.
 */
package com.talreren.lib;

import java.util.ArrayList;

/**
 * Key比较器
 */
public class KeyChecker {

    public static ArrayList<byte[]> getCandidates() {
        ArrayList<byte[]> ret = new ArrayList<byte[]>();
        ret.add(new byte[]{});
        ret.add(new byte[]{});
        ret.add(new byte[]{});
        return ret;
    }

    public static boolean matchesAny(String key) {
        ArrayList<byte[]> candidates = getCandidates();
        boolean ret = false;
        for (byte[] candidate : candidates) {
            // Once ret is true the || short-circuits, so later candidates are not compared.
            ret = ret || matches(key, candidate);
        }
        return ret;
    }

    // seed 中每个字节加 8 后须与 key 的字节逐一相等
    public static boolean matches(String key, byte[] seed) {
        if (key == null) {
            return false;
        }
        byte[] keyBytes = key.getBytes();
        int length = seed.length;
        if (length != keyBytes.length) {
            return false;
        }
        boolean ret = true;
        for (int i = 0; i < length; i++) {
            // Example: key "AB" (bytes 65, 66) matches seed {57, 58}; the sum is computed as an
            // int, so it never wraps.
            ret = ret && (seed[i] + 8 == keyBytes[i]);
        }
        return ret;
    }
}
