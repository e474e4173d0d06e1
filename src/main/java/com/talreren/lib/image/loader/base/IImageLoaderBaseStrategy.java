package com.talreren.lib.image.loader.base;

import android.content.Context;

/**
 * 图片加载接口
 */
public interface IImageLoaderBaseStrategy {

    /**
     * 初始化
     *
     * @param context Application
     */
    void attach(Context context);
    
}
