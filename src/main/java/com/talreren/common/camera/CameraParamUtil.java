/*
 * Comparator that sorts camera sizes by width only, smallest first. Heights are ignored, so sizes
 * with equal widths compare as equal.
 */
package com.talreren.common.camera;

import android.hardware.Camera;

import java.util.Comparator;

public class CameraParamUtil {

    /**
     * 按宽度从小到大排序
     */
    public static class CameraSizeComparator implements Comparator<Camera.Size> {
        @Override
        public int compare(Camera.Size lhs, Camera.Size rhs) {

            // Example: 1280x720 against 1280x960 gives 0, and 640x480 against 1280x720 gives -1.
            if (lhs.width == rhs.width) {
                return 0;
            } else if (lhs.width > rhs.width) {
                return 1;
            } else {
                return -1;
            }
        }
    }
}
