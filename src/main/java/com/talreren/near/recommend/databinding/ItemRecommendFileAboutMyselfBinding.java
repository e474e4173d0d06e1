/*
 * Binds a standalone layout rooted at a LinearLayoutCompat that holds an expandable container, an
 * inner LinearLayoutCompat and a text view. The inflate overloads create the layout and pass its
 * root to bind. bind finds the three children by ID in order. If any of them is absent, it throws
 * a NullPointerException naming the first missing ID.
 */
package com.talreren.near.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.widget.clip.MaxHeightExtendLayout;
import com.talreren.near.recommend.R;

public final class ItemRecommendFileAboutMyselfBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final TextView aboutText;

    @NonNull
    public final MaxHeightExtendLayout extendLayout;

    @NonNull
    public final LinearLayoutCompat llAboutMe;

    public ItemRecommendFileAboutMyselfBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull MaxHeightExtendLayout extendLayout, @NonNull LinearLayoutCompat llAboutMe,
            @NonNull TextView aboutText) {
        this.rootView = rootView;
        this.extendLayout = extendLayout;
        this.llAboutMe = llAboutMe;
        this.aboutText = aboutText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecommendFileAboutMyselfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecommendFileAboutMyselfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent only supplies layout params, and addView below needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.s, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecommendFileAboutMyselfBinding bind(@NonNull View rootView) {
        int id;
        // Because id is assigned before each search, a layout lacking only R.id.l breaks out with
        // id equal to R.id.l, and R.id.M2 is not checked.
        missingId: {
            id = R.id.b;
            MaxHeightExtendLayout extendLayout = ViewBindings.findChildViewById(rootView, id);
            if (extendLayout == null) {
                break missingId;
            }

            id = R.id.l;
            LinearLayoutCompat llAboutMe = ViewBindings.findChildViewById(rootView, id);
            if (llAboutMe == null) {
                break missingId;
            }

            id = R.id.M2;
            TextView aboutText = ViewBindings.findChildViewById(rootView, id);
            if (aboutText == null) {
                break missingId;
            }

            // The root must be a LinearLayoutCompat, or this cast throws ClassCastException after
            // the lookups have passed.
            return new ItemRecommendFileAboutMyselfBinding((LinearLayoutCompat) rootView, extendLayout,
                    llAboutMe, aboutText);
        }
        // Only reached after a break; maps the int ID to its resource name for the error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
