package com.talreren.zaloggo.api;

import android.content.Context;

import java.io.File;

/**
 * Where ZALoggo keeps its files: path holds one file a day, cachePath the copies handed to send.
 */
public final class Config {

    private final String path;
    private final String cachePath;

    private Config(String path, String cachePath) {
        this.path = path;
        this.cachePath = cachePath;
    }

    public String getPath() {
        return path;
    }

    public String getCachePath() {
        return cachePath;
    }

    public static final class Builder {
        private String path;
        private String cachePath;

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setCachePath(String cachePath) {
            this.cachePath = cachePath;
            return this;
        }

        /**
         * Paths left unset fall back to ZALoggo under the app's files and cache folders.
         */
        public Config build(Context context) {
            String logPath = path != null ? path : new File(context.getFilesDir(), "ZALoggo").getAbsolutePath();
            String copyPath = cachePath != null ? cachePath : new File(context.getCacheDir(), "ZALoggo").getAbsolutePath();
            return new Config(logPath, copyPath);
        }
    }
}
