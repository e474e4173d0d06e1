package com.talreren.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.OutputStream;

/**
 * Result type of CropView's output and the saving of a cropped bitmap.
 */
public class CropUtil {

    /**
     * isSuccess with the result in data, or false with the reason in errorMsg.
     */
    public static class ResultEntity {
        public boolean isSuccess;
        public Object data;
        public String errorMsg;

        public static ResultEntity success(Object data) {
            ResultEntity entity = new ResultEntity();
            entity.isSuccess = true;
            entity.data = data;
            return entity;
        }

        public static ResultEntity error(String errorMsg) {
            ResultEntity entity = new ResultEntity();
            entity.errorMsg = errorMsg;
            return entity;
        }
    }

    /**
     * Writes the bitmap as JPEG to the uri; data is the uri on success.
     */
    public static ResultEntity saveBitmap(Context context, Uri uri, Bitmap bitmap, int quality) {
        if (context == null || uri == null || bitmap == null) {
            return ResultEntity.error("nothing to save");
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                return ResultEntity.error("compress failed");
            }
            return ResultEntity.success(uri);
        } catch (Exception e) {
            return ResultEntity.error(e.toString());
        }
    }
}
