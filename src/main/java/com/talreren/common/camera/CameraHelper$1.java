package com.talreren.common.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;

    public class CameraHelper$1 implements Camera.PictureCallback {

        public CameraHelper helper;
        public int rotation;
        public CameraHelper.TakePictureCallback callback;

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // The decoded bitmap is rebuilt below through the matrix, so the caller never receives
            // the raw orientation.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            Matrix matrix = new Matrix();
            // The back camera uses the caller's rotation, while the front camera is turned 270
            // degrees and mirrored horizontally. Any other facing gets an identity matrix. For
            // example, a 640x480 front capture comes out as 480x640.
            if (CameraHelper.getCameraFacing(helper) == Camera.CameraInfo.CAMERA_FACING_BACK) {
                matrix.setRotate(rotation);
            } else if (CameraHelper.getCameraFacing(helper) == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                matrix.setRotate(270);
                matrix.postScale(-1.0f, 1.0f);
            }

            bitmap = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // With no callback set, the processed bitmap is dropped.
            if (callback != null) {
                callback.onPictureReady(bitmap);
            }
        }
    }
