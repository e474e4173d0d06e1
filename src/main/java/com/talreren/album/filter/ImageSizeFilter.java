/*
 * Checks one picked item against three limits fixed at construction and returns a localized cause
 * for the first limit it breaks.
 */
package com.talreren.album.filter;

import android.content.Context;

import com.talreren.album.MimeType;
import com.talreren.album.R;
import com.talreren.album.internal.entity.IncapableCause;
import com.talreren.album.internal.entity.Item;

/**
 * Refuses images smaller than minWidth x minHeight pixels or larger than maxSizeInBytes. A side
 * MediaStore does not know (0) is not held against the image.
 */
public class ImageSizeFilter extends Filter {

    private final int minWidth;
    private final int minHeight;
    private final int maxSizeInBytes;

    public ImageSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSizeInBytes = maxSizeInBytes;
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // Non-image items pass untouched, and so does a null MIME type.
        if (!MimeType.isImage(item.mimeType)) {
            return null;
        }
        // A side of 0 means unknown and is skipped; e.g. with minWidth 300, a 200-wide image is
        // refused but a 0-wide one passes.
        if ((item.width > 0 && item.width < minWidth) || (item.height > 0 && item.height < minHeight)) {
            return new IncapableCause(context.getString(R.string.album_error_under_size, minWidth, minHeight));
        }
        if (item.size > maxSizeInBytes) {
            // The limit is shown in whole MB by integer division, so 5,000,000 bytes shows as 4.
            return new IncapableCause(context.getString(R.string.album_error_over_size, maxSizeInBytes / 1024 / 1024));
        }
        return null;
    }
}
