/*
 * Converts drawables to bitmaps, resizes bitmaps with a matrix and writes them to files through
 * Bitmap.compress. The JPEG helper calls the general compressor at quality 100, which returns the
 * file's absolute path on success and null on any failure.
 */
package com.talreren.base.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtils {
    /**
     * Drawable转Bitmap
     *
     * @param drawable
     * @return
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        //计算画板的合适大小
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        //创建画板
        Canvas canvas = new Canvas(bitmap);
        // Above, intrinsic sizes of -1 (drawables with no natural size) are clamped to 1 because
        // createBitmap rejects sizes of zero or less. Non-opaque drawables get ARGB_8888 to keep
        // alpha, opaque ones the smaller RGB_565. The bounds must cover the whole bitmap before
        // drawing.
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * bitmap缩放
     *
     * @param bitmap    需要缩放的图片
     * @param dstWidth  目标宽度
     * @param dstHeight 目标高度
     * @return 返回缩放后的Bitmap
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int dstWidth, int dstHeight) {
        int src_w = bitmap.getWidth();
        int src_h = bitmap.getHeight();

        // Each axis is scaled on its own, so the aspect ratio is not kept: 200x100 to 100x100
        // gives 0.5 and 1.0.
        float scale_w = dstWidth / (float) src_w;
        float scale_h = dstHeight / (float) src_h;

        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scale_w, scale_h);
        // The final true turns on filtering for smoother scaled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, src_w, src_h, matrix, true);
    }

    /**
     * 将图片保存到文件
     * 压缩比例更好，但是无法保存透明信息
     *
     * @param fileName
     * @param bitmap
     */
    public static String saveBitmapAsJpeg(File fileName, Bitmap bitmap) {
        return compressBitmapToFile(fileName,bitmap, Bitmap.CompressFormat.JPEG,100);
    }
    /**
     * 将图片进行压缩保存文件
     * JPEG格式支持的压缩比例更好，但是无法保存透明信息
     * PNG不可以进行压缩
     */
    public static String compressBitmapToFile(File fileName, Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(fileName);
            // A false from compress returns null; in both cases the finally block still flushes
            // and closes the stream after the return value is chosen.
            if (!bitmap.compress(format, quality, fOut)) {
                return null;
            }
            return fileName.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fOut != null) {
                    fOut.flush();
                    fOut.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
