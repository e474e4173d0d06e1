/*
 * Chooses and manages toast implementations. makeToast picks CustomToast, SystemToast or
 * ActivityToast from the device check, the notification permission and the custom-toast show
 * count. registerLifecycle and the cancel methods clear toasts: cancellation for one activity goes
 * to CustomToast, while cancelAll clears both the custom and the system toasts.
 */
package com.talreren.za_toast.toast;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;

import com.talreren.za_toast.toast.toast_type.ActivityToast;
import com.talreren.za_toast.toast.toast_type.CustomToast;
import com.talreren.za_toast.toast.toast_type.SystemToast;
import com.talreren.za_toast.toast.toast_type.inter.IToast;
import com.talreren.za_toast.toast.utils.Util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ZAToast {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Duration {
    }

    public static IToast makeToast(Context context) {
        if (context == null) {
            return null;
        }
        // The vivo check comes first, so those devices get a CustomToast even when notifications
        // are enabled.
        if (Util.isVivo()) {
            return new CustomToast(context);
        }

        // Any one of the three checks is enough; the SystemToast is built with the application
        // context rather than the caller's context.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled() || SystemToast.canShowWithoutPermission() || Util.needsCompatToast()) {
            return new SystemToast(context.getApplicationContext());
        }
        // Reached only when none of the system-toast checks pass: an Activity context switches to
        // ActivityToast once the custom show count is 5 or more, and a non-Activity context gets a
        // CustomToast.
        if (context instanceof Activity && CustomToast.shouldUseActivityToast()) {
            return new ActivityToast(context);
        } else {
            return new CustomToast(context);
        }
    }

    public static void registerLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only the destroyed callback acts; it cancels the custom toasts of that activity.
                if (activity != null) {
                    ZAToast.cancelActivityToast(activity);
                }
            }
        });
    }

    public static void cancelAll() {
        CustomToast.cancelAll();
        SystemToast.cancelAll();
    }

    public static void cancelActivityToast(Activity activity) {
        CustomToast.cancelActivity(activity);
    }


}
