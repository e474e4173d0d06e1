package com.renvovia.gift.effect.renderer.input;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the gift-effect GL pipeline (its renderer cannot be had here): it keeps what the
 * effect players set and draws nothing.
 * Base of a renderer whose output texture feeds the filters added as targets.
 */
public abstract class GLTextureOutputRenderer {
    public int texture;
    public int programHandle;
    public int positionHandle;
    public int texCoordHandle;
    public int textureHandle;
    public int curRotation;
    public int width;
    public int height;
    public boolean dirty;
    public FloatBuffer renderVertices = FloatBuffer.allocate(8);
    public FloatBuffer[] textureVertices = {FloatBuffer.allocate(8), FloatBuffer.allocate(8),
            FloatBuffer.allocate(8), FloatBuffer.allocate(8)};
    public final List<Object> targets = new ArrayList<>();

    public void addTarget(Object target) {
        targets.add(target);
    }

    public void setRenderSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void markAsDirty() {
        dirty = true;
    }

    public void initWithGLContext() {
        initShaderHandles();
    }

    public void initShaderHandles() {
    }

    public void passShaderValues() {
    }

    public void drawFrame() {
        dirty = false;
    }

    public void destroy() {
        targets.clear();
    }

    public abstract String getFragmentShader();

    public abstract String getVertexShader();
}
