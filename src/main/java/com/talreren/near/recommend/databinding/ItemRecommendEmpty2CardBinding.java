/*
 * Binds the title, avatar and footer views of a standalone item layout rooted at a
 * ConstraintLayout. inflate creates the layout, optionally attaches it to a parent, and passes the
 * root to bind. bind performs four ordered lookups, including R.id.w1, and stops at the first ID
 * that does not resolve. A missing view raises a NullPointerException naming that resource.
 */
package com.talreren.near.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.recommend.R;

public final class ItemRecommendEmpty2CardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView titleText;

    public ItemRecommendEmpty2CardBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView titleText, @NonNull AppCompatImageView avatarImage,
            @NonNull AppCompatImageView extraIcon, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root is built without parent layout params and left unattached.
     */
    @NonNull
    public static ItemRecommendEmpty2CardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecommendEmpty2CardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching. attachToParent true then adds the root by hand,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.r, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecommendEmpty2CardBinding bind(@NonNull View rootView) {
        int id;
        // For example, if R.id.O and R.id.q0 resolve but R.id.w1 does not, id stays at R.id.w1 for
        // the message and R.id.M2 is not looked up.
        missingId: {
            id = R.id.O;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.q0;
            AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.w1;
            AppCompatImageView extraIcon = ViewBindings.findChildViewById(rootView, id);
            if (extraIcon == null) {
                break missingId;
            }

            id = R.id.M2;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // This cast runs only after all lookups succeed, and throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new ItemRecommendEmpty2CardBinding((ConstraintLayout) rootView, titleText,
                    avatarImage, extraIcon, footerText);
        }
        // Reached only through a break; turns the int ID into a readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
