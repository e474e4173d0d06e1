package com.talreren.common.utils;

import android.text.TextUtils;

/**
 * Compares dotted version names ("8.3.1", "V9.0"), segment by segment as numbers: "8.10" is newer
 * than "8.9", a missing segment counts as 0 ("8.1" equals "8.1.0"), and each segment's value is its
 * leading digits after any letter prefix such as "V" (none → 0).
 */
public class VersionUtils {

    /**
     * &lt; 0 when v1 is older than v2, 0 when equal, &gt; 0 when newer. An empty name is older than
     * any other.
     */
    public static int compare(String v1, String v2) {
        boolean empty1 = TextUtils.isEmpty(v1);
        boolean empty2 = TextUtils.isEmpty(v2);
        if (empty1 || empty2) {
            return empty1 == empty2 ? 0 : (empty1 ? -1 : 1);
        }
        String[] parts1 = v1.trim().split("\\.");
        String[] parts2 = v2.trim().split("\\.");
        int n = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < n; i++) {
            long a = i < parts1.length ? leadingNumber(parts1[i]) : 0;
            long b = i < parts2.length ? leadingNumber(parts2[i]) : 0;
            if (a != b) {
                return a < b ? -1 : 1;
            }
        }
        return 0;
    }

    private static long leadingNumber(String part) {
        int start = 0;
        while (start < part.length() && Character.isLetter(part.charAt(start))) {
            start++;
        }
        int end = start;
        while (end < part.length() && end - start < 18 && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == start ? 0 : Long.parseLong(part.substring(start, end));
    }

    /** current is the same as or newer than latest (nothing to upgrade to). */
    public static boolean isNotLowerVersion(String current, String latest) {
        return compare(current, latest) >= 0;
    }

    /** current is the same as or newer than newVersion. */
    public static boolean isUpToDate(String current, String newVersion) {
        return compare(current, newVersion) >= 0;
    }

    /** current is the same as or newer than the server's version. */
    public static boolean isLatestVersion(String current, String remote) {
        return compare(current, remote) >= 0;
    }

    /** version is minVersion or newer. */
    public static boolean isVersionAtLeast(String version, String minVersion) {
        return compare(version, minVersion) >= 0;
    }
}
