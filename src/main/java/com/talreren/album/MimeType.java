/*
 * Each constant carries the MIME string that AlbumMediaLoader sends as a selection argument, and
 * toString returns that same string.
 */
package com.talreren.album;

import java.util.EnumSet;
import java.util.Set;

/**
 * MIME types the picker can be asked to show.
 */
public enum MimeType {

    JPEG("image/jpeg"),
    PNG("image/png"),
    HEIC("image/heic"),
    HEIF("image/heif");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    /**
     * EnumSet.of needs at least one element, hence the separate first parameter; duplicates
     * collapse into one.
     */
    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        return EnumSet.of(type, rest);
    }

    public static Set<MimeType> ofImage() {
        // Every constant is an image type, so this is the whole enum.
        return EnumSet.allOf(MimeType.class);
    }

    /**
     * Matches by prefix only, so any "image/..." string passes; null gives false.
     */
    public static boolean isImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image");
    }

    public String getMimeTypeName() {
        return mimeTypeName;
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
