/*
 * Binds a ConstraintLayout-rooted layout that must contain a BoldTextView and an image, and
 * exposes the root and the text view. bind checks the text first, then the image, and throws a
 * NullPointerException naming whichever id is missing first.
 */
package com.talreren.near.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.widget.BoldTextView;
import com.talreren.near.login.R;

public final class ActivityTestInterceptLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Non-null whenever the binding came from bind, since bind throws before construction if this
     * lookup fails.
     */
    @NonNull
    public final BoldTextView messageText;

    public ActivityTestInterceptLayoutBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull BoldTextView messageText,
                                              @NonNull ImageView iconImage) {
        this.rootLayout = rootView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityTestInterceptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ActivityTestInterceptLayoutBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                                       @Nullable ViewGroup parent,
                                                                       boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout root; if attachToParent is true,
        // parent must not be null.
        View root = inflater.inflate(R.layout.i, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTestInterceptLayoutBinding bind(@NonNull View rootView) {
        // Both lookups must succeed; id is reassigned before the second one so the exception
        // message names the lookup that failed.
        int id = R.id.z0;
        BoldTextView messageText = ViewBindings.findChildViewById(rootView, id);
        if (messageText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.S0;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        // After both children are found, this throws ClassCastException if the layout root is not
        // a ConstraintLayout.
        return new ActivityTestInterceptLayoutBinding((ConstraintLayout) rootView, messageText, iconImage);
    }
}
