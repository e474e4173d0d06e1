package com.renvovia.gift.effect.view;

import android.content.Context;
import android.view.SurfaceView;

import com.renvovia.gift.effect.renderer.EffectProcessingPipeline;

/**
 * Stand-in for the gift-effect GL pipeline (its renderer cannot be had here): it keeps what the
 * effect players set and draws nothing.
 * The SurfaceView counterpart of FastImageProcessingTextureView.
 */
public class FastImageProcessingView extends SurfaceView {
    public EffectProcessingPipeline pipeline;

    public FastImageProcessingView(Context context) {
        super(context);
    }

    public void setPipeline(EffectProcessingPipeline pipeline) {
        this.pipeline = pipeline;
    }

    public void setEGLConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize,
                                    int depthSize, int stencilSize) {
    }

    public void requestRender() {
    }
}
