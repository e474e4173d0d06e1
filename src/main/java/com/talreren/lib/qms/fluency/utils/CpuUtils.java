package com.talreren.lib.qms.fluency.utils;

import android.os.Build;
import android.os.Process;
import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * CPU facts for the fluency report, read from /proc and /sys. A value that cannot be read is
 * 0 (numbers) or "" (text).
 */
public class CpuUtils {
    private static long lastProcessCpuMs = -1;
    private static long lastUptimeMs = -1;

    /**
     * Highest maximum frequency of any core, in kHz.
     */
    public static int getCpuCount() {
        int max = 0;
        for (int i = 0; i < getCoreCount(); i++) {
            String value = readFirstLine("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq");
            try {
                max = Math.max(max, Integer.parseInt(value.trim()));
            } catch (NumberFormatException e) {
                // this core has no frequency file
            }
        }
        return max;
    }

    public static int getCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * Share of one core's time this process used since the last call, in percent, from
     * /proc/self/stat (utime + stime, in clock ticks of 10 ms).
     */
    public static double getCpuUsage() {
        String stat = readFirstLine("/proc/self/stat");
        String[] fields = stat.substring(stat.lastIndexOf(')') + 1).trim().split("\\s+");
        if (fields.length < 13) {
            return 0;
        }
        long cpuMs;
        try {
            cpuMs = (Long.parseLong(fields[11]) + Long.parseLong(fields[12])) * 10L;
        } catch (NumberFormatException e) {
            return 0;
        }
        return usageSince(cpuMs);
    }

    /**
     * From Android O, /proc/stat is closed to apps; the process's own CPU time is used instead.
     */
    public static double getCpuUsageForO() {
        return usageSince(Process.getElapsedCpuTime());
    }

    public static String getCpuName() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Hardware") || line.startsWith("model name")) {
                    return line.substring(line.indexOf(':') + 1).trim();
                }
            }
        } catch (IOException e) {
            // no cpuinfo
        }
        return Build.HARDWARE;
    }

    public static String getCpuArchitecture() {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 ? abis[0] : "";
    }

    private static synchronized double usageSince(long cpuMs) {
        long uptimeMs = SystemClock.uptimeMillis();
        double usage = 0;
        if (lastProcessCpuMs >= 0 && uptimeMs > lastUptimeMs) {
            usage = 100.0 * (cpuMs - lastProcessCpuMs) / (uptimeMs - lastUptimeMs);
        }
        lastProcessCpuMs = cpuMs;
        lastUptimeMs = uptimeMs;
        return Math.max(0, usage);
    }

    private static String readFirstLine(String path) {
        if (!new File(path).canRead()) {
            return "";
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line = reader.readLine();
            return line == null ? "" : line;
        } catch (IOException e) {
            return "";
        }
    }
}
