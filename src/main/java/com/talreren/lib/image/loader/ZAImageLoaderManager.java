/*
 * Keeps one static strategy, shared by a lazily created singleton, and passes attach and loader
 * requests on to it.
 */
package com.talreren.lib.image.loader;

import android.content.Context;

import com.talreren.lib.image.loader.base.IImageLoader;
import com.talreren.lib.image.loader.base.IImageLoaderBaseStrategy;
import com.talreren.lib.image.loader.base.IImageLoaderStrategy;

public class ZAImageLoaderManager implements IImageLoaderBaseStrategy {
    public static IImageLoaderStrategy strategy;
    public static ZAImageLoaderManager instance;

    public static synchronized ZAImageLoaderManager getInstance() {
        if (instance == null) {
            instance = new ZAImageLoaderManager();
        }
        return instance;
    }

    public static void setStrategy(Context context, IImageLoaderStrategy imageLoaderStrategy) {
        strategy = imageLoaderStrategy;
        // Calls init right away, so the strategy passed in must not be null.
        strategy.init(context);
    }

    @Override
    public void attach(Context context) {
        // Does nothing while no strategy is set, so calling ZAImageLoader.init before install
        // attaches nothing.
        if (strategy != null) {
            strategy.attach(context);
        }
    }

    /**
     * Needs setStrategy to have run first, because it calls the stored strategy directly.
     */
    public IImageLoader getLoader() {
        return strategy.getImageLoader();
    }

}
