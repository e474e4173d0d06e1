/*
 * Plays an alpha-effect video inside a GL texture view used as the first animation layer, passing
 * frames through VideoAlphaMergeFilterLeft. initViews builds and starts the chain renderer →
 * filter → screen endpoint before the base class adds the view. Transparency comes from the
 * texture view being non-opaque, not from a translucent surface format. Readiness and playback
 * follow the renderer's GL setup, and each new video frame asks the view to render.
 */
package com.renvovia.gift.effect.view;

import android.content.Context;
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
public class GLTextureEffectVideoPlayer extends AbsEffectVideoPlayer implements IPlayer {

    @Override
    public View getFirstAnimationLayer() {
        return textureView;
    }

    @Override
    public View getSecondAnimationLayer() {
        return null;
    }

    public GLTextureEffectVideoPlayer(Context context) {
        super(context);
    }

    public GLTextureEffectVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * These fields have no initializer because initViews assigns them inside the superclass
     * constructor, and a later initializer would reset them.
     */
    public FastImageProcessingTextureView textureView;
    public EffectProcessingPipeline pipeline;
    public VideoOutputRenderer videoRenderer;
    public BasicFilter filter;
    public ScreenEndpoint screenEndpoint;
    public boolean ready;
    public String dataSource = "";
    public boolean playWhenReady = false;

    @Override
    public void initViews() {
        textureView = new FastImageProcessingTextureView(getContext());
        textureView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        pipeline = new EffectProcessingPipeline();
        videoRenderer = new VideoOutputRenderer(getContext()) {

            @Override
            public void onRenderRequested() {
                textureView.requestRender();
            }

            @Override
            public void onRenderReady() {
                // This runs on the thread that finished GL setup. With playWhenReady set, the
                // renderer loads dataSource and starts playback from here.
                setRenderSize(720, 1280);
                ready = true;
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
        textureView.setPipeline(pipeline);
        pipeline.startRendering();
        super.initViews();
    }

    public void setMediaPlayerLooper(boolean looping) {
        videoRenderer.setLooping(looping);
    }

}
