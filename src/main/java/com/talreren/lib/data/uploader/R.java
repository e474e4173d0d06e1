package com.talreren.lib.data.uploader;

public final class R {

    public static final class string {
    }
}
