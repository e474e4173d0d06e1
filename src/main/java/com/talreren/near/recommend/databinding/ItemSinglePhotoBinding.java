/*
 * Gives typed access to two image views, a LinearLayoutCompat and a TextView inside a photo item
 * layout rooted at a ConstraintLayout. inflate creates the layout and hands its root to bind. bind
 * looks up the four children in order, then either builds the binding or throws, naming the first
 * id it could not find.
 */
package com.talreren.near.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.recommend.R;

public final class ItemSinglePhotoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivImg1;

    @NonNull
    public final ImageView ivImg2;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final LinearLayoutCompat tagLayout;

    public ItemSinglePhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImg1,
            @NonNull ImageView ivImg2, @NonNull LinearLayoutCompat tagLayout,
            @NonNull TextView textView4) {
        // The constructor takes tagLayout before textView4, unlike the field order; ivImg1 and
        // ivImg2 share a type, so swapping them in bind would compile but bind the wrong views.
        this.rootView = rootView;
        this.ivImg1 = ivImg1;
        this.ivImg2 = ivImg2;
        this.tagLayout = tagLayout;
        this.textView4 = textView4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSinglePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSinglePhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is never attached by the inflater, and a non-null parent only provides layout
        // params; setting attachToParent with a null parent throws NullPointerException on
        // addView.
        View root = inflater.inflate(R.layout.E, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSinglePhotoBinding bind(@NonNull View rootView) {
        int id;
        // Because id is set before each lookup, the break leaves it at the first missing id.
        missingId: {
            id = R.id.z0;
            ImageView ivImg1 = ViewBindings.findChildViewById(rootView, id);
            if (ivImg1 == null) {
                break missingId;
            }

            id = R.id.D0;
            ImageView ivImg2 = ViewBindings.findChildViewById(rootView, id);
            if (ivImg2 == null) {
                break missingId;
            }

            id = R.id.g1;
            LinearLayoutCompat tagLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }

            id = R.id.K1;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new ItemSinglePhotoBinding((ConstraintLayout) rootView, ivImg1, ivImg2,
                    tagLayout, textView4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
