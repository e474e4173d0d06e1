package com.talreren.lib.image.loader;

public final class BuildConfig {}
