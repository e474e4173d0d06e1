package com.renvovia.gift.effect.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.TextureView;

/**
 * Stand-in for the gift-effect GL pipeline (its renderer cannot be had here): it keeps what the
 * effect players set and draws nothing.
 * A TextureView that takes a GL renderer and its settings; it never starts a GL thread.
 */
public class GLTextureView extends TextureView {
    public GLSurfaceView.Renderer renderer;
    public int renderMode;
    public int debugFlags;
    public int eglContextClientVersion;

    public GLTextureView(Context context) {
        super(context);
    }

    public void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public void setDebugFlags(int debugFlags) {
        this.debugFlags = debugFlags;
    }

    public void setEGLContextClientVersion(int version) {
        this.eglContextClientVersion = version;
    }

    public void setEGLConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize,
                                    int depthSize, int stencilSize) {
    }

    public void requestRender() {
    }
}
