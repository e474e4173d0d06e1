/*
 * Binds the city-window layout's root RelativeLayout and its close image after checking that the
 * required children are present. inflate and inflateWithParent inflate R.layout.g and pass the
 * root to bind. bind checks each id in turn and throws on the first one that is missing.
 */
package com.talreren.near.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.login.R;

public final class ActivityRegisterCityWindowBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView closeImage;

    public ActivityRegisterCityWindowBinding(@NonNull RelativeLayout rootView,
                                             @NonNull ImageView closeImage,
                                             @NonNull FrameLayout contentContainer,
                                             @NonNull RelativeLayout root) {
        // bind passes the same cast RelativeLayout as both rootView and root, so this field and
        // getRoot refer to the layout root.
        this.rootLayout = rootView;
        this.closeImage = closeImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityRegisterCityWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ActivityRegisterCityWindowBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup parent,
                                                                      boolean attachToParent) {
        // attachToRoot is false even when attaching, so root is the inflated view itself;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.g, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRegisterCityWindowBinding bind(@NonNull View rootView) {
        int id;
        // Checks run one after another instead of nesting, and id is reassigned before each lookup
        // so the exception names the view that was missing.
        id = R.id.y;
        ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
        if (closeImage == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.L;
        FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
        if (contentContainer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        // Reached only when both lookups succeed; the cast throws ClassCastException if the layout
        // root is not a RelativeLayout.
        RelativeLayout root = (RelativeLayout) rootView;
        return new ActivityRegisterCityWindowBinding(root, closeImage, contentContainer, root);
    }
}
