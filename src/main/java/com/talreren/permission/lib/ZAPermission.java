/*
 * Collects permission names and two callbacks; start() then either answers at once or asks the
 * system through a RequestFragment. It answers at once when everything is already held, when there
 * is no FragmentManager, or when that manager's state is saved. Otherwise it commits a headless
 * fragment and calls requestPermissions on it. The fragment's result callback removes the fragment
 * and calls deliver, which rechecks each permission instead of reading grantResults and calls at
 * most one of the callbacks.
 */
package com.talreren.permission.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission request: with(page).permission(...).onGranted(...).onDenied(...).start().
 * The system dialog is asked through a headless fragment added to the page; onGranted gets all
 * the permissions once every one is held, else onDenied gets the ones still missing.
 */
public final class ZAPermission {

    public interface Action<T> {
        void onAction(T data);
    }

    private static final String FRAGMENT_TAG = "za_permission_request";

    private final Context context;
    private final FragmentManager fragmentManager;
    /**
     * Empty by default, so start() without permission() finds nothing missing and calls onGranted
     * with an empty list.
     */
    private String[] permissions = new String[0];
    private Action<List<String>> granted;
    private Action<List<String>> denied;

    private ZAPermission(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    /**
     * A plain Activity (no FragmentActivity) can't host the request: it only gets the current state.
     */
    public static ZAPermission with(Activity activity) {
        return new ZAPermission(activity, activity instanceof FragmentActivity
                ? ((FragmentActivity) activity).getSupportFragmentManager() : null);
    }

    public static ZAPermission with(Fragment fragment) {
        return new ZAPermission(fragment.requireContext(), fragment.getChildFragmentManager());
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // True for an empty list; stops at the first permission that is not granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens this app's page in the system settings, where the user can grant what was refused.
     */
    public static void goSettingPage(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public ZAPermission permission(String... permissions) {
        // Replaces any earlier list instead of adding to it.
        this.permissions = permissions;
        return this;
    }

    public ZAPermission onGranted(Action<List<String>> action) {
        this.granted = action;
        return this;
    }

    public ZAPermission onDenied(Action<List<String>> action) {
        this.denied = action;
        return this;
    }

    public void start() {
        // Checking isStateSaved avoids committing after the host saved its state, which the
        // fragment manager rejects; the current state is delivered instead.
        if (hasPermissions(context, permissions) || fragmentManager == null || fragmentManager.isStateSaved()) {
            deliver();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.request = this;
        // commitNow adds the fragment synchronously, so requestPermissions on the next line runs
        // on a fragment that is already attached.
        fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        fragment.requestPermissions(permissions, 1);
    }

    private void deliver() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Checks each permission on its own, so onDenied gets only the ones not held, in
            // request order.
            if (!hasPermissions(context, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (granted != null) {
                granted.onAction(Arrays.asList(permissions));
            }
        } else if (denied != null) {
            denied.onAction(missing);
        }
    }

    public static final class RequestFragment extends Fragment {
        ZAPermission request;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            // Uses commitAllowingStateLoss because the result can arrive after the host has saved
            // its state, when a plain commit would throw.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (request != null) {
                request.deliver();
                // Cleared so the fragment no longer holds the request and its callbacks after
                // delivery.
                request = null;
            }
        }
    }
}
