/*
 * Callback that reports a loaded image's width and height through ImageInfo, or the exception when
 * loading fails.
 */
package com.talreren.lib.image.loader.base;

public interface ImageLoaderWithInfoListener {
    void onImageInfo(ImageInfo image);

    void onError(Exception e);

    class ImageInfo {
        public int width;
        public int height;

        public ImageInfo(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
