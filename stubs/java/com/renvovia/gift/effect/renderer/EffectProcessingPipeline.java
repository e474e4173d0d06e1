package com.renvovia.gift.effect.renderer;

import android.opengl.GLSurfaceView;

import com.renvovia.gift.effect.renderer.input.GLTextureOutputRenderer;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the gift-effect GL pipeline (its renderer cannot be had here): it keeps what the
 * effect players set and draws nothing.
 * Holds the root renderers; the views it is set on never call it, so nothing is drawn.
 */
public class EffectProcessingPipeline implements GLSurfaceView.Renderer {
    public final List<GLTextureOutputRenderer> rootRenderers = new ArrayList<>();
    public boolean rendering;

    public void addRootRenderer(GLTextureOutputRenderer renderer) {
        rootRenderers.add(renderer);
    }

    public void startRendering() {
        rendering = true;
    }

    public void stopRendering() {
        rendering = false;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }
}
