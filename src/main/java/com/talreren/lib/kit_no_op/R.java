package com.talreren.lib.kit_no_op;

public final class R {
    public static final class string {
    }
}
