/*
 * Pluggable loading backend: the manager calls init when installing it, and getImageLoader then
 * supplies loaders.
 */
package com.talreren.lib.image.loader.base;

import android.content.Context;

/**
 * 图片加载接口
 */
public interface IImageLoaderStrategy extends IImageLoaderBaseStrategy {

    void init(Context context);

    IImageLoader getImageLoader();
}
