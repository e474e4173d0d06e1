/*
 * Arrays of manifest permission names grouped by feature, each ready to pass as one varargs list;
 * the private constructor keeps the class from being instantiated.
 */
package com.talreren.permission.lib;

import android.Manifest;

/**
 * Runtime permissions that are asked for together.
 */
public final class PermissionGroup {

    public static final String[] CAMERA = {Manifest.permission.CAMERA};

    public static final String[] LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private PermissionGroup() {
    }
}
