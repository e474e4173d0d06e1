package com.talreren.near.assignment;

public final class BuildConfig {
}
