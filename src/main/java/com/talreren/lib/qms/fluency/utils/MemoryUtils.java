/*
 * Reports the device's total RAM in bytes. On API 16 and above it asks ActivityManager; otherwise
 * it scans /proc/meminfo. findMemInfoValue looks for a line that starts with the given key and
 * passes the match position to parseIntOnLine, which reads the number that follows. Each of these
 * helpers returns -1 when it finds nothing.
 */
package com.talreren.lib.qms.fluency.utils;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.io.FileInputStream;
import java.io.IOException;

public class MemoryUtils {

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static long getTotalMemory(Context context) {
        // Stays -1 only if opening or closing /proc/meminfo fails; a key that is not found yields
        // -1 * 1024 = -1024.
        long memSize = -1;
        //Android 4.1版本以上
        if (Build.VERSION.SDK_INT >= 16) {
            ActivityManager          am  = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            memSize = mi.totalMem;
        } else {
            try {
                FileInputStream stream = new FileInputStream("/proc/meminfo");
                try {
                    // meminfo reports kB, so "MemTotal: 2048000 kB" gives 2048000 * 1024 =
                    // 2097152000 bytes.
                    memSize = findMemInfoValue("MemTotal", stream) * 1024L;
                } finally {
                    stream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return memSize;
    }

    public static int findMemInfoValue(String s, FileInputStream stream) {
        // Only the first read, at most 1024 bytes, is scanned, so the key must appear near the
        // start of the file.
        byte[] buffer = new byte[1024];
        try {
            int numRead = stream.read(buffer);
            for (int i = 0; i < numRead; i++) {
                // A key may match at the start of the buffer or right after a newline; i moves
                // past the newline so the comparison starts at the line's first byte.
                if (buffer[i] == '\n' || i == 0) {
                    if (buffer[i] == '\n') i++;
                    for (int j = i; j < numRead; j++) {
                        int offset = j - i;
                        if (buffer[j] != s.charAt(offset)) break;
                        // Returns on the key's last character, passing that index so parsing
                        // begins inside the matched line.
                        if (offset == s.length() - 1)
                            return parseIntOnLine(buffer, j);
                    }
                }
            }
        } catch (IOException e) {
            return -1;
        } catch (NumberFormatException e) {
            return -1;
        }
        return -1;
    }

    // Parses the first run of digits before the end of the line, or returns -1 if there is none.
    public static int parseIntOnLine(byte[] buffer, int offset) {
        int result = -1;
        int end    = buffer.length;
        int i      = offset;
        while (i < end && buffer[i] != '\n') {
            if (Character.isDigit(buffer[i])) {
                int j = i + 1;
                while (j < end && Character.isDigit(buffer[j])) j++;
                // This String constructor uses 0 as the high byte, turning bytes i to j-1 directly
                // into chars; the digits "2048000" parse to 2048000.
                result = Integer.parseInt(new String(buffer, 0, i, j - i));
                break;
            }
            i++;
        }
        return result;
    }

}
