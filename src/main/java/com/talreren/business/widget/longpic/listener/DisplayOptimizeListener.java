/*
 * Sets the first view of a subsampled image so its width fills the view, centred at the image's
 * top edge. It also makes double tap zoom to that same scale; every other image event is ignored.
 */
package com.talreren.business.widget.longpic.listener;

import android.graphics.PointF;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class DisplayOptimizeListener implements SubsamplingScaleImageView.OnImageEventListener {

    public final SubsamplingScaleImageView imageView;

    public DisplayOptimizeListener(SubsamplingScaleImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onReady() {
        //设置初始缩放 宽度平铺填满控件
        int sWidth = imageView.getSWidth();
        imageView.getSHeight();
        int width = imageView.getWidth();
        imageView.getHeight();

        // Example: view width 1080 and source width 2160 give 0.5, and the centre point is then x
        // = sWidth / 2 at y = 0.
        float initScale = (float) width / sWidth;//初始缩放值

        imageView.setScaleAndCenter(initScale, new PointF((sWidth / 2), 0f));

        //设置双击缩放倍数
        imageView.setDoubleTapZoomScale(initScale);
    }

    @Override
    public void onImageLoaded() {

    }

    @Override
    public void onPreviewLoadError(Exception e) {

    }

    @Override
    public void onImageLoadError(Exception e) {

    }

    @Override
    public void onTileLoadError(Exception e) {

    }

    @Override
    public void onPreviewReleased() {

    }
}
