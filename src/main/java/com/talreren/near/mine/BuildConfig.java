package com.talreren.near.mine;

public final class BuildConfig {
}
