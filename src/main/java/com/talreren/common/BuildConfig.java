package com.talreren.common;

public final class BuildConfig {
}
