package com.talreren.module_research;

public final class BuildConfig {
}
