package com.talreren.lib.image.loader.target;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * BitmapTarget where only onResourceReady must be written; failures are ignored unless
 * overridden. With intoTarget it also hears the ImageView the bitmap was loaded for.
 */
public abstract class SimpleBitmapTarget implements BitmapTarget {

    public void onResourceReady(ImageView imageView, Bitmap bitmap) {
    }

    @Override
    public void onLoadFailed(Exception e) {
    }
}
