/*
 * Picks the maker's system from Build.MANUFACTURER, lower-cased and matched by substring in a
 * fixed order, then reads that system's version from its own system property.
 */
package com.talreren.base.util;

import android.os.Build;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * The phone maker's system (ROM) and its version, read from the maker's system properties.
 */
public class RomUtils {

    public enum RomType {
        EMUI, MIUI, OPPO, VIVO, OTHER
    }

    public static class Rom {
        private final RomType type;
        private final String version;

        Rom(RomType type, String version) {
            this.type = type;
            this.version = version;
        }

        public RomType getType() {
            return type;
        }

        /**
         * Same value as getType.
         */
        public RomType getRomType() {
            return type;
        }

        public String getVersion() {
            return version;
        }
    }

    public static Rom getRom() {
        // A null manufacturer becomes "" and falls through to OTHER with an empty version.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        // Huawei and Honor devices are both reported as EMUI.
        if (maker.contains("huawei") || maker.contains("honor")) {
            return new Rom(RomType.EMUI, property("ro.build.version.emui"));
        }
        if (maker.contains("xiaomi")) {
            return new Rom(RomType.MIUI, property("ro.miui.ui.version.name"));
        }
        if (maker.contains("oppo")) {
            return new Rom(RomType.OPPO, property("ro.build.version.opporom"));
        }
        if (maker.contains("vivo")) {
            return new Rom(RomType.VIVO, property("ro.vivo.os.version"));
        }
        return new Rom(RomType.OTHER, "");
    }

    private static String property(String key) {
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection; any
            // failure there, or a property that is not set, gives "".
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
