package com.talreren.lib.zaui;

public final class BuildConfig {
}
