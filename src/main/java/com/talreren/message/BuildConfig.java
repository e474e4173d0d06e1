package com.talreren.message;

public final class BuildConfig {
}
