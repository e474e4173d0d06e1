/*
 * A GL texture view set up for an OpenGL ES 2 context with non-opaque output, which takes an
 * effect pipeline as its renderer.
 */
package com.renvovia.gift.effect.view;

import android.content.Context;

import com.renvovia.gift.effect.renderer.EffectProcessingPipeline;

public class FastImageProcessingTextureView extends GLTextureView {

    public FastImageProcessingTextureView(Context context) {
        super(context);
        setDebugFlags(3);
        setEGLContextClientVersion(2);
        setOpaque(false);
    }

    public void setPipeline(EffectProcessingPipeline pipeline) {
        this.setRenderer(pipeline);
        // 仅在 requestRender() 时渲染
        this.setRenderMode(0);
    }

}
