/*
 * Buffered file logger whose state is static and shared by all threads. init sets the config and
 * creates both folders. write formats a line, then, under the class lock, opens or switches to the
 * day's file and appends to it; flush pushes the buffer to disk. send runs on its own worker
 * thread: it flushes, copies the chosen days' non-empty files to the cache path and hands their
 * paths to the hook, and each step reports to the status listener.
 */
package com.talreren.zaloggo.api;

import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.talreren.log.StackTraceUtils;
import com.talreren.zaloggo.core.SendLogRunnable;
import com.talreren.zaloggo.utils.TimeUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * File logger: lines go, buffered, to one file a day in the config's path, named by the day's
 * start in milliseconds; send hands copies of chosen days' files to an upload hook.
 */
public final class ZALoggo {

    /** Reports each step (init, write, flush, send) with 0 for success or -1 for failure; send gives the file count. */
    public interface StatusListener {
        void loggoStatus(String cmd, int code);
    }

    /**
     * A single worker thread, so sends run one after another in call order.
     */
    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor();
    /**
     * SimpleDateFormat is not thread-safe, so write formats under a lock on this object.
     */
    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    private static Config config;
    private static volatile boolean debug;
    private static volatile StatusListener statusListener;
    private static BufferedWriter writer;
    /**
     * Start of the day that the open writer belongs to; it is -1 while no writer is open.
     */
    private static long writerDay = -1;

    private ZALoggo() {
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void setStatusListener(StatusListener listener) {
        statusListener = listener;
    }

    public static synchronized void init(Config cfg) {
        // Closes the previous writer so that no further lines go into the old config's folder.
        closeWriter();
        config = cfg;
        // Uses & rather than && so the cache folder is still created when the log folder fails.
        boolean ok = mkdirs(cfg.getPath()) & mkdirs(cfg.getCachePath());
        status("init", ok ? 0 : -1);
    }

    public static synchronized File getLogFileDir() {
        return new File(config == null ? "" : config.getPath());
    }

    public static void write(int priority, String tag, String log, long threadId, String threadName,
                             boolean isMainThread, int processId, String methodInfo) {
        if (debug) {
            // Clamps the priority into Log's range of 2 to 7, so 9 prints as ASSERT and 0 as
            // VERBOSE; the file line still uses levelName of the raw value.
            Log.println(Math.max(Log.VERBOSE, Math.min(priority, Log.ASSERT)), tag == null ? "ZALoggo" : tag, String.valueOf(log));
        }
        long now = System.currentTimeMillis();
        String line;
        synchronized (TIME) {
            line = TIME.format(new Date(now));
        }
        // Example: pid 1234, thread 1 named main on the main looper, priority 4 and tag Net give
        // "<time> 1234-1/main [main] I/Net: <log>", with 4 picking 'I' from "??VDIWEA".
        line += " " + processId + "-" + threadId + "/" + threadName + (isMainThread ? " [main] " : " ")
                + ZALoggoFormat.levelName(priority) + "/" + tag + (methodInfo == null ? "" : " " + methodInfo)
                + ": " + log + "\n";
        synchronized (ZALoggo.class) {
            // Lines written before init are dropped without any status report.
            if (config == null) {
                return;
            }
            try {
                long day = TimeUtils.getStartOfDay(now);
                // The first write after local midnight closes the old file and opens one named
                // after the new day; FileWriter's append flag keeps the earlier lines of that day
                // across restarts.
                if (writer == null || day != writerDay) {
                    closeWriter();
                    writer = new BufferedWriter(new FileWriter(new File(config.getPath(), String.valueOf(day)), true));
                    writerDay = day;
                }
                writer.write(line);
            } catch (IOException e) {
                // Closing after a failure makes the next write try to reopen the file.
                closeWriter();
                status("write", -1);
            }
        }
    }

    /**
     * Writes a code log with the location of the caller offset frames above the one calling this.
     */
    public static void printCodeLog(int level, String module, String log, int offset) {
        Thread thread = Thread.currentThread();
        // offset + 1 also skips this method's own frame.
        write(level, module, log, thread.getId(), thread.getName(), Looper.getMainLooper() == Looper.myLooper(),
                Process.myPid(), StackTraceUtils.getCallerLocation(offset + 1));
    }

    public static synchronized void flush() {
        if (writer == null) {
            return;
        }
        try {
            writer.flush();
            status("flush", 0);
        } catch (IOException e) {
            closeWriter();
            status("flush", -1);
        }
    }

    /**
     * For each time, copies that day's file (if it has content) into the cache path, then runs the
     * hook off the calling thread with the copies' paths.
     */
    public static void send(Long[] times, SendLogRunnable runnable) {
        SENDER.execute(() -> {
            ArrayList<String> files = new ArrayList<>();
            synchronized (ZALoggo.class) {
                if (config == null) {
                    status("send", -1);
                    return;
                }
                // Buffered lines must reach the file before it is measured and copied; flush takes
                // this same class lock, which Java lets the holding thread enter again.
                flush();
                for (Long time : times) {
                    File file = new File(config.getPath(), String.valueOf(TimeUtils.getStartOfDay(time)));
                    // Missing or empty day files are skipped, so the list handed to the hook can
                    // be empty.
                    if (!file.isFile() || file.length() == 0) {
                        continue;
                    }
                    File copy = new File(config.getCachePath(), file.getName());
                    // A failed copy is left out of the list.
                    if (copy(file, copy)) {
                        files.add(copy.getAbsolutePath());
                    }
                }
            }
            // Runs outside the lock, so writes can go on while the hook uploads.
            status("send", files.size());
            runnable.setLogFiles(files);
            runnable.run();
        });
    }

    private static boolean copy(File from, File to) {
        to.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean mkdirs(String path) {
        File dir = new File(path);
        // A folder that already exists counts as success.
        return dir.isDirectory() || dir.mkdirs();
    }

    private static void closeWriter() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
            }
            writer = null;
            writerDay = -1;
        }
    }

    private static void status(String cmd, int code) {
        // The listener is read once so that another thread clearing it between the check and the
        // call cannot cause a NullPointerException.
        StatusListener listener = statusListener;
        if (listener != null) {
            listener.loggoStatus(cmd, code);
        }
    }
}
