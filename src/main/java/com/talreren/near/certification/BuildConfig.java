package com.talreren.near.certification;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
