/*
 * Binds a photo item layout rooted at a FrameLayout and exposes that root through rootView and
 * getRoot. The inflate overloads create the layout and pass its root to bind. bind requires both
 * R.id.J1 and R.id.K1 to be present, checked in that order, before it builds the binding.
 * Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.talreren.near.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.recommend.R;

public final class ItemRecommendFilePhotoBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public ItemRecommendFilePhotoBinding(@NonNull FrameLayout rootView, @NonNull ImageView photoImage,
            @NonNull TextView tvPhotoNum) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecommendFilePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecommendFilePhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Only layout params come from parent here; attachToParent true adds the root afterwards
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.v, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecommendFilePhotoBinding bind(@NonNull View rootView) {
        int id;
        // For example, if R.id.J1 is absent, the break leaves id at R.id.J1 and R.id.K1 is never
        // searched.
        missingId: {
            id = R.id.J1;
            ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
            if (photoImage == null) {
                break missingId;
            }

            id = R.id.K1;
            TextView tvPhotoNum = ViewBindings.findChildViewById(rootView, id);
            if (tvPhotoNum == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout, and only after both
            // lookups succeed.
            return new ItemRecommendFilePhotoBinding((FrameLayout) rootView, photoImage,
                    tvPhotoNum);
        }
        // Maps the stored int ID to its resource name so the error identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
