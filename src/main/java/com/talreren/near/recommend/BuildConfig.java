package com.talreren.near.recommend;

public final class BuildConfig {
}
