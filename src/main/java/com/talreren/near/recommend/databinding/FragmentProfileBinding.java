/*
 * Inflates R.layout.k and binds its one RecommendFileView child, found under R.id.R1, alongside
 * the ConstraintLayout root.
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

import com.talreren.near.recommend.R;
import com.talreren.near.recommend.ui.card.RecommendFileView;

// 使用 ViewBinding 绑定视图。
public final class FragmentProfileBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecommendFileView fileView;

    public FragmentProfileBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull RecommendFileView fileView) {
        this.rootLayout = rootView;
        this.fileView = fileView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The parent only supplies layout params here, because attachToRoot is false. Attaching is
        // left to addView, so attachToParent true with a null parent fails there.
        View view = inflater.inflate(R.layout.k, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentProfileBinding bind(@NonNull View view) {
        // With a single required child, no labelled block is used: the result is checked directly,
        // and a missing view throws with R.id.R1's resource name.
        int id = R.id.R1;
        RecommendFileView fileView = ViewBindings.findChildViewById(view, id);
        if (fileView == null) {
            String missingResourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingResourceName);
        }

        // The root must be a ConstraintLayout; this cast runs only after the child was found.
        return new FragmentProfileBinding((ConstraintLayout) view, fileView);
    }

}
