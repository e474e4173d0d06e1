/*
 * Binds the splash layout, checking that four required children exist before returning a binding
 * that exposes only the root ConstraintLayout. Inflation goes through inflateWithParent into bind.
 * bind checks the ids in a fixed order and throws on the first one that is missing.
 */
package com.talreren.near.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.widget.BoldTextView;
import com.talreren.near.login.R;

public final class ActivitySplashBinding implements ViewBinding {
    /**
     * The binding has no child fields, so callers reach the splash views through this root.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    public ActivitySplashBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull ImageView logoImage,
                                 @NonNull ConstraintLayout splashContainer,
                                 @NonNull BoldTextView brandText,
                                 @NonNull TextView versionText) {
        this.rootLayout = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout root; a given parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.h, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // Checked in this order: logo image, container, brand text, version text; only the first
        // missing id is reported.
        int id = R.id.h0;
        ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
        if (logoImage == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.D0;
        ConstraintLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
        if (splashContainer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.E1;
        // The generic lookup result is cast to BoldTextView at this assignment, so a view of
        // another type under this id throws ClassCastException instead of reaching the null check.
        BoldTextView brandText = ViewBindings.findChildViewById(rootView, id);
        if (brandText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.F1;
        TextView versionText = ViewBindings.findChildViewById(rootView, id);
        if (versionText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        // The root cast requires the inflated layout's root to be a ConstraintLayout.
        return new ActivitySplashBinding((ConstraintLayout) rootView, logoImage, splashContainer, brandText, versionText);
    }
}
