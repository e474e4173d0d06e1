/*
 * Picks a detector by the running SDK level: the Cupcake one below ECLAIR, the Eclair one below
 * FROYO, and FroyoGestureDetector otherwise. It then attaches the listener before returning the
 * detector, so the caller gets it ready to receive events.
 */
package com.talreren.cropview.gestures;

import android.content.Context;
import android.os.Build;

public final class VersionedGestureDetector {

    public static GestureDetector newInstance(Context context, OnGestureListener listener) {
        final int sdkVersion = Build.VERSION.SDK_INT;
        GestureDetector detector = null;
        if (sdkVersion < Build.VERSION_CODES.ECLAIR) {
            detector = new CupcakeGestureDetector(context);
        } else if (sdkVersion < Build.VERSION_CODES.FROYO) {
            detector = new EclairGestureDetector(context);
        } else {
            detector = new FroyoGestureDetector(context);
        }

        detector.setListener(listener);
        return detector;
    }

}
