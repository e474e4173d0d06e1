package com.talreren.lib.qms;

public final class R {
    public static final class string {
    }
}
