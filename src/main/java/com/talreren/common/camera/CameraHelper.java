/*
 * Camera helper that holds the selected camera facing, front by default, and a picture callback
 * that turns captured bytes into a correctly oriented Bitmap. RotatingPictureCallback reads the
 * facing through getCameraFacing. It rotates back-camera images by its rotation field and
 * front-camera images by a fixed 270 degrees with a horizontal mirror, then passes the new Bitmap
 * to TakePictureCallback. The shared instance lives in the nested SINGLETON class and is created
 * when that class is first accessed.
 */
package com.talreren.common.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;

import com.talreren.base.util.FilePathUtils;
import com.talreren.common.application.BaseApplication;

public class CameraHelper {

    public int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;

    public static int getCameraFacing(CameraHelper helper) {
        return helper.cameraFacing;
    }


    public interface OpenCameraCallback {
    }

    public interface TakePictureCallback {
        void onPictureReady(Bitmap bitmap);
    }

    public interface VideoRecordCallback {
    }

    public static class SINGLETON {
        static final CameraHelper CAMERA_HELPER = new CameraHelper();
    }

    /**
     * The constructor is private, so instances can only be created inside this class, as SINGLETON
     * does.
     */
    private CameraHelper() {
        FilePathUtils.getTypeDir(BaseApplication.getContext(), 2);
    }


    public static class RotatingPictureCallback implements Camera.PictureCallback {

        public CameraHelper helper;
        public int rotation;
        public CameraHelper.TakePictureCallback callback;

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            Matrix matrix = new Matrix();
            // If the facing is neither back nor front, the matrix stays identity and the image is
            // copied unchanged.
            if (CameraHelper.getCameraFacing(helper) == Camera.CameraInfo.CAMERA_FACING_BACK) {
                matrix.setRotate(rotation);
            } else if (CameraHelper.getCameraFacing(helper) == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // A front image is turned 270 degrees and then scaled by -1 on x, which mirrors it
                // after the turn; the rotation field is ignored on this branch.
                matrix.setRotate(270);
                matrix.postScale(-1.0f, 1.0f);
            }

            // Drawing through the matrix builds a new Bitmap whose sides swap under a 90 or 270
            // degree turn, so 640x480 becomes 480x640; filtering smooths the resampling.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // With no callback set, the transformed Bitmap is discarded.
            if (callback != null) {
                callback.onPictureReady(bitmap);
            }
        }
    }
}
