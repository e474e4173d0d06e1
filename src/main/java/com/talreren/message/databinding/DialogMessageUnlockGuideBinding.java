/*
 * Binds a dialog layout rooted at a LinearLayoutCompat with one image and two text views, exposing
 * all four as final fields. The inflate overloads create the tree and delegate to bind, which
 * looks up the three children in order and either builds the binding or throws naming the first
 * missing id.
 */
package com.talreren.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.message.R;

public final class DialogMessageUnlockGuideBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUnllockDesc;

    public DialogMessageUnlockGuideBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull ImageView imageView, @NonNull TextView tvTitle,
            @NonNull TextView tvUnllockDesc) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.tvTitle = tvTitle;
        this.tvUnllockDesc = tvUnllockDesc;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMessageUnlockGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMessageUnlockGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root itself; passing parent still
        // lets it supply layout params.
        View root = inflater.inflate(R.layout.f, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMessageUnlockGuideBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run image, title, then description; if the image is missing, id is still
            // this first value when the block is left.
            id = R.id.y;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.N0;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.W0;
            TextView tvUnllockDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvUnllockDesc == null) {
                break missingId;
            }

            // The root cast assumes a LinearLayoutCompat root; another root type throws
            // ClassCastException before the binding exists.
            return new DialogMessageUnlockGuideBinding((LinearLayoutCompat) rootView, imageView,
                    tvTitle, tvUnllockDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
