/*
 * Wraps a layout whose root is a FrameLayout and which has no looked-up children. Both inflate
 * factories end in bind.
 */
package com.talreren.near.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talreren.near.login.R;

public final class ActivityUpgradeAppBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    public ActivityUpgradeAppBinding(@NonNull FrameLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityUpgradeAppBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the root no layout params from a container.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ActivityUpgradeAppBinding inflateWithParent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so its layout params apply. Attaching happens below and needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.k, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUpgradeAppBinding bind(@NonNull View rootView) {
        // A null view fails here with a named NullPointerException. A root that is not a
        // FrameLayout fails at the cast instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivityUpgradeAppBinding((FrameLayout) rootView);
    }
}
