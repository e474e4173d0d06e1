package com.talreren.near;

public final class BuildConfig {
}
