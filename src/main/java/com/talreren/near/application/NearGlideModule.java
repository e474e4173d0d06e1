package com.talreren.near.application;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: from it Glide's annotation processor writes GeneratedAppGlideModuleImpl, which registers
 * the library modules on the class path (the animated WebP integration that the guide's background plays).
 */
@GlideModule
public final class NearGlideModule extends AppGlideModule {
}
