/*
 * Gives typed access to the single SVGAImageView child of a dialog layout rooted at a
 * ConstraintLayout, created through inflate or bind.
 */
package com.talreren.near.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.talreren.near.recommend.R;

public final class SuperLikeDialogLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SVGAImageView svgaImage;

    public SuperLikeDialogLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull SVGAImageView svgaImage) {
        this.rootView = rootView;
        this.svgaImage = svgaImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuperLikeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuperLikeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so root is the layout root; attachToParent with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.H, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuperLikeDialogLayoutBinding bind(@NonNull View rootView) {
        int id;
        // If the SVGAImageView is absent, the break leads to the NullPointerException below, which
        // names its id.
        missingId: {
            id = R.id.r2;
            // The generic result is cast to SVGAImageView, so a view of another class with this id
            // throws ClassCastException.
            SVGAImageView svgaImage = ViewBindings.findChildViewById(rootView, id);
            if (svgaImage == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new SuperLikeDialogLayoutBinding((ConstraintLayout) rootView, svgaImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
