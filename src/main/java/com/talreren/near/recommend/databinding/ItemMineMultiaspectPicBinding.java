/*
 * Inflates R.layout.m and binds four children of its ConstraintLayout root: an ImageView, a
 * SquareImageView, a LinearLayoutCompat and a TextView. Both inflate overloads end in bind, which
 * resolves the ids in a fixed order and throws, naming the first one absent. On success, each of
 * the four found views is kept in its own field next to the root.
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

import com.talreren.base.widget.square.SquareImageView;
import com.talreren.near.recommend.R;

// 使用 ViewBinding 绑定视图。
public final class ItemMineMultiaspectPicBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Holds the ImageView found under R.id.z0, the local ivVerifyMirror in bind.
     */
    @NonNull
    public final ImageView badgeIcon;

    /**
     * Holds the view found under R.id.D0, a SquareImageView from com.talreren.base.widget.square.
     */
    @NonNull
    public final SquareImageView photoView;

    /**
     * Holds the LinearLayoutCompat found under R.id.g1, the local llBackFlowers in bind.
     */
    @NonNull
    public final LinearLayoutCompat tagLayout;

    /**
     * Holds the TextView found under R.id.K1, the local txtBarePhotoTag in bind.
     */
    @NonNull
    public final TextView captionText;

    /**
     * bind passes the four children in this exact order. Reordering the parameters without also
     * changing bind would mismatch types and fail to compile, except between parameters of the
     * same type.
     */
    public ItemMineMultiaspectPicBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull ImageView badgeIcon,
                                         @NonNull SquareImageView photoView,
                                         @NonNull LinearLayoutCompat tagLayout,
                                         @NonNull TextView captionText) {
        this.rootLayout = rootView;
        this.badgeIcon = badgeIcon;
        this.photoView = photoView;
        this.tagLayout = tagLayout;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemMineMultiaspectPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMineMultiaspectPicBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // The parent only supplies layout params to the inflater here; attaching is done by
        // addView when attachToParent is true, which then requires a non-null parent.
        View view = inflater.inflate(R.layout.m, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemMineMultiaspectPicBinding bind(@NonNull View view) {
        // id always holds the last looked-up id, so a missing view is reported by its resource name
        int id = R.id.z0;
        missingId:
        {
            ImageView ivVerifyMirror = ViewBindings.findChildViewById(view, id);
            if (ivVerifyMirror == null) {
                break missingId;
            }

            id = R.id.D0;
            // A SquareImageView is required at this id; if the XML declares another class,
            // ClassCastException is thrown at this assignment.
            SquareImageView imgPhotoMultiaspect = ViewBindings.findChildViewById(view, id);
            if (imgPhotoMultiaspect == null) {
                break missingId;
            }

            id = R.id.g1;
            LinearLayoutCompat llBackFlowers = ViewBindings.findChildViewById(view, id);
            if (llBackFlowers == null) {
                break missingId;
            }

            id = R.id.K1;
            TextView txtBarePhotoTag = ViewBindings.findChildViewById(view, id);
            if (txtBarePhotoTag == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout happens only after all four lookups succeed.
            return new ItemMineMultiaspectPicBinding((ConstraintLayout) view,
                    ivVerifyMirror,
                    imgPhotoMultiaspect,
                    llBackFlowers,
                    txtBarePhotoTag);
        }
        // For example, with R.id.z0 and R.id.D0 present but R.id.g1 missing, id was last set to
        // R.id.g1 and that name ends up in the message.
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingResourceName);
    }

}
