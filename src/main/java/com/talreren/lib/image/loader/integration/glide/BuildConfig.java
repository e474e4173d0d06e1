package com.talreren.lib.image.loader.integration.glide;

public final class BuildConfig {
}
