/*
 * Plays an alpha-effect video on a translucent GL surface, passing frames through
 * VideoAlphaMergeFilterLeft before they reach the screen endpoint. initViews wires the renderer,
 * filter and endpoint into a pipeline, attaches it to the surface view and starts rendering. It
 * then lets the base class add that view as the first layer. The renderer reports readiness from
 * its GL setup, and each new frame triggers requestRender on the view.
 */
package com.renvovia.gift.effect.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.View;

import com.renvovia.gift.effect.filter.BasicFilter;
import com.renvovia.gift.effect.filter.effect.VideoAlphaMergeFilterLeft;
import com.renvovia.gift.effect.media.IPlayer;
import com.renvovia.gift.effect.renderer.EffectProcessingPipeline;
import com.renvovia.gift.effect.renderer.output.ScreenEndpoint;

/**
 * 采用像素补充的方式实现透明度的动画效果
 */
public class GLSurfaceMergeLeftEffectVideoPlayer extends AbsEffectVideoPlayer implements IPlayer {

    @Override
    public View getFirstAnimationLayer() {
        return surfaceView;
    }

    @Override
    public View getSecondAnimationLayer() {
        return null;
    }

    public GLSurfaceMergeLeftEffectVideoPlayer(Context context) {
        super(context);
    }

    public GLSurfaceMergeLeftEffectVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * These fields have no initializer because initViews assigns them during the superclass
     * constructor, and a later initializer would reset them.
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
        // An EGL config with an alpha channel plus a translucent holder format keeps the merged
        // alpha, so transparent pixels show what lies beneath the surface.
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
                setRenderSize(720, 1280);
                ready = true;
                // The initializer resets playWhenReady to false after construction. Playback
                // therefore starts automatically only if a caller sets it before the GL context is
                // ready.
                if (playWhenReady) {
                    setDataSource(dataSource);
                    play();
                }
            }
        };
        filter = new VideoAlphaMergeFilterLeft();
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
