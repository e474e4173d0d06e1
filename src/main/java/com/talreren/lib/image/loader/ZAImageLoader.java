/*
 * Static entry point: install() sets and initializes the strategy, init() attaches it to a
 * context, and getLoader() returns its loader through the ZAImageLoaderManager singleton.
 */
package com.talreren.lib.image.loader;

import android.content.Context;

import com.talreren.lib.image.loader.base.IImageLoader;
import com.talreren.lib.image.loader.base.IImageLoaderStrategy;

/**
 * 图片加载库
 */
public class ZAImageLoader {
    public static void init(Context application) {
        ZAImageLoaderManager.getInstance().attach(application);
    }

    public static IImageLoader getLoader() {
        return ZAImageLoaderManager.getInstance().getLoader();
    }

    public static void install(Context context, IImageLoaderStrategy glideImageStrategy) {
        ZAImageLoaderManager.setStrategy(context, glideImageStrategy);
    }

}
