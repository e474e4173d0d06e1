package com.talreren.common.camera;

import android.graphics.Bitmap;
import android.hardware.Camera;

import com.talreren.base.util.FilePathUtils;
import com.talreren.common.application.BaseApplication;

public class CameraHelper {

    public int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;

    /**
     * Static accessor the picture callback uses to read the current camera facing.
     */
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
        /**
         * Built on the first access of the holder class, and JVM class initialisation makes that
         * happen only once, even across threads.
         */
        static final CameraHelper CAMERA_HELPER = new CameraHelper();
    }

    private CameraHelper() {
        // Runs once, when the singleton is built, and the returned value is not stored.
        FilePathUtils.getTypeDir(BaseApplication.getContext(), 2);
    }


}
