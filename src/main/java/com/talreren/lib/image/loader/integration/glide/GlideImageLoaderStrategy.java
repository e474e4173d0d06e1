/*
 * Hands out a new GlideImageLoader on each call and clears Glide caches: attach clears the memory
 * cache, and ClearDiskCacheRunnable clears the disk cache.
 */
package com.talreren.lib.image.loader.integration.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.talreren.lib.image.loader.base.IImageLoader;
import com.talreren.lib.image.loader.base.IImageLoaderStrategy;

public class GlideImageLoaderStrategy implements IImageLoaderStrategy {
    @Deprecated
        @Override
        public void init(Context context) {
        }

        @Override
        public void attach(Context context) {
            if (context != null) {
                Glide.get(context.getApplicationContext()).clearMemory();
            }
        }

        @Override
        public IImageLoader getImageLoader() {
            return new GlideImageLoader();
        }

        /**
         * Glide requires clearDiskCache off the main thread. The context is dropped after one run,
         * so later runs do nothing.
         */
        public static class ClearDiskCacheRunnable implements Runnable {
            public Context context;


            @Override
            public void run() {
                if (context != null) {
                    Glide.get(context).clearDiskCache();
                    context = null;
                }
            }
        }


}
