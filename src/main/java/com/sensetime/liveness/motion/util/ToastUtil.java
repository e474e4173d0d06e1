/*
 * Shows a long toast centred on screen, with a custom inflated layout whose text view holds the
 * given message.
 */
package com.sensetime.liveness.motion.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talreren.near.certification.R;

/**
 * <br> 类说明：自定义的Toast
 */

public class ToastUtil {

    public static void show(Context context, String message) {
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER,0,0);
        // The view is inflated with no parent and attached through setView before show.
        View toastView = LayoutInflater.from(context).inflate(R.layout.d,null);
        TextView messageTv = toastView.findViewById(R.id.Z);
        messageTv.setText(message);
        toast.setView(toastView);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();

    }
}
