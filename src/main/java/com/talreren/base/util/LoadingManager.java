/*
 * Keeps at most one loading dialog per activity, found by unwrapping the given context down to an
 * Activity. Every show method funnels into show, which builds the dialog on first use for that
 * activity and stores it in a weak map; later calls only update its message and cancel setting.
 * dismissLoading removes the map entry and dismisses the dialog, and isShowing reads the same
 * entry. Contexts that lead to no activity, or to a finishing or destroyed one, make show do
 * nothing.
 */
package com.talreren.base.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * One loading dialog per activity: show* puts it up (or changes its text), dismissLoading takes it
 * down. Contexts that aren't (or don't wrap) a live activity are ignored.
 */
public class LoadingManager {

    /**
     * Keys and values are both weak, so the map keeps neither a finished activity nor its dialog
     * alive; an entry whose dialog was collected is rebuilt on the next show.
     */
    private static final WeakHashMap<Activity, WeakReference<Dialog>> dialogs = new WeakHashMap<>();

    public static void showLoading(Context context) {
        show(context, null, true);
    }

    public static void showLoadingCancelable(Context context, boolean cancelable) {
        show(context, null, cancelable);
    }

    public static void showLoadingResId(Context context, int resId) {
        showLoadingResId(context, resId, true);
    }

    public static void showLoadingResId(Context context, int resId, boolean cancelable) {
        Activity activity = findActivity(context);
        // The activity is resolved here because getString needs it; with none, null is passed on
        // and show returns at once.
        show(activity, activity == null ? null : activity.getString(resId), cancelable);
    }

    public static void dismissLoading(Context context) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        // Because the entry is removed first, the next show builds a fresh dialog. Exceptions
        // thrown by dismiss are printed, not passed to the caller.
        WeakReference<Dialog> ref = dialogs.remove(activity);
        Dialog dialog = ref == null ? null : ref.get();
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isShowing(Context context) {
        Activity activity = findActivity(context);
        WeakReference<Dialog> ref = activity == null ? null : dialogs.get(activity);
        Dialog dialog = ref == null ? null : ref.get();
        return dialog != null && dialog.isShowing();
    }

    private static void show(Context context, String message, boolean cancelable) {
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        WeakReference<Dialog> ref = dialogs.get(activity);
        Dialog dialog = ref == null ? null : ref.get();
        if (dialog == null) {
            dialog = createDialog(activity);
            dialogs.put(activity, new WeakReference<>(dialog));
        }
        // The message view is found by the id createDialog gave it; a null or empty message hides
        // it, so only the spinner shows.
        TextView text = dialog.findViewById(android.R.id.message);
        text.setText(message);
        text.setVisibility(TextUtils.isEmpty(message) ? TextView.GONE : TextView.VISIBLE);
        dialog.setCancelable(cancelable);
        // Touches outside never cancel; cancelable only governs the back key. A dialog cancelled
        // that way stays in the map and is reused by the next show.
        dialog.setCanceledOnTouchOutside(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private static Dialog createDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dpToPx(activity, 20);
        content.setPadding(padding, padding, padding, padding);
        // The 0xCC alpha gives a mostly opaque black box; the window background is made
        // transparent below, so only this box shows.
        content.setBackgroundColor(0xCC000000);
        content.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setId(android.R.id.message);
        text.setTextColor(Color.WHITE);
        content.addView(text);
        dialog.setContentView(content);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    private static Activity findActivity(Context context) {
        // Walks the chain of base contexts; the first context that is not a ContextWrapper ends
        // the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
