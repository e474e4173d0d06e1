/*
 * Callback that reports whether a load succeeded or failed with an exception.
 */
package com.talreren.lib.image.loader.base;

public interface ImageLoaderListener {
    void onSuccess();

    void onError(Exception e);
}
