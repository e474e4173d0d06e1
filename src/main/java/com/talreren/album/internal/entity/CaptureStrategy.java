package com.talreren.album.internal.entity;

/**
 * Where a captured photo goes: isPublic puts it in the app's media folder, which the system
 * gallery indexes, else in the app's private pictures folder; authority names the FileProvider
 * that hands the file to the camera app.
 */
public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
