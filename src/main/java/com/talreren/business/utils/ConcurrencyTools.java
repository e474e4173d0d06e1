package com.talreren.business.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs short background jobs (e.g. LocationPresenter's location handling) on a shared pool.
 */
public final class ConcurrencyTools {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private ConcurrencyTools() {
    }

    public static void execute(Runnable runnable) {
        if (runnable != null) {
            EXECUTOR.execute(runnable);
        }
    }
}
