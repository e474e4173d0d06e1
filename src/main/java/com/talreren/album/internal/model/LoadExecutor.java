package com.talreren.album.internal.model;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the MediaStore queries off the main thread, one after another, and hands each result back
 * on the main thread.
 */
final class LoadExecutor {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "album-loader");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    interface Query<T> {
        T run();
    }

    interface Result<T> {
        void deliver(T value);
    }

    private LoadExecutor() {
    }

    static <T> void load(Query<T> query, Result<T> result) {
        EXECUTOR.execute(() -> {
            T value;
            try {
                value = query.run();
            } catch (RuntimeException e) {
                // No read permission or no media provider: the caller gets no rows.
                Log.w("AlbumLoader", "query failed", e);
                value = null;
            }
            T loaded = value;
            MAIN.post(() -> result.deliver(loaded));
        });
    }
}
