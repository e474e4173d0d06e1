// Host stand-in for the class Glide's annotation processor writes into an Android build: Glide looks it
// up by this name and lets it register the library modules on the class path. Here that is the WebP
// integration (animated WebP -> WebpDrawable), whose natives local.webp.ShadowWebpImage/ShadowWebpFrame
// stand in for.
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.integration.webp.WebpGlideLibraryModule;

import java.util.Collections;
import java.util.Set;

final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        new WebpGlideLibraryModule().registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
