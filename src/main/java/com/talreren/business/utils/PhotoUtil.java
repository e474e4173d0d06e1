package com.talreren.business.utils;

import java.io.File;

/**
 * Names of a user's uploaded photos.
 */
public final class PhotoUtil {

    private PhotoUtil() {
    }

    /**
     * Where a photo uploaded under its file name sits among the user's photos, e.g. user 12 and
     * "/x/1700000000000.jpg" give "12/1700000000000.jpg".
     */
    public static String getPhotoUrl(long userId, String fileName) {
        String name = fileName == null ? "" : new File(fileName).getName();
        return userId + "/" + name;
    }
}
