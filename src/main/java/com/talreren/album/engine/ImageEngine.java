package com.talreren.album.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Loads the picker's thumbnails.
 */
public interface ImageEngine {

    /**
     * Loads a square thumbnail of resize pixels, cropped to the centre, showing placeholder until
     * it is there.
     */
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);
}
