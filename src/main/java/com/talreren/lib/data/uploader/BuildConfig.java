package com.talreren.lib.data.uploader;

public final class BuildConfig {

}
