package com.talreren.log;

public final class R {
    public static final class string {
    }
}
