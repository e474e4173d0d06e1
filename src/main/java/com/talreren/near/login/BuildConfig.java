package com.talreren.near.login;

public final class BuildConfig {
}
