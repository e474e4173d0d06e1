package com.talreren.network;

public final class R {
    public static final class string{

    }
}
