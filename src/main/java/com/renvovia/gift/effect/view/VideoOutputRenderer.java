/*
 * Feeds decoded video frames into the GL pipeline as an external OES texture. initWithGLContext
 * creates the texture and wraps it in a SurfaceTexture and a Surface. It hands that Surface to the
 * player helper, then calls onRenderReady. Each decoded frame triggers onFrameAvailable, which
 * marks the renderer dirty and calls onRenderRequested so the owning view redraws. drawFrame then
 * latches the newest frame before drawing.
 */
package com.renvovia.gift.effect.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.view.Surface;

import com.renvovia.gift.effect.media.IPlayer;
import com.renvovia.gift.effect.media.VideoPlayerHelper;
import com.renvovia.gift.effect.renderer.input.GLTextureOutputRenderer;
import com.renvovia.gift.effect.renderer.input.OnRenderStateChange;

import java.nio.Buffer;

public abstract class VideoOutputRenderer extends GLTextureOutputRenderer implements
        SurfaceTexture.OnFrameAvailableListener, IPlayer, OnRenderStateChange {

    public VideoPlayerHelper playerHelper;
    public SurfaceTexture surfaceTexture;
    private Surface outputSurface;

    public VideoOutputRenderer(Context context) {
        this.playerHelper = new VideoPlayerHelper();
        this.playerHelper.init(context.getApplicationContext());
    }

    public IPlayer setDataSource(String dataSource) {
        return playerHelper.setDataSource(dataSource);
    }

    public void setLooping(boolean looping) {
        playerHelper.setLooping(looping);
    }

    public IPlayer play() {
        return playerHelper.play();
    }

    @Override
    public void destroy() {
        super.destroy();
        playerHelper.release();
        // Each resource is null-checked and cleared, so a second destroy skips them. Deleting the
        // texture needs the GL context current on this thread.
        if (outputSurface != null) {
            outputSurface.release();
            outputSurface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (texture != 0) {
            GLES20.glDeleteTextures(1, new int[]{texture}, 0);
            texture = 0;
        }
    }

    @Override
    public void drawFrame() {
        // 取得data通道数据并丢弃所有老的数据
        surfaceTexture.updateTexImage();
        // updateTexImage must run first so the inherited drawing samples the current frame.
        // surfaceTexture is null until initWithGLContext has run.
        super.drawFrame();
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // This callback may arrive on any thread, so it only flags the frame and requests a render
        // instead of touching GL.
        markAsDirty();
        onRenderRequested();
    }

    public int matrixLocation;

    @Override
    public void initShaderHandles() {
        super.initShaderHandles();
        // The lookup returns -1 if the linked program has no u_Matrix uniform.
        matrixLocation = GLES20.glGetUniformLocation(programHandle, "u_Matrix");
    }

    @Override
    public void initWithGLContext() {
        setRenderSize(720, 1280);
        super.initWithGLContext();
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);

        // 设置缩小过滤为使用纹理中坐标最接近的若干个颜色，通过加权平均算法得到需要绘制的像素颜色
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        // 设置放大过滤为使用纹理中坐标最接近的若干个颜色，通过加权平均算法得到需要绘制的像素颜色
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // 设置环绕方向S，截取纹理坐标到[1/2n,1- 1/2n]。将导致永远不会与border融合
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        // 设置环绕方向T，截取纹理坐标到[1/2n,1- 1/2n]。将导致永远不会与border融合
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        texture = textures[0];

        // The SurfaceTexture receives frames into this texture. The Surface built on it is the
        // target the helper gets.
        surfaceTexture = new SurfaceTexture(texture);
        surfaceTexture.setOnFrameAvailableListener(this);

        outputSurface = new Surface(surfaceTexture);
        playerHelper.setSurface(outputSurface);

        // This is called last, after the helper has its Surface, so a subclass that sets a data
        // source and plays here already has an output target.
        onRenderReady();
    }

    @Override
    public void passShaderValues() {
        ((Buffer) renderVertices).position(0);
        // A stride of 8 bytes is 2 floats × 4 bytes, meaning tightly packed x,y pairs. The texture
        // coordinates below use the same layout.
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 8, renderVertices);
        GLES20.glEnableVertexAttribArray(positionHandle);

        ((Buffer) textureVertices[curRotation]).position(0);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 8, textureVertices[curRotation]);
        GLES20.glEnableVertexAttribArray(texCoordHandle);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture);
        GLES20.glUniform1i(textureHandle, 0);
        // The matrix for the latched frame goes to u_Matrix, and the vertex shader applies it to
        // each texture coordinate.
        surfaceTexture.getTransformMatrix(transformMatrix);
        GLES20.glUniformMatrix4fv(matrixLocation, 1, false, transformMatrix, 0);

    }

    public float[] transformMatrix = new float[16];

    @Override
    public String getFragmentShader() {
        // External OES textures are sampled through samplerExternalOES, which requires the
        // extension line first.
        return "#extension GL_OES_EGL_image_external : require\n"
                + "precision mediump float;\n" + "uniform samplerExternalOES u_Texture0;\n"
                + "varying vec2 v_TexCoord;\n" + "void main() {\n"
                + "   gl_FragColor = texture2D(u_Texture0, v_TexCoord);\n" + "}\n";
    }

    @Override
    public String getVertexShader() {
        return "uniform mat4 u_Matrix;\n" + "attribute vec4 a_Position;\n" + "attribute vec2 a_TexCoord;\n"
                + "varying vec2 v_TexCoord;\n" + "void main() {\n"
                + "   vec4 texPos = u_Matrix * vec4(a_TexCoord, 1, 1);\n" + "   v_TexCoord = texPos.xy;\n"
                + "   gl_Position = a_Position;\n" + "}\n";
    }
}
