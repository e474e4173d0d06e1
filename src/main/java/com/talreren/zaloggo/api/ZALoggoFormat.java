package com.talreren.zaloggo.api;

import com.talreren.log.StackTraceUtils;

public final class ZALoggoFormat {

    private static final String LEVELS = "??VDIWEA";

    private ZALoggoFormat() {
    }

    /**
     * A code log as a LogSidJson of type "code": content "I/module: log", shortStack the location
     * of the caller offset frames above the one calling this.
     */
    public static String getCodeLog(int level, String module, String log, int offset) {
        String location = StackTraceUtils.getCallerLocation(offset + 1);
        return new LogSidJson(levelName(level) + "/" + (module == null ? "" : module) + ": " + log,
                "code", System.currentTimeMillis(), null, location).toString();
    }

    static char levelName(int level) {
        return level >= 0 && level < LEVELS.length() ? LEVELS.charAt(level) : '?';
    }
}
