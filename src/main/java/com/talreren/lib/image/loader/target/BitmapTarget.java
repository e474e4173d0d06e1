package com.talreren.lib.image.loader.target;

import android.graphics.Bitmap;

/**
 * Receives a loaded image as a Bitmap (IImageLoader.intoBitmap / intoTarget).
 */
public interface BitmapTarget {
    void onResourceReady(Bitmap bitmap);

    void onLoadFailed(Exception e);
}
