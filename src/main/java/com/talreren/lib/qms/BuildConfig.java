package com.talreren.lib.qms;

public final class BuildConfig {
}
