/*
 * Plays an alpha-effect video on a translucent GL surface used as the first animation layer.
 * initViews builds the chain video renderer → VideoAlphaMergeFilter → screen endpoint, roots it in
 * a pipeline, hands the pipeline to the surface view and starts rendering, all before the base
 * initViews adds the view. When the renderer's GL setup finishes, the player is marked ready and,
 * if playWhenReady is set, dataSource is loaded and played. Each new video frame asks the surface
 * view to redraw.
 */
package com.renvovia.gift.effect.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;

import com.renvovia.gift.effect.filter.BasicFilter;
import com.renvovia.gift.effect.filter.effect.VideoAlphaMergeFilter;
import com.renvovia.gift.effect.media.IPlayer;
import com.renvovia.gift.effect.renderer.EffectProcessingPipeline;
import com.renvovia.gift.effect.renderer.output.ScreenEndpoint;

/**
 * 采用像素补充的方式实现透明度的动画效果
 */
public class GLSurfaceEffectVideoPlayer extends AbsEffectVideoPlayer implements IPlayer {

    @Override
    public View getFirstAnimationLayer() {
        return surfaceView;
    }

    @Override
    public View getSecondAnimationLayer() {
        return null;
    }
    public GLSurfaceEffectVideoPlayer(Context context) {
        super(context);
    }

    /**
     * Fields assigned in initViews have no initializer. initViews runs inside the superclass
     * constructor, before this class's field initializers, and an initializer would overwrite the
     * value.
     */
    public FastImageProcessingView surfaceView;
    public EffectProcessingPipeline pipeline;
    public VideoOutputRenderer videoRenderer;
    public BasicFilter filter;
    public ScreenEndpoint screenEndpoint;
    public boolean ready;
    public String dataSource = "";
    public boolean playWhenReady = false;

    @Override
    public void initViews() {
        surfaceView = new FastImageProcessingView(getContext());
        surfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        surfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        surfaceView.setZOrderOnTop(true);
        pipeline = new EffectProcessingPipeline();
        videoRenderer = new VideoOutputRenderer(getContext()) {

            @Override
            public void onRenderRequested() {
                surfaceView.requestRender();
            }

            @Override
            public void onRenderReady() {
                // Calls here go to the renderer's own setRenderSize, setDataSource and play, not
                // to the outer player. The player starts only if playWhenReady was set to true
                // after construction and before the GL context came up.
                setRenderSize(720, 1280);
                ready = true;
                if (playWhenReady) {
                    setDataSource(dataSource);
                    play();
                }
            }

        };
        filter = new VideoAlphaMergeFilter();
        screenEndpoint = new ScreenEndpoint(pipeline);
        videoRenderer.addTarget(filter);
        filter.addTarget(screenEndpoint);
        pipeline.addRootRenderer(videoRenderer);
        surfaceView.setPipeline(pipeline);
        pipeline.startRendering();
        super.initViews();
    }

    public void setMediaPlayerLooper(boolean looping) {
        videoRenderer.setLooping(looping);
    }
}
